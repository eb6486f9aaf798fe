/*
 * Shows one card and its associated cards in a swipeable pager, and lists user comments on the
 * main card with a box for posting new ones. onCreate reads the card code and the dot-separated
 * associated codes from the intent. onCreateOptionsMenu then loads the local card list, builds the
 * reply adapter and calls requestCardsInfo, which fills the pager and keyword panel and fetches
 * the replies and the reply count. Posting and deleting go through Retrofit calls whose endpoint
 * set depends on whether the first locale is ko_KR, and each success fetches the list and the
 * count again. On back press, a saved view counter decides whether a preloaded interstitial ad is
 * shown.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.zendenia.legendsofruneterradictionary.Adapters.CardReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.CardsViewPagerAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.KeywordAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardInfo;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.CardReply;
import com.zendenia.legendsofruneterradictionary.Data.CardReplyCnt;
import com.zendenia.legendsofruneterradictionary.Data.KeywordInfo;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the listener for the row actions raised by CardReplyAdapter; only the delete callback
 * has a body.
 */
public class CardReplyActivity extends AppCompatActivity implements CardReplyAdapter.OnReReplyInsertInterface,
        CardReplyAdapter.OnReplyDeleteInterface, CardReplyAdapter.OnUserProfileInterface, CardReplyAdapter.OnViewInterface {

    @BindView(R.id.card_reply_cardreply_recyclerview)
    RecyclerView card_reply_cardreply_recyclerview;
    @BindView(R.id.card_reply_edittext)
    EditText card_reply_edittext;
    @BindView(R.id.card_reply_button)
    Button card_reply_button;
    @BindView(R.id.card_reply_cardreply_text)
    TextView card_reply_cardreply_text;
    @BindView(R.id.card_reply_keywords_recyclerview)
    RecyclerView card_reply_keywords_recyclerview;
    @BindView(R.id.card_reply_line_imageview)
    ImageView card_reply_line_imageview;
    @BindView(R.id.card_reply_cardsViewpager)
    ViewPager card_reply_cardsViewpager;
    @BindView(R.id.card_reply_first)
    TextView card_reply_first;

    /**
     * Card code from the intent; listing, posting and refetching replies all use this code,
     * whichever pager page is showing.
     */
    private String cardCode;
    /**
     * Follows the pager: set to the first card on load and to the selected card on each page
     * change.
     */
    private CardInfo mcardInfo;
    /**
     * Filled once in requestCardsInfo; its indexes match pager positions.
     */
    private ArrayList<CardInfo> cardInfos = new ArrayList<>();
    /**
     * Holds the intent card at index 0, followed by the associated codes, so pager page 0 is
     * always the main card.
     */
    List<String> cardCodes = new ArrayList<>();
    private Menu menuList;
    private InterstitialAd mInterstitialAd;
    private CardReplyAdapter replyAdapter;
    private InputMethodManager imm;
    /**
     * Loaded in onCreateOptionsMenu and searched by getCardFromCode; it must be set before
     * requestCardsInfo runs.
     */
    private ArrayList<CardList> cardLists;

    @OnClick(R.id.card_reply_button)
    void insertReply() {
        // An empty stored user id counts as signed out, so a login prompt replaces the post.
        String email = SaveSharedPreference.getUserId(this);
        if (email.equals("")) {
            loginPopup();
        } else {

            // Text is filtered before the emptiness check, so input made only of removed
            // characters counts as empty.
            String text = remove_Emojis_For_Devices_API_24_Onwards(card_reply_edittext.getText().toString());

            if (text.isEmpty()) {
                Toast.makeText(this, getString(R.string.bbs_insert_require), Toast.LENGTH_LONG).show();
            } else {
                // Disabled so repeated taps cannot send duplicate posts; every insert callback
                // path (failure, non-success status, success) enables it again.
                card_reply_button.setEnabled(false);
                CardReply cardReply = new CardReply();
                cardReply.setCardCode(cardCode);
                cardReply.setReply(text);
                cardReply.setUserId(email);
                insertCardReply(cardReply);
            }
        }
    }

    /**
     * Builds a copy of text that keeps only the chars whose Unicode script is not UNKNOWN, checked
     * one UTF-16 char at a time.
     */
    public String remove_Emojis_For_Devices_API_24_Onwards(String text) {
        String yourResult = "";
        ArrayList<Character> arrChar = new ArrayList<>();

        // Only runs on API 24 and above; on older devices yourResult stays "" and insertReply then
        // reports the text as missing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            for (int index = 0; index < text.length(); index++) {
                // Each half of a surrogate pair, which is how most emoji are stored, maps to
                // script UNKNOWN and is dropped, so a two-char emoji disappears entirely; BMP
                // symbols in the COMMON script, such as punctuation, are kept.
                if (!(Character.UnicodeScript.of(text.charAt(index)) + "").equals("UNKNOWN")) {
                    arrChar.add(text.charAt(index));
                }
            }

            // Joins the kept chars back into a string in their original order.
            for (int index = 0; index < arrChar.size(); index++) {
                yourResult = yourResult + arrChar.get(index);
            }
        }

        return yourResult;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_reply);
        // Kept so the keyboard can be hidden after a successful post.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loading starts here so the ad has time to be ready by the time the user presses back.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Intent intent = getIntent();
        cardCode = intent.getStringExtra("cardCode");
        String title = intent.getStringExtra("name");
        String ref = intent.getStringExtra("associatedCards");

        // The main card goes first so it becomes pager page 0 and the first card whose replies are
        // fetched.
        cardCodes.add(cardCode);

        // Associated codes arrive as one dot-separated string; for example "A..B" splits into "A",
        // "", "B", and the empty piece is skipped.
        if (ref != null) {

            String[] refs = ref.split("\\.");

            for (String str : refs) {
                if (!str.equals("")) {
                    cardCodes.add(str);
                }
            }
        }

        setTitle(title);

    }

    /**
     * Reply-list and card setup runs here rather than in onCreate. requestCardsInfo needs
     * cardLists, and its network callbacks write into replyAdapter, so both are assigned before it
     * is called.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menuList = menu;

        cardLists = CardListUtil.getCardLists(this);

        String id = SaveSharedPreference.getUserId(this);
        // id is whatever the preferences hold for the user, which is empty when signed out.
        replyAdapter = new CardReplyAdapter(Glide.with(this), this, this, this, this, id, this, false);
        // A single vertical column, so the staggered grid lays out as a plain list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        card_reply_cardreply_recyclerview.setLayoutManager(staggeredGridLayoutManager);
        card_reply_cardreply_recyclerview.setAdapter(replyAdapter);

        requestCardsInfo(cardCodes);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar up arrow is routed through onBackPressed, so it also runs the ad counter logic.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first; the ad, if shown, appears as the screen closes.
        super.onBackPressed();

        // The stored view count is read and written back with the same value.
        int cnt = SaveSharedPreference.getViewCount(this);
        SaveSharedPreference.setViewCount(this, cnt);

        // With a count of 3, 10, 17 and so on (remainder 3 after dividing by 7), the ad shows, but
        // only if it has finished loading.
        if (cnt % 7 == 3) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Builds a CardInfo for each code from the locally loaded card list, then fills the pager and
     * shows the first card's keywords, replies and reply count.
     */
    public void requestCardsInfo(List<String> cardCodeList) {
        for (String cardCode : cardCodeList) {
            // An unknown code yields a new empty CardList, so its fields come from that default
            // object.
            CardList cardList = getCardFromCode(cardCode);
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardCode(cardCode);
            cardInfo.setFlavorText(cardList.getFlavorText());
            cardInfo.setImgURL(cardList.getImgURL());
            cardInfo.setName(cardList.getName());
            cardInfo.setRegionRef(cardList.getRegionRef());
            // Region is set from the same region ref value as regionRef.
            cardInfo.setRegion(cardList.getRegionRef());
            cardInfo.setRarityRef(cardList.getRarityRef());
            cardInfo.setType(cardList.getType());
            cardInfo.setKeywords(cardList.getKeywords());
            cardInfo.setCardURL(cardList.getCardURL());
            cardInfos.add(cardInfo);
        }

        // The keyword panel for page 0 is set directly, since the page-change listener is not
        // called for the initial page.
        setCardsViewpager(cardInfos);
        setCardInfoView(cardInfos.get(0));
        mcardInfo = cardInfos.get(0);

        // Index 0 is the intent card, so the replies and count shown belong to cardCode.
        requestCardReplyWithCode(cardInfos.get(0).getCardCode());
        requestCardReplyCntWithCode(cardInfos.get(0).getCardCode());
    }

    /**
     * Linear scan that returns the first card with an equal code, or a fresh CardList when none
     * matches.
     */
    private CardList getCardFromCode(String cardCode) {
        CardList result = new CardList();
        for (CardList list : cardLists) {
            if (list.getCardCode().equals(cardCode)) {
                result = list;
                break;
            }
        }

        return result;
    }

    /**
     * Sets up the peeking card pager and the tab dots, and wires page changes to the keyword panel
     * and mcardInfo.
     */
    public void setCardsViewpager(ArrayList<CardInfo> listdata) {

        ArrayList<String> cardCodes = new ArrayList<>();
        for (CardInfo cardInfo : listdata) {
            cardCodes.add(cardInfo.getCardCode());
        }

        card_reply_cardsViewpager.setClipToPadding(false);
        // The side padding is 100dp converted to pixels; at density 2.0 that is 200px on each side
        // with a 100px gap between pages. With clipping off, the neighbouring cards show in the
        // padding.
        int dpValue = 100;
        float d = getResources().getDisplayMetrics().density;
        int margin = (int) (dpValue * d);

        card_reply_cardsViewpager.setPadding(margin, 0, margin, 0);
        card_reply_cardsViewpager.setPageMargin(margin / 2);

        // The listener reads this list, so a pager position indexes straight into it.
        final ArrayList<CardInfo> cardInfos = listdata;
        CardsViewPagerAdapter cardsViewPagerAdapter = new CardsViewPagerAdapter(this, listdata);
        card_reply_cardsViewpager.setAdapter(cardsViewPagerAdapter);
        card_reply_cardsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the keyword panel and mcardInfo change; the reply list stays on cardCode.
                setCardInfoView(cardInfos.get(position));
                mcardInfo = cardInfos.get(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TabLayout tab = findViewById(R.id.card_reply_tab_layout);
        // Links the tab strip to the pager so it shows one tab per page and tracks the current
        // page.
        tab.setupWithViewPager(card_reply_cardsViewpager, true);
    }

    public void setCardInfoView(CardInfo cardInfo) {
        switch (cardInfo.getRegionRef()) {
            case "PiltoverZaun":
                break;
            case "Shurima":
                break;
            case "Demacia":
                break;
            case "Noxus":
                break;
            case "ShadowIsles":
                break;

            case "Targon":
                break;
            case "Ionia":
                break;
            case "Freljord":
                break;
            case "Bilgewater":
                break;
        }

        // Keywords are stored as one ", "-separated string; "A, B" gives two lookups, while "A,B"
        // gives one lookup for the whole string.
        String[] strs = cardInfo.getKeywords().split(", ");
        ArrayList<KeywordInfo> data = new ArrayList<>();
        for (String str : strs) {
            KeywordInfo keywordInfo = CardListUtil.getKeywordDescription(str, this);
            // Keywords whose looked-up description is null or empty are left out of the panel.
            if (!(keywordInfo.getDescription() == null || keywordInfo.getDescription().isEmpty())) {
                data.add(keywordInfo);
            }
        }

        // A new adapter and layout manager are attached on each page change, replacing the
        // previous ones.
        KeywordAdapter adapter = new KeywordAdapter();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        card_reply_keywords_recyclerview.setLayoutManager(staggeredGridLayoutManager);
        card_reply_keywords_recyclerview.setAdapter(adapter);
        adapter.setItems(data);

        // With no described keywords, both the list and its divider line are hidden, so no empty
        // panel shows.
        if (data.size() == 0) {
            card_reply_keywords_recyclerview.setVisibility(View.GONE);
            card_reply_line_imageview.setVisibility(View.GONE);
        } else {
            card_reply_keywords_recyclerview.setVisibility(View.VISIBLE);
            card_reply_line_imageview.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches all replies for code asynchronously and hands them to replyAdapter; a Retrofit
     * client is built on each call.
     */
    public void requestCardReplyWithCode(String code) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService apiService = retrofit.create(APIService.class);

        Configuration config = this.getResources().getConfiguration();
        // The first locale's string form picks the endpoint: only exactly "ko_KR" uses the Korean
        // calls, and anything else, such as "ko" or "en_US", uses the _en calls.
        String lang = config.getLocales().get(0).toString();
        if (lang.equals("ko_KR")) {

            apiService.cardReplyRequest(code).enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    ArrayList<CardReply> items = response.body();
                    // A response with no body leaves the current list unchanged.
                    if (items == null) return;
                    replyAdapter.setItems(items);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        } else {

            apiService.cardReplyRequest_en(code).enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    ArrayList<CardReply> items = response.body();
                    if (items == null) return;
                    replyAdapter.setItems(items);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Fetches the reply total for code and writes it into the header, switching the first-reply
     * hint on or off.
     */
    public void requestCardReplyCntWithCode(String code) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService apiService = retrofit.create(APIService.class);

        Configuration config = this.getResources().getConfiguration();
        String lang = config.getLocales().get(0).toString();
        if (lang.equals("ko_KR")) {
            apiService.cardReplyCntRequest(code).enqueue(new Callback<CardReplyCnt>() {
                @Override
                public void onResponse(Call<CardReplyCnt> call, Response<CardReplyCnt> response) {
                    CardReplyCnt items = response.body();
                    if (items == null) return;
                    // For a count of 5, this shows the header string followed by " (5)".
                    card_reply_cardreply_text.setText(getString(R.string.cardcode_deckreply_text) + " (" + items.getReplyCnt() + ")");

                    // The hint view shows only when there are no replies yet.
                    if (items.getReplyCnt() > 0) {
                        card_reply_first.setVisibility(View.GONE);
                    } else {
                        card_reply_first.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<CardReplyCnt> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });

        } else {
            apiService.cardReplyCntRequest_en(code).enqueue(new Callback<CardReplyCnt>() {
                @Override
                public void onResponse(Call<CardReplyCnt> call, Response<CardReplyCnt> response) {
                    CardReplyCnt items = response.body();
                    if (items == null) return;
                    card_reply_cardreply_text.setText(getString(R.string.cardcode_deckreply_text) + " (" + items.getReplyCnt() + ")");

                    if (items.getReplyCnt() > 0) {
                        card_reply_first.setVisibility(View.GONE);
                    } else {
                        card_reply_first.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<CardReplyCnt> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Posts the reply to the locale's endpoint; on success it refetches the list and count for
     * cardCode, clears the box and hides the keyboard.
     */
    private void insertCardReply(CardReply reply) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService apiService = retrofit.create(APIService.class);

        Configuration config = this.getResources().getConfiguration();
        String lang = config.getLocales().get(0).toString();
        if (lang.equals("ko_KR")) {
            apiService.insertCardReply(reply).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A non-success status enables the button again without clearing the typed
                    // text, so the user can retry.
                    if (!response.isSuccessful()) {
                        card_reply_button.setEnabled(true);
                        return;
                    }
                    // The list and count are fetched again instead of being updated locally, so
                    // the view shows what the server holds.
                    requestCardReplyWithCode(cardCode);
                    requestCardReplyCntWithCode(cardCode);
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_insert_toast), Toast.LENGTH_LONG).show();
                    card_reply_edittext.setText("");
                    card_reply_edittext.clearFocus();
                    // Clearing focus and hiding the keyboard gives the list the full screen after
                    // posting.
                    imm.hideSoftInputFromWindow(card_reply_edittext.getWindowToken(), 0);
                    card_reply_button.setEnabled(true);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                    card_reply_button.setEnabled(true);
                }
            });
        } else {
            apiService.insertCardReply_en(reply).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!response.isSuccessful()) {
                        card_reply_button.setEnabled(true);
                        return;
                    }
                    requestCardReplyWithCode(cardCode);
                    requestCardReplyCntWithCode(cardCode);
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_insert_toast), Toast.LENGTH_LONG).show();
                    card_reply_edittext.setText("");
                    card_reply_edittext.clearFocus();
                    imm.hideSoftInputFromWindow(card_reply_edittext.getWindowToken(), 0);
                    card_reply_button.setEnabled(true);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                    card_reply_button.setEnabled(true);
                }
            });
        }
    }

    /**
     * Sends a delete for the given reply, then refetches the list and count for cardCode on
     * success.
     */
    private void deleteCardReply(CardReply reply) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService apiService = retrofit.create(APIService.class);

        Configuration config = this.getResources().getConfiguration();
        String lang = config.getLocales().get(0).toString();
        if (lang.equals("ko_KR")) {
            apiService.deleteCardReply(reply).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A non-success status returns quietly, with no message and no refresh.
                    if (!response.isSuccessful()) return;
                    requestCardReplyWithCode(cardCode);
                    requestCardReplyCntWithCode(cardCode);
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_delete_toast), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        } else {
            apiService.deleteCardReply_en(reply).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!response.isSuccessful()) return;
                    requestCardReplyWithCode(cardCode);
                    requestCardReplyCntWithCode(cardCode);
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_delete_toast), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Asks for confirmation before deleting; only the Yes button acts.
     */
    @Override
    public void onDeleteReplySelected(View v, final int position, Integer replyId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog);
        builder.setTitle(getString(R.string.reply_delete_dialog_title));
        builder.setMessage(getString(R.string.reply_delete_dialog_message));
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reply is looked up by position when Yes is pressed, in the adapter's
                        // items as they are at that moment.
                        CardReply reply = replyAdapter.items.get(position);
                        deleteCardReply(reply);
                    }

                });

        builder.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    @Override
    public void onInsertReplySelected(View v, int position, Integer parentId) {
    }

    @Override
    public void onUserSelected(View v, int position, String userId) {
    }

    @Override
    public void onViewSelected(View v, int position, String userId) {
    }

    /**
     * Shown when a signed-out user tries to post; both buttons close the dialog, and the login
     * button also opens LoginActivity.
     */
    private void loginPopup() {

        new CFAlertDialog.Builder(this)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle(getString(R.string.login_popup_title))
                .setMessage(getString(R.string.login_popup_message))
                .addButton(getString(R.string.no), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                            dialog.dismiss();
                        })
                .addButton(getString(R.string.login_popup_login), -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE,
                        CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                            // The login screen is started before dismiss; this activity stays on
                            // the back stack beneath it.
                            startActivity(new Intent(this, LoginActivity.class));
                            dialog.dismiss();
                        })
                .show();
    }
}
