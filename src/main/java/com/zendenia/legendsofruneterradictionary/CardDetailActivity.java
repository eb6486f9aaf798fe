/*
 * Shows one card together with its associated cards as swipeable pages, and below them keyword
 * descriptions, shared decks and replies for the first card, plus banner and interstitial ads.
 * onCreate reads the intent extras into the list of card codes. onCreateOptionsMenu loads the
 * local card list, builds the deck-share and reply adapters, and only then calls requestCardsInfo.
 * That method builds one CardInfo per code, fills the pager, and sends three network requests, all
 * for the first code only. Turning a page redraws the keyword list and swaps mcardInfo, which the
 * image-viewer menu item reads.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.zendenia.legendsofruneterradictionary.Adapters.CardReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.CardsViewPagerAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckShareAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.KeywordAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardInfo;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.CardReply;
import com.zendenia.legendsofruneterradictionary.Data.CardReplyCnt;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.Data.KeywordInfo;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The adapter callback interfaces let the deck-share and reply lists report taps back here, where
 * they open other screens.
 */
public class CardDetailActivity extends AppCompatActivity implements DeckShareAdapter.OnDeckShareItemSelectedInterface, CardReplyAdapter.OnReReplyInsertInterface, CardReplyAdapter.OnReplyDeleteInterface,  CardReplyAdapter.OnUserProfileInterface, CardReplyAdapter.OnViewInterface{

    @BindView(R.id.card_detail_sharedeck)
    RecyclerView card_detail_sharedeck;
    @BindView(R.id.card_detail_cardreply_text)
    TextView card_detail_cardreply_text;
    @BindView(R.id.cardsViewpager)
    ViewPager cardsViewpager;
    @BindView(R.id.card_detail_line_imageview)
    ImageView card_detail_line_imageview ;
    @BindView(R.id.card_detail_line_imageview2)
    ImageView card_detail_line_imageview2 ;
    @BindView(R.id.card_detail_deckshares_text)
    TextView card_detail_deckshares_text;
    @BindView(R.id.card_detail_more_image)
    ImageView card_detail_more_image;
    @BindView(R.id.deckreply_more)
    TextView deckreply_more;

    /**
     * Four click targets, plus onViewSelected, all open the reply screen with the same extras.
     */
    @OnClick(R.id.card_reply_more_read)
    void cardReplyOpen(){
        openCardReplyActivity();
    }

    @OnClick(R.id.deckreply_more)
    void cardReplyOpen2(){
        openCardReplyActivity();
    }

    @OnClick(R.id.deck_reply_leave_btn)
    void cardReplyOpen3(){
        openCardReplyActivity();
    }

    @OnClick(R.id.card_detail_sharedeck_reply_imagview)
    void cardReplyOpen4(){
        openCardReplyActivity();
    }

    @BindView(R.id.card_detail_keywords_recyclerview)
    RecyclerView card_detail_keywords_recyclerview;

    @BindView(R.id.card_detail_cardreply_recyclerview)
    RecyclerView card_detail_cardreply_recyclerview;

    @BindView(R.id.card_detail_cardbg)
    ImageView card_detail_cardbg;

    /**
     * Created in onCreateOptionsMenu; the network callbacks fill it, so they rely on that method
     * having run first.
     */
    private DeckShareAdapter deckShareAdapter;
    private CardReplyAdapter replyAdapter;
    /**
     * Full local card list from CardListUtil; getCardFromCode searches it, so it must be loaded
     * before requestCardsInfo runs.
     */
    private ArrayList<CardList> cardLists;
    /**
     * Raw intent extras, kept so openCardReplyActivity can pass them on unchanged.
     */
    private String cardCode, name, associatedCardsString;
    /**
     * Card on the pager's current page; null until requestCardsInfo sets it to the first card, and
     * read by the image-viewer menu item.
     */
    private CardInfo mcardInfo;

    /**
     * Pager data in the same order as cardCodes; requestCardsInfo appends to it and onPageSelected
     * indexes it by position.
     */
    private ArrayList<CardInfo> cardInfos = new ArrayList<>();

    /**
     * Index 0 is always the card from the intent, followed by any associated codes.
     */
    List<String>cardCodes = new ArrayList<>();

    private FrameLayout adContainerView;
    private AdView adView;

    private InterstitialAd mInterstitialAd;

    private Menu menuList;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.activity_card_detail);


        ButterKnife.bind(this);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        adContainerView = findViewById(R.id.card_detail_ad_view_container);
        // The banner is loaded in a posted runnable so the container is attached before getAdSize
        // measures the screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        Intent intent = getIntent();
        // cardCode, name and associatedCards are the extras that openCardReplyActivity later sends
        // on under the same keys.
        cardCode = intent.getStringExtra("cardCode");
        name = intent.getStringExtra("name");
        associatedCardsString = intent.getStringExtra("associatedCards");


        cardCodes.add(cardCode);
        // The extra lists codes joined by dots; for example "01DE001.01DE002." splits to two
        // codes, and an empty piece such as the one a leading dot would produce is skipped.
        if(associatedCardsString != null) {
            for (String ass : associatedCardsString.split("\\.")) {
                if(!ass.equals("")) {
                    cardCodes.add(ass);
                }
            }
        }


        setTitle(name);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuList = menu;
        getMenuInflater().inflate(R.menu.card_detail_menu, menu);
        // Must come before requestCardsInfo, because getCardFromCode walks this list.
        cardLists = CardListUtil.getCardLists(this);
        deckShareAdapter = new DeckShareAdapter(Glide.with(this), this,this, cardLists );
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        card_detail_sharedeck.setLayoutManager(mLayoutManager);
        card_detail_sharedeck.setAdapter(deckShareAdapter);

        // The current user id goes to the reply adapter, and the same activity serves as every
        // callback listener.
        replyAdapter = new CardReplyAdapter(Glide.with(this), this,this,this, this,
        		SaveSharedPreference.getUserId(this), this,true);
        StaggeredGridLayoutManager mLayoutManager2 = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        mLayoutManager2.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        card_detail_cardreply_recyclerview.setLayoutManager(mLayoutManager2);
        card_detail_cardreply_recyclerview.setAdapter(replyAdapter);

        //request
        requestCardsInfo(cardCodes);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        int cnt = SaveSharedPreference.getViewCount(this);
        SaveSharedPreference.setViewCount(this, cnt);
        if (cnt % 7 == 3) {
            if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id){
            // The action-bar up arrow takes the same path as the back key, so it can trigger the
            // interstitial too.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            case R.id.card_detail_imageviewer:
                // Passes the current page's card, so the viewer shows whichever card is on screen.
                Intent intent = new Intent(this, ImageviewerActivity.class);
                intent.putExtra("imgURL", mcardInfo.getImgURL());
                intent.putExtra("cardName", mcardInfo.getName());
                intent.putExtra("flavorText", mcardInfo.getFlavorText());
                startActivity(intent);
                return true;
            default :
                return super.onOptionsItemSelected(item);
        }


    }

    /**
     * Sets up the pager so neighbouring pages peek in from both sides, and ties the tab dots and
     * page-change handling to the given list.
     */
    public void setCardsViewpager(final ArrayList<CardInfo> cardInfos) {
        ArrayList<String>ids = new ArrayList<>();
        for(CardInfo c : cardInfos){
            ids.add(c.getCardCode());
        }
        cardsViewpager.setClipToPadding(false);
        // At density 2.0 the 60 dp becomes 120 px of padding on each side, and pages get half
        // that, 60 px, as their gap.
        int dpValue = 60;
        float d = getResources().getDisplayMetrics().density;
        int margin = (int)(dpValue * d); // margin in pixels
        cardsViewpager.setPadding(margin, 0, margin, 0);
        cardsViewpager.setPageMargin(margin/2);
        CardsViewPagerAdapter cardsViewPagerAdapter = new CardsViewPagerAdapter(this, cardInfos);
        cardsViewpager.setAdapter(cardsViewPagerAdapter);
        cardsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCardInfoView(cardInfos.get(position));
                mcardInfo = cardInfos.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabLayout tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        // The second argument lets the tab layout rebuild its tabs when the pager adapter changes.
        tabLayout.setupWithViewPager(cardsViewpager, true);
    }

    /**
     * Copies the locally stored fields of each code into a CardInfo, with regionRef feeding both
     * region fields. It then shows page 0 and asks the server for the first card's shared decks,
     * latest replies and reply count. An unknown code gets an empty CardList from getCardFromCode,
     * so its CardInfo holds whatever defaults that class has. An empty code list would fail at
     * get(0).
     */
    public void requestCardsInfo(List<String>cardCodes){

        for(String s : cardCodes) {
            CardList c = getCardFromCode(s);
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardCode(s);
            cardInfo.setFlavorText(c.getFlavorText());
            cardInfo.setImgURL(c.getImgURL());
            cardInfo.setName(c.getName());
            cardInfo.setRegionRef(c.getRegionRef());
            cardInfo.setRegion(c.getRegionRef());
            cardInfo.setRarityRef(c.getRarityRef());
            cardInfo.setType(c.getType());
            cardInfo.setKeywords(c.getKeywords());
            cardInfo.setCardURL(c.getCardURL());
            cardInfos.add(cardInfo);
        }

        setCardsViewpager(cardInfos);
        setCardInfoView(cardInfos.get(0));
        mcardInfo = cardInfos.get(0);

        requestDeckShareWithCode(cardInfos.get(0).getCardCode());

        requestCardReplyCurrentWithCode(cardInfos.get(0).getCardCode());

        requestCardReplyCntWithCode(cardInfos.get(0).getCardCode());

    }

    public void setCardInfoView(CardInfo cardInfo) {
        // Each known region case only breaks, so this switch changes no state.
        switch (cardInfo.getRegionRef()) {
            case "Shurima":
                break;
            case "PiltoverZaun":
                break;
            case "Noxus":
                break;
            case "Ionia":
                break;
            case "Freljord":
                break;
            case "Targon":
                break;
            case "Bilgewater":
                break;
            case "Demacia":
                break;
            case "ShadowIsles":
                break;
        }

        // Keywords are stored as one string split on comma and space, e.g. "Elusive, Quick Attack"
        // gives two names.
        String[] keywordNames = cardInfo.getKeywords().split(", ");
        ArrayList<KeywordInfo> keywordInfos = new ArrayList<>();
        for(String s : keywordNames){
            KeywordInfo keywordInfo;
            keywordInfo = CardListUtil.getKeywordDescription(s, this);
            // Keywords without a description are dropped, so the list shows only entries that have
            // text.
            if(keywordInfo.getDescription() != null && !keywordInfo.getDescription().isEmpty()){
                keywordInfos.add(keywordInfo);
            }
        }

        // A new adapter and layout manager are built on every page change rather than reusing the
        // old ones.
        KeywordAdapter keywordAdapter = new KeywordAdapter();
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        card_detail_keywords_recyclerview.setLayoutManager(mLayoutManager);
        card_detail_keywords_recyclerview.setAdapter(keywordAdapter);
        keywordAdapter.setItems(keywordInfos);
        // With no keyword left, both the list and its divider line are hidden; otherwise both are
        // shown again, since an earlier page may have hidden them.
        if(keywordInfos.size() == 0 ){
            card_detail_keywords_recyclerview.setVisibility(View.GONE);
            card_detail_line_imageview.setVisibility(View.GONE);
        }else{
            card_detail_keywords_recyclerview.setVisibility(View.VISIBLE);
            card_detail_line_imageview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a Retrofit client on the server base address with Gson conversion, then picks the
     * Korean or the English endpoint from the first configured locale. Only an exact "ko_KR" match
     * picks the Korean calls, so any other locale, including other Korean regions, gets the
     * English ones.
     */
    public void requestDeckShareWithCode(final String cardCode) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService apiService = retrofit.create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")){
            apiService.deckShareRequestByCardCode(cardCode).enqueue(new Callback<ArrayList<DeckShareList>>() {
                @Override
                public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                    ArrayList<DeckShareList> dlists = response.body();
                    // A null body, for example from a non-success response, leaves the list and
                    // heading as they were.
                    if(dlists == null) return;
                    deckShareAdapter.setItems(dlists);
                    // The heading gets the count, e.g. three decks show as the label followed by "
                    // (3)".
                    card_detail_deckshares_text.setText(getString(R.string.cardcode_deckshare_text) + " (" + dlists.size() +")");
                }

                @Override
                public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {

                    // Failures are only logged; the list stays empty and the heading keeps its
                    // layout text.
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }else{
            apiService.deckShareRequestByCardCode_en(cardCode).enqueue(new Callback<ArrayList<DeckShareList>>() {
                @Override
                public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                    ArrayList<DeckShareList> dlists = response.body();
                    if(dlists == null) return;
                    deckShareAdapter.setItems(dlists);
                    card_detail_deckshares_text.setText(getString(R.string.cardcode_deckshare_text) + " (" + dlists.size() +")");
                }

                @Override
                public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {

                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }

    }

    /**
     * Same client setup and locale choice as requestDeckShareWithCode; the result replaces the
     * reply adapter's items.
     */
    public void requestCardReplyCurrentWithCode(String cardCode){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService apiService = retrofit.create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")){
            apiService.cardReplyCurrentRequest(cardCode).enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    ArrayList<CardReply> clist = response.body();
                    // A null body leaves the reply list as it was.
                    if(clist == null) return;
                    replyAdapter.setItems(clist);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }else{
            apiService.cardReplyCurrentRequest_en(cardCode).enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    ArrayList<CardReply> clist = response.body();
                    if(clist == null) return;
                    replyAdapter.setItems(clist);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Gets the total reply count so the heading can show it even when the reply list holds fewer
     * items.
     */
    public void requestCardReplyCntWithCode(String cardCode){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService apiService = retrofit.create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")){
            apiService.cardReplyCntRequest(cardCode).enqueue(new Callback<CardReplyCnt>() {
                @Override
                public void onResponse(Call<CardReplyCnt> call, Response<CardReplyCnt> response) {
                    final CardReplyCnt replyCnt = response.body();
                    if(replyCnt == null) return;
                    card_detail_cardreply_text.setText(getString(R.string.cardcode_deckreply_text)+ " (" + replyCnt.getReplyCnt() + ")");
                    // With zero replies the more icon is made visible and the more link switches
                    // to the first-reply prompt; with any other count both keep their layout
                    // state.
                    if(replyCnt.getReplyCnt() == 0){
                        card_detail_more_image.setVisibility(View.VISIBLE);
                        deckreply_more.setText(getString(R.string.card_reply_first_leave));
                    }
                }

                @Override
                public void onFailure(Call<CardReplyCnt> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }else{
            apiService.cardReplyCntRequest_en(cardCode).enqueue(new Callback<CardReplyCnt>() {
                @Override
                public void onResponse(Call<CardReplyCnt> call, Response<CardReplyCnt> response) {
                    final CardReplyCnt replyCnt = response.body();
                    if(replyCnt == null) return;
                    card_detail_cardreply_text.setText(getString(R.string.cardcode_deckreply_text)+ " (" + replyCnt.getReplyCnt() + ")");
                    if(replyCnt.getReplyCnt() == 0){
                        card_detail_more_image.setVisibility(View.VISIBLE);
                        deckreply_more.setText(getString(R.string.card_reply_first_leave));
                    }
                }

                @Override
                public void onFailure(Call<CardReplyCnt> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }


    }

    //open card reply activity
    public void openCardReplyActivity(){
        Intent intent = new Intent(this, CardReplyActivity.class);
        intent.putExtra("cardCode", cardCode);
        intent.putExtra("name",name);
        intent.putExtra("associatedCards", associatedCardsString);
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onDeckShareItemSelected(View view, int position, Integer id) {
        // The tapped deck's id is the only extra the detail screen receives; request code 1001
        // tags the result.
        Intent intent = new Intent(this, DeckDetailActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onInsertReplySelected(View view, int position, Integer replyId) {

    }

    @Override
    public void onDeleteReplySelected(View view, int position, Integer replyId) {

    }

    @Override
    public void onUserSelected(View view, int position, String userId) {

    }

    /**
     * Linear search by card code that stops at the first match; with no match it returns a new,
     * empty CardList instead of null.
     */
    private CardList getCardFromCode(String code){
        CardList tmp = new CardList();
        for(CardList c : cardLists){
            if(c.getCardCode().equals(code)){
                tmp = c;
                break;
            }
        }
        return tmp;
    }

    @Override
    public void onViewSelected(View view, int position, String type) {
        openCardReplyActivity();
    }

    /**
     * Builds a fresh banner each time and clears the container first, so only one banner view is
     * ever attached.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerAd_card_detail));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Turns the display width from pixels into density-independent units for the adaptive banner;
     * for example 1080 px at density 2.625 gives 411 after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the anchored adaptive size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
