/*
 * Shows one shared deck, fetched by the id in the launching intent. Its cards are split into
 * champion, follower and spell lists, with a stacked mana-cost bar chart coloured by region,
 * rarity and crafting totals, a like toggle and a reply thread. Loading starts in
 * onCreateOptionsMenu rather than onCreate because the deck callback needs menuList to reveal the
 * owner-only update and delete items. Every server call builds a Retrofit service and picks a
 * Korean or an English endpoint by whether the first configured locale is exactly ko_KR. The
 * fetched deck is kept in deckShareList, which the like, reply and delete actions read. Successful
 * changes and results returned from the edit, reply and login screens re-fetch the deck (and, for
 * replies, the reply list) to refresh what is shown.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.util.ArrayUtils;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.ReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.Data.LikeData;
import com.zendenia.legendsofruneterradictionary.Data.ReplyData;
import com.zendenia.legendsofruneterradictionary.DeckUtil.CardCodeAndCount;
import com.zendenia.legendsofruneterradictionary.DeckUtil.LoRDeckEncoder;
import com.zendenia.legendsofruneterradictionary.Dialog.CardDialog;
import com.zendenia.legendsofruneterradictionary.Dialog.DeckcodeDialog;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @brief : 공유덱 상세보기 페이지
 * */

public class DeckDetailActivity extends AppCompatActivity  implements  DeckAdapter.OnListItemSelectedInterface,
                               ReplyAdapter.OnReplyDeleteInterface,
                               ReplyAdapter.OnReReplyInsertInterface,
                               ReplyAdapter.OnUserProfileInterface {


    /**
     * Mana curve drawn by setGraph as one stacked bar per cost from 0 to 7, with up to two
     * segments, one per region found in the deck.
     */
    @BindView(R.id.chart1)
    BarChart chart1; // 마나커브 그래프
    @BindView(R.id.deck_detail_deckname)
    TextView deck_detail_deckname; // 덱명
    @BindView(R.id.deck_detail_user_img)
    ImageView deck_detail_user_img; // 프로필사진
    @BindView(R.id.deck_detail_like_cnt)
    TextView deck_detail_like_cnt; // 좋아요개수
    @BindView(R.id.deck_detail_like_cnt2)
    TextView deck_detail_like_cnt2; // 좋아요개수2
    @BindView(R.id.deck_detail_reply_cnt)
    TextView deck_detail_reply_cnt; // 답글개수
    @BindView(R.id.deck_detail_user_id)
    TextView deck_detail_user_id; // 유저이름
    @BindView(R.id.deck_detail_note)
    TextView deck_detail_note; // 설명
    @BindView(R.id.deck_detail_common)
    TextView deck_detail_common; // 커먼 개수
    @BindView(R.id.deck_detail_rare)
    TextView deck_detail_rare; // 레어 개수
    @BindView(R.id.deck_detail_epic)
    TextView deck_detail_epic; // 에픽 개수
    /**
     * Holds the count of cards whose rarityRef is "Champion", which is tallied separately from the
     * champion-type header count.
     */
    @BindView(R.id.deck_detail_champ)
    TextView deck_detail_champ; // 챔피언 개수
    /**
     * Shows the formatted coin total computed in setShareDeck from the four rarity counts.
     */
    @BindView(R.id.deck_detail_coin)
    TextView deck_detail_coin; // 코인
    /**
     * Shows the formatted shard total computed in setShareDeck from the four rarity counts.
     */
    @BindView(R.id.deck_detail_shards)
    TextView deck_detail_shards; // 장인가루
    /**
     * Filled by setShareDeck; copyDeckCode copies whatever text this view holds at the moment of
     * the tap.
     */
    @BindView(R.id.deck_detail_deckcode)
    TextView deck_detail_deckcode; // 덱코드
    @BindView(R.id.deck_detail_create_dt)
    TextView deck_detail_create_dt; // 생성시간
    @BindView(R.id.deck_detail_champ_recyclerview)
    RecyclerView deck_detail_champ_recyclerview; // 챔피언 카드모음
    @BindView(R.id.deck_detail_unit_recyclerview)
    RecyclerView deck_detail_unit_recyclerview; // 유닛 카드모음
    @BindView(R.id.deck_detail_spell_recyclerview)
    RecyclerView deck_detail_spell_recyclerview;  // 스펠 카드모음
    @BindView(R.id.deck_detail_reply_recyclerview)
    RecyclerView deck_detail_reply_recyclerview;  // 답글 목록
    @BindView(R.id.deck_detail_reply_button)
    Button deck_detail_reply_button; // 답글달기 버튼
    @BindView(R.id.deck_detail_reply_edittext)
    EditText deck_detail_reply_edittext; // 답글달기 editText
    /**
     * Visible only while the deck's reply count is zero, together with deck_detail_more_image;
     * setShareDeck toggles both on every load.
     */
    @BindView(R.id.deck_reply_more)
    TextView deck_reply_more; // 답글 더 보러보자 텍스트
    @BindView(R.id.deck_detail_regionimg_a)
    ImageView deck_detail_regionimg_a; // A지역 이미지
    @BindView(R.id.deck_detail_regionimg_b)
    ImageView deck_detail_regionimg_b;  // B지역 이미지
    /**
     * Its horizontal weight is set in setGraph to region A's card count, so the two bars split the
     * row in proportion to the cards from each region.
     */
    @BindView(R.id.deck_detail_bar_a)
    View deck_detail_bar_a; // A지역 라인
    @BindView(R.id.deck_detail_bar_b)
    View deck_detail_bar_b; // B지역 라인
    @BindView(R.id.deck_detail_more_image)
    ImageView deck_detail_more_image; // 답글 안내 이미지

    /**
     * One adapter per section. Each receives a list whose index 0 is a header row whose count is
     * replaced by that section's card total. They are only created when isValidContextForGlide
     * passes in onCreate.
     */
    private DeckAdapter deckAdapterChamp;
    private DeckAdapter deckAdapterUnit;
    private DeckAdapter deckAdapterSpell;
    /**
     * Full card catalogue loaded once in onCreate; getCardFromCode scans it linearly to resolve
     * decoded card codes.
     */
    private ArrayList<CardList> cardLists; // 카드 모음
    private ReplyAdapter replyAdapter; // 답글 Recyclerview 어댑터
    /**
     * Starts empty and is handed to the reply adapter in onCreate, then replaced by the server
     * list each time requestReply succeeds.
     */
    private ArrayList<ReplyData> replyDatas = new ArrayList<>(); // 답글 모음
    /**
     * Null until the first deck response arrives, and overwritten by every later re-fetch. The
     * like and reply click handlers check it before acting.
     */
    DeckShareList deckShareList; // 공유덱 정보 담아오기
    /**
     * Deck id read from the intent extra "id" (default 0). It is reused by onActivityResult to
     * reload the same deck.
     */
    private Integer id;
    private InputMethodManager imm;
    /**
     * Collects each decoded card code followed by a newline as setShareDeck walks the deck.
     */
    private String cardCodes = "";
    /**
     * Stored by onCreateOptionsMenu so the deck response callbacks can make the update and delete
     * items visible for the owner.
     */
    private Menu menuList;
    /**
     * Loaded in onCreate and shown from onBackPressed only when it has finished loading.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set from the server by requestLoadLike and flipped after a successful insertLike or
     * deleteLike; doLike uses it to pick which of the two requests to send.
     */
    private boolean isLike = false; // 좋아요 여부 저장
    /**
     * One Glide request manager bound to this activity, shared by the card adapters, the reply
     * adapter and the image loads in setShareDeck and setGraph.
     */
    private RequestManager glide; // 이미지 로딩 변수
    /**
    * @brief: 덱코드 클립보드에 복사하기
    * @details : 클립보드 복사 눌렀을 때, deckcode 클립보드에 복사
    * */
    @OnClick(R.id.deck_detail_copy)
    void copyDeckCode() {
        // Copies the deck code text as a plain-text clip labelled "deckCode" and confirms with a
        // long toast.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("deckCode", deck_detail_deckcode.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this,getString(R.string.deckcode_dialog_paste_done_toast),Toast.LENGTH_LONG).show();
    }

    /**
     * @brief: 회원 이미지 클릭
     * @details : 회원 이미지 클릭 시 정보 보여주기
     * */
    @OnClick(R.id.deck_detail_user_img)
    void openDetailWithImg() {
        // The user detail screen is opened only after the deck has loaded and only under the ko_KR
        // locale; in any other locale the tap does nothing.
        if (deckShareList != null && getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            Intent intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("user_id", deckShareList.getUserId());
            startActivity(intent);
        }
    }

    /**
     * @brief: 회원 이름 클릭
     * @details : 회원 이름 클릭 시 정보 보여주기
     * */
    @OnClick(R.id.deck_detail_user_id)
    void openDetailWithName() {
        // Same behaviour as tapping the profile image: it needs a loaded deck and the ko_KR
        // locale.
        if (deckShareList != null && getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            Intent intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("user_id", deckShareList.getUserId());
            startActivity(intent);
        }
    }

    /**
    * @brief: 댓글달기
    * @details : 댓글달기 버튼 클릭 시 댓글 추가
    * */
    @OnClick(R.id.deck_detail_reply_button)
    void insertReply() {
        // An empty stored user id is treated as logged out, so the login popup is shown instead of
        // sending anything.
        if(SaveSharedPreference.getUserId(this).equals("")) { // 로그인상태가 아닐경우
            loginPopup();
        } else { // 로그인 상태일 경우
            // Empty text shows a hint toast. If the deck has not loaded yet, a non-empty reply is
            // silently ignored because the deck id is unknown.
            if(deck_detail_reply_edittext.getText().toString().isEmpty()) { // 댓글 입력전
                Toast.makeText(this, getString(R.string.leave_reply), Toast.LENGTH_LONG).show();
            } else if(deckShareList != null) { // 댓글 입력후 (공유덱을 받아온 뒤)
                // The button is disabled so repeated taps cannot send the same reply twice while
                // the request is in flight. Every callback path of insertReply(ReplyData), whether
                // success, error status or network failure, turns it back on.
                deck_detail_reply_button.setEnabled(false);
                ReplyData replyData = new ReplyData();
                // The reply carries the deck id, the typed text and the logged-in user id.
                replyData.setDeckId(deckShareList.getId());
                replyData.setReply(deck_detail_reply_edittext.getText().toString());
                replyData.setUserId(SaveSharedPreference.getUserId(this));
                insertReply(replyData);
            }
        }
    }

    /**
    * @brief: 좋아요
    * @details : 좋아요 저장/취소
    * */
    @OnClick(R.id.deck_detail_like_cardview)
    void doLike() {
        // Sends a like when isLike is false and removes it when true. It needs a logged-in user
        // and a loaded deck, otherwise it shows the login popup or does nothing.
        if(SaveSharedPreference.getUserId(this).equals("")) { // 로그인상태가 아닐경우
            loginPopup();
        } else if(deckShareList != null) { // 공유덱을 받아온 뒤
            if(isLike) { // 좋아요 여부가 true일 경우 -> 좋아요 취소
                deleteLike();
            } else { // 좋아요 여부가 false일 경우 -> 좋아요 추가
                insertLike();
            }
        }
    }
    /**
     * Bound to the second like card view; it follows exactly the same login, null and isLike
     * checks as doLike.
     */
    @OnClick(R.id.deck_detail_like_cardview2)
    void doLike2() {
        if(SaveSharedPreference.getUserId(this).equals("")) { // 로그인상태가 아닐경우
            loginPopup();
        } else if(deckShareList != null) { // 공유덱을 받아온 뒤
            if(isLike) { // 좋아요 여부가 true일 경우 -> 좋아요 취소
                deleteLike();
            } else { // 좋아요 여부가 false일 경우 -> 좋아요 추가
                insertLike();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deck_detail);

        // The interstitial is requested at creation so it has time to load before the user leaves,
        // when onBackPressed may show it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Binding must follow setContentView so that every @BindView field resolves to a view in
        // the inflated layout. The views are null before this call.
        ButterKnife.bind(this);

        // Shows the up arrow; its click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 백버튼 세팅

        glide = Glide.with(this);
        cardLists = CardListUtil.getCardLists(this); // 카드 정보 가져오기

        // The three card adapters are created only if the activity is neither finishing nor
        // destroyed, so Glide is not started on a dead context.
        if(isValidContextForGlide(this)) {
            deckAdapterChamp = new DeckAdapter(glide,this);
            deckAdapterUnit = new DeckAdapter(glide,this);
            deckAdapterSpell = new DeckAdapter(glide,this);
        }

        // A staggered grid with one vertical span behaves as a plain vertical list; the same setup
        // is repeated for the unit, spell and reply lists.
        StaggeredGridLayoutManager layoutManagerChamp =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerChamp.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        deck_detail_champ_recyclerview.setLayoutManager(layoutManagerChamp);
        deck_detail_champ_recyclerview.setAdapter(deckAdapterChamp);

        StaggeredGridLayoutManager layoutManagerUnit =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerUnit.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS); // 지그재그
        deck_detail_unit_recyclerview.setLayoutManager(layoutManagerUnit);
        deck_detail_unit_recyclerview.setAdapter(deckAdapterUnit);

        StaggeredGridLayoutManager layoutManagerSpell =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerSpell.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS); // 지그재그
        deck_detail_spell_recyclerview.setLayoutManager(layoutManagerSpell);
        deck_detail_spell_recyclerview.setAdapter(deckAdapterSpell);

        // The activity is passed as the listener for reply deletion, re-reply and profile taps.
        // The user id is captured here once, at creation time.
        replyAdapter = new ReplyAdapter(glide, this, this, this,
                SaveSharedPreference.getUserId(this), this);
        replyAdapter.setItems(replyDatas);
        StaggeredGridLayoutManager layoutManagerReply =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerReply.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS); // 지그재그
        deck_detail_reply_recyclerview.setLayoutManager(layoutManagerReply);
        deck_detail_reply_recyclerview.setAdapter(replyAdapter);
    }

    /**
     * @brief: 메뉴 세팅 후 공유덱 및 답글 받아오기
     * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu must be stored before the requests below are sent, because their callbacks call
        // menuList.findItem.
        menuList = menu;
        getMenuInflater().inflate(R.menu.deck_detail_menu, menu);

        // 인텐트로 넘어온 값 셋팅
        Intent intent = getIntent();
        // Reads the deck id passed by the caller; a missing extra becomes 0.
        id = intent.getIntExtra("id", 0); // 덱아이디값 받아오기

        // Both requests run asynchronously and independently, so the deck and the replies may
        // arrive in either order.
        requestShareDeck(id); // 공유덱 받아오기
        requestReply(id); // 답글 받아오기

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * @brief: 백버튼 누를 시 현재 액티비티 종료, 조회 횟수에 따라 전면광고 표시
     * */
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the view counter read here is written
        // back through SaveSharedPreference.
        super.onBackPressed();
        int cnt = SaveSharedPreference.getViewCount(this);
        SaveSharedPreference.setViewCount(this,cnt);
        // The ad appears only when the counter leaves remainder 3 after division by 7 (for example
        // 3, 10 or 17) and the interstitial has already loaded; otherwise nothing is shown.
        if((cnt % 7 == 3) && (mInterstitialAd.isLoaded())) {
            mInterstitialAd.show();
        }
    }

    /**
     * @brief: 메뉴 클릭 시 이벤트 처리하기
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // This item is made visible only by the deck callback when the logged-in user owns the
            // deck. It opens NewDeckActivity in edit mode with request code 1002, and the returned
            // result is handled in onActivityResult.
            case R.id.deck_detail_update: { // 업데이트 눌렀을 때
                Intent intent = new Intent(this, NewDeckActivity.class);
                intent.putExtra("isInsert", false);
                intent.putExtra("id", deckShareList.getId());
                intent.putExtra("note", deckShareList.getNote());
                intent.putExtra("deckName", deckShareList.getDeckName());
                intent.putExtra("deckCode", deckShareList.getDeckCode());
                startActivityForResult(intent,1002);
                return true;
            }
            // Opens the deck code dialog only when the deck has loaded and has a code; otherwise
            // the tap is consumed with no effect.
            case R.id.deck_detail_done: { // 덱코드 보여주기
                if(deckShareList == null) { // 덱리스트가 없을 때
                    return true;
                } else { // 덱리스트가 있을 때
                    if(deckShareList.getDeckCode() == null) {
                        return true;
                    }
                    else {
                        DeckcodeDialog deckcodeDialog = new DeckcodeDialog(DeckDetailActivity.this, deckShareList.getDeckCode(), deckShareList.getDeckName());
                        deckcodeDialog.show();
                        return true;
                    }
                }
            }
            // Routing through doLike keeps the same login and loaded-deck checks as the like card
            // views.
            case R.id.deck_detail_like: { // 좋아요 버튼 클릭
                doLike();
                return true;
            }
            case R.id.deck_detail_delete: { // 삭제버튼 클릭
                // Deletion happens only when YES is chosen in this confirmation; NO just closes
                // the dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog);

                builder.setTitle(getString(R.string.deck_delete_title)); // 제목 설정
                builder.setMessage(getString(R.string.deck_delete_message)); // 내용 설정
                builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { // YES
                        deleteSharedeck(); // 덱 삭제
                    }
                });
                builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { // NO
                    }
                });
                builder.show();
                return true;
            }

            // The up arrow goes through onBackPressed so that the view counter and interstitial
            // logic also run for it.
            case android.R.id.home: { // 백버튼 이벤트
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * @brief: 해당 카드코드에 해당하는 카드의 데이터 가져오기
     * */
    private CardList getCardFromCode(String cardCode) {
        // Linear search of the catalogue by card code. The matching catalogue object itself is
        // returned, not a copy. When nothing matches, a fresh empty CardList is returned instead
        // of null.
        CardList result = new CardList ();
        for(CardList cardList : cardLists) {
            if(cardList.getCardCode().equals(cardCode)) {
                result = cardList;
                break;
            }
        }
        return result;
    }

    /**
     * @brief: 공유덱 받아오기
     */
    private void requestShareDeck(Integer id) {
        // A new Retrofit instance with a Gson converter is built for every request against
        // APIService.Address.server.
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);


        // The first configured locale's string form must be exactly ko_KR for the Korean endpoint;
        // every other locale, including plain ko, uses the _en variant.
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.deckShareDetailRequest(id).enqueue(new Callback<DeckShareList> ()
            {
                @Override
                public void onResponse(Call <DeckShareList> call, Response <DeckShareList> response) {
                    // A response without a body is treated like a failure: nothing on screen
                    // changes.
                    if(response.body() == null) return; // 오류 응답: 실패와 같이 처리
                    deckShareList = response.body();
                    setShareDeck(deckShareList);
                    requestLoadLike();
                    // When the stored user id equals the deck's user id, the owner-only update and
                    // delete items become visible. Otherwise the view is counted instead.
                    if(SaveSharedPreference.getUserId(getApplicationContext()).equals(deckShareList.getUserId())) {
                        menuList.findItem(R.id.deck_detail_delete).setVisible(true);
                        menuList.findItem(R.id.deck_detail_update).setVisible(true);
                    }
                    else {
                        // Because requestShareDeck is called again after likes, replies and
                        // returns from other screens, each such re-fetch by a non-owner sends
                        // another view increment.
                        addViewCnt(deckShareList);
                    }
                }
                @Override
                public void onFailure(Call<DeckShareList> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        } else {
            // English-locale twin of the callback above, with identical handling.
            service.deckShareDetailRequest_en(id).enqueue(new Callback<DeckShareList> ()
            {
                @Override
                public void onResponse(Call <DeckShareList> call, Response <DeckShareList> response) {
                    if(response.body() == null) return; // 오류 응답: 실패와 같이 처리
                    deckShareList = response.body();
                    setShareDeck(deckShareList);
                    requestLoadLike();
                    if(SaveSharedPreference.getUserId(getApplicationContext()).equals(deckShareList.getUserId())) {
                        menuList.findItem(R.id.deck_detail_delete).setVisible(true);
                        menuList.findItem(R.id.deck_detail_update).setVisible(true);
                    }
                    else {
                        addViewCnt(deckShareList);
                    }
                }
                @Override
                public void onFailure(Call<DeckShareList> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * @brief: 조회수 증가
     */
    private void addViewCnt(DeckShareList deckShareList) {
        // Sends the whole deck object to the view-count endpoint; a successful response is ignored
        // and a failure is only logged.
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.addDeckViewCnt(deckShareList).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        } else {
            service.addDeckViewCnt_en(deckShareList).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * @brief: 댓글 추가
     */
    private void insertReply(ReplyData replyData) {
        // Posts the reply. The caller has already disabled the reply button, and every outcome
        // here re-enables it.
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.insertReply (replyData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    // A non-success status only re-enables the button; the typed text is kept so
                    // the user can retry.
                    if(!response.isSuccessful()) { // 오류 응답: 실패와 같이 처리
                        deck_detail_reply_button.setEnabled(true);
                        return;
                    }
                    // After a successful insert, both the reply list and the deck are re-fetched,
                    // since the deck carries the reply count shown in the header.
                    requestReply(deckShareList.getId());
                    requestShareDeck(deckShareList.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_insert_toast), Toast.LENGTH_LONG).show();
                    deck_detail_reply_edittext.setText("");
                    deck_detail_reply_edittext.clearFocus();
                    // Clearing focus and hiding the soft keyboard returns the screen to reading
                    // mode after posting.
                    imm.hideSoftInputFromWindow(deck_detail_reply_edittext.getWindowToken(),0);
                    deck_detail_reply_button.setEnabled(true);
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                    deck_detail_reply_button.setEnabled(true);
                }
            });
        } else {
            service.insertReply_en (replyData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(!response.isSuccessful()) { // 오류 응답: 실패와 같이 처리
                        deck_detail_reply_button.setEnabled(true);
                        return;
                    }
                    requestReply(deckShareList.getId());
                    requestShareDeck(deckShareList.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_insert_toast), Toast.LENGTH_LONG).show();
                    deck_detail_reply_edittext.setText("");
                    deck_detail_reply_edittext.clearFocus();
                    imm.hideSoftInputFromWindow(deck_detail_reply_edittext.getWindowToken(),0);
                    deck_detail_reply_button.setEnabled(true);
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                    deck_detail_reply_button.setEnabled(true);
                }
            });
        }
    }

    /**
     * @brief: 댓글 삭제
     */
    private void deleteReply(ReplyData replyData) {
        // Deletes the given reply; success re-fetches replies and the deck so the list and the
        // reply count both update.
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.deleteReply (replyData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    // An error status is ignored silently, leaving the list unchanged.
                    if(!response.isSuccessful()) return; // 오류 응답: 실패와 같이 처리
                    requestReply(deckShareList.getId());
                    requestShareDeck(deckShareList.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_delete_toast), Toast.LENGTH_LONG).show();
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        } else {
            service.deleteReply_en (replyData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(!response.isSuccessful()) return; // 오류 응답: 실패와 같이 처리
                    requestReply(deckShareList.getId());
                    requestShareDeck(deckShareList.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.reply_delete_toast), Toast.LENGTH_LONG).show();
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * @brief: 공유덱 화면에 세팅
     */
    private void setShareDeck(DeckShareList deckShareList) {
        // 액티비티가 종료 중이면 세팅하지 않음
        if(isFinishing()) {
            // Responses can arrive after the user has left, so a finishing activity skips all view
            // and Glide updates.
            return;
        }
        // 기본 데이터 삽입
        glide.load(deckShareList.getImg()).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().circleCrop()).override(150,150).into(deck_detail_user_img);

        // The action bar title becomes the deck name. The profile image loaded above is
        // circle-cropped and sized to 150 by 150 pixels with a cross-fade.
        setTitle(deckShareList.getDeckName());
        deck_detail_note.setText(deckShareList.getNote());
        deck_detail_user_id.setText(deckShareList.getName());
        deck_detail_like_cnt.setText(String.valueOf(deckShareList.getLikeCnt()));
        deck_detail_like_cnt2.setText(String.valueOf(deckShareList.getLikeCnt()));
        // The reply count label is the localized word for reply followed by ": " and the number.
        deck_detail_reply_cnt.setText(getString(R.string.reply) + ": " + deckShareList.getReplyCntCnt());
        // With zero replies the invitation text and image are shown; any reply hides them.
        if(deckShareList.getReplyCntCnt() == 0 ) {
            deck_reply_more.setVisibility(View.VISIBLE);
            deck_detail_more_image.setVisibility(View.VISIBLE);
        } else {
            deck_reply_more.setVisibility(View.GONE);
            deck_detail_more_image.setVisibility(View.GONE);
        }
        deck_detail_deckcode.setText(deckShareList.getDeckCode());

        // 작성시간(서버의 UTC 시각)을 언어에 맞게 보여주는 기능
        String nation =  getResources().getConfiguration().getLocales().get(0).toString();

        Date updateDate = new Date();
        String updateDateTmp = deckShareList.getCreateDt();
        try {
            // The creation time is parsed as an ISO-style timestamp with milliseconds and a
            // literal Z, read in UTC. If parsing fails, updateDate stays at the current time, so
            // the label reads as just now.
            SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
            fromFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date tmpDate = fromFormat.parse(updateDateTmp);
            Calendar cal = Calendar.getInstance();
            cal.setTime(tmpDate);

            updateDate = cal.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String timeText = "";

        // PrettyTime turns the instant into a relative phrase in Korean for ko_KR and in English
        // otherwise.
        if(nation.equals("ko_KR"))
            timeText = new PrettyTime(new Locale("ko")).format(updateDate);
        else
            timeText = new PrettyTime(new Locale("en")).format(updateDate);

        deck_detail_create_dt.setText(timeText);

        List<CardCodeAndCount> deckCardsCodeAndCountsList = new ArrayList<>();

        try {
            // Any exception while decoding the deck code is swallowed, leaving the list empty,
            // which the branch below reports as a wrong deck code.
            deckCardsCodeAndCountsList = LoRDeckEncoder.getDeckFromCode(deckShareList.getDeckCode()); // 덱 코드에서 카드와 카운트를 정리한 어레이 얻기
        }
        catch(Exception e) {
        }
        // An empty decode shows the wrong-code toast and leaves the card lists, chart and totals
        // as they were.
        if(deckCardsCodeAndCountsList.isEmpty() == true) { // 등록되지 않는 덱코드
            Toast.makeText(this, getString(R.string.wrong_deck_code), Toast.LENGTH_LONG).show();
            ArrayList<CardList> cardListArray = new ArrayList<> ();
            List<CardCodeAndCount> checkArray = deckCardsCodeAndCountsList;
            String newCode = LoRDeckEncoder.getCodeFromDeck(checkArray);
            Log.e("새코드", newCode);
        } else {
            ArrayList<CardList> cardListArray = new ArrayList<> ();
            for(CardCodeAndCount element : deckCardsCodeAndCountsList) {
                // Each decoded entry is resolved against the catalogue and given its copy count.
                // Because getCardFromCode returns the catalogue object, the count is written into
                // that cardLists entry.
                CardList cardList = getCardFromCode(element.cardCode);
                cardList.setCount(element.count);
                cardListArray.add(cardList);
                cardCodes += element.cardCode + "\n" ;
            }
            // 정렬
            cardListArray.sort(Comparator.comparing(CardList::getTypeRef).thenComparing(CardList::getCost));

            // 챔피언 리스트에 넣기
            ArrayList<CardList> newCardListA = new ArrayList<>();
            // cardListArray was just sorted by typeRef and then cost, so each section lists its
            // cards in ascending cost. The header row uses section 0 and carries the section name
            // as its type; its count is replaced below by the section total, for example 6 when
            // three champions appear twice each.
            CardList newCardHeader = new CardList();
            newCardHeader.setSection(0);
            newCardHeader.setType(getString(R.string.champion));
            newCardListA.add(newCardHeader);
            Integer champCnt = 0;
            for (CardList cardList : cardListArray) {
                // The filter compares against the localized type string, so the catalogue's type
                // values must be in the same language as the app resources.
                if (cardList.getType().equals(getString(R.string.champion))) {
                    newCardListA.add(cardList);
                    champCnt += cardList.getCount();
                }
            }
            deckAdapterChamp.setItems(newCardListA);
            // Index 0 is the header added above; it receives the summed copy count of the section.
            deckAdapterChamp.items.get(0).setCount(champCnt);
            deckAdapterChamp.notifyDataSetChanged();

            // 유닛 리스트에 넣기
            ArrayList<CardList> newCardListB = new ArrayList<>();
            // The header is labelled with the follower string, while the filter below matches
            // cards whose type equals the unit string.
            CardList newCardHeaderB = new CardList();
            newCardHeaderB.setSection(0);
            newCardHeaderB.setType(getString(R.string.follower));
            newCardListB.add(newCardHeaderB);
            Integer unitCnt = 0;
            for (CardList cardList : cardListArray) {
                if (cardList.getType().equals(getString(R.string.unit))) {
                    newCardListB.add(cardList);
                    unitCnt += cardList.getCount();
                }
            }
            deckAdapterUnit.setItems(newCardListB);
            deckAdapterUnit.items.get(0).setCount(unitCnt);
            deckAdapterUnit.notifyDataSetChanged();

            // 스펠 리스트에 넣기
            ArrayList<CardList> newCardListC = new ArrayList<>();
            // Spells are gathered the same way, with a header at index 0 and its count set to the
            // spell total.
            CardList newCardHeaderC = new CardList();
            newCardHeaderC.setSection(0);
            newCardHeaderC.setType(getString(R.string.spell));
            newCardListC.add(newCardHeaderC);
            Integer spellCnt = 0;
            for (CardList cardList : cardListArray) {
                if (cardList.getType().equals(getString(R.string.spell))) {
                    newCardListC.add(cardList);
                    spellCnt += cardList.getCount();
                }
            }
            deckAdapterSpell.setItems(newCardListC);
            deckAdapterSpell.items.get(0).setCount(spellCnt);
            deckAdapterSpell.notifyDataSetChanged();

            // 그래프 세팅
            setGraph(cardListArray);

            // Rarity totals use the untranslated rarityRef values; a card with any other rarityRef
            // value is counted in none of them. champCnt2 counts by rarity, while champCnt above
            // counted by type.
            int commonCnt = 0;
            int rareCnt = 0;
            int epicCnt = 0;
            int champCnt2 = 0;

            for (CardList cardList : cardListArray) {
                if (cardList.getRarityRef().equals("Common")) {
                    commonCnt += cardList.getCount();
                } else if (cardList.getRarityRef().equals("Rare")) {
                    rareCnt += cardList.getCount();
                } else if (cardList.getRarityRef().equals("Epic")) {
                    epicCnt += cardList.getCount();
                } else if (cardList.getRarityRef().equals("Champion")) {
                    champCnt2 += cardList.getCount();
                }
            }

            // 결정조각 세팅
            deck_detail_common.setText(String.valueOf(commonCnt));
            deck_detail_rare.setText(String.valueOf(rareCnt));
            deck_detail_epic.setText(String.valueOf(epicCnt));
            deck_detail_champ.setText(String.valueOf(champCnt2));

            // Per-copy costs are 100, 300, 1200 and 3000 shards and 10, 30, 120 and 300 coins. For
            // example, 20 commons, 10 rares, 6 epics and 4 champions give 2000+3000+7200+12000 =
            // 24200 shards and 200+300+720+1200 = 2420 coins.
            Integer shard = commonCnt * 100 + rareCnt * 300 + epicCnt * 1200 + champCnt2 * 3000;
            Integer coin = commonCnt * 10 + rareCnt * 30 + epicCnt * 120 + champCnt2 * 300;

            // The pattern inserts grouping separators every three digits, so 24200 is shown as
            // 24,200 with the default locale's separator.
            DecimalFormat myFormatter = new DecimalFormat("###,###");
            String shardStr = myFormatter.format(shard);
            String coinStr = myFormatter.format(coin);

            deck_detail_shards.setText(String.valueOf(shardStr));
            deck_detail_coin.setText(String.valueOf(coinStr));
        }
    }
    /**
     * @brief: 답글 받아오기
     */
    private void requestReply(Integer deckId) {
        // Fetches the deck's replies and replaces both the field and the adapter's list. A null
        // body leaves the current list in place.
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.replyRequest (deckId).enqueue(new Callback<ArrayList<ReplyData>> ()
            {
                @Override
                public void onResponse(Call <ArrayList<ReplyData>> call, Response <ArrayList<ReplyData>> response) {
                    if(response.body() == null) return; // 오류 응답: 실패와 같이 처리
                    replyDatas = response.body();
                    replyAdapter.setItems(replyDatas);
                }
                @Override
                public void onFailure(Call<ArrayList<ReplyData>> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        } else {
            service.replyRequest_en (deckId).enqueue(new Callback<ArrayList<ReplyData>> ()
            {
                @Override
                public void onResponse(Call <ArrayList<ReplyData>> call, Response <ArrayList<ReplyData>> response) {
                    if(response.body() == null) return; // 오류 응답: 실패와 같이 처리
                    replyDatas = response.body();
                    replyAdapter.setItems(replyDatas);
                }
                @Override
                public void onFailure(Call<ArrayList<ReplyData>> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * @brief: 좋아요 여부 받아오기
     */
    private void requestLoadLike() {
        // Depends on deckShareList being set, which holds because it is called only from the deck
        // response callback. A logged-out user sends an empty user id.
        LikeData likeData = new LikeData(deckShareList.getId(), SaveSharedPreference.getUserId(this));
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);


        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.loadLike(likeData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(response.body() == null) return; // 오류 응답: 실패와 같이 처리
                    String result = null;
                    try {
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Only a body whose text is exactly true marks the deck as liked. Any other
                    // text, or a read failure that leaves result null, sets isLike to false.
                    if("true".equals(result)) {
                        isLike = true;
                    } else {
                        isLike = false;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        } else {
            service.loadLike_en(likeData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(response.body() == null) return; // 오류 응답: 실패와 같이 처리
                    String result = null;
                    try {
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if("true".equals(result)) {
                        isLike = true;
                    } else {
                        isLike = false;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * @brief: 좋아요 추가
     */
    private void insertLike() {
        // Adds the current user's like. On success isLike is set before the deck is re-fetched, so
        // a quick second tap already takes the delete branch.
        LikeData likeData = new LikeData(deckShareList.getId(), SaveSharedPreference.getUserId(this));
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.insertLike (likeData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(!response.isSuccessful()) return; // 오류 응답: 실패와 같이 처리
                    // The like count on screen updates only through the re-fetch on the next line,
                    // not locally.
                    isLike = true;
                    requestShareDeck(deckShareList.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.like_insert), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        } else {
            service.insertLike_en (likeData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(!response.isSuccessful()) return; // 오류 응답: 실패와 같이 처리
                    isLike = true;
                    requestShareDeck(deckShareList.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.like_insert), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * @brief: 좋아요 삭제
     */
    private void deleteLike() {
        // Removes the current user's like. On success isLike becomes false and the deck is
        // re-fetched to refresh both like counters.
        LikeData likeData = new LikeData(deckShareList.getId(), SaveSharedPreference.getUserId(this));
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);

        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.deleteLike (likeData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(!response.isSuccessful()) return; // 오류 응답: 실패와 같이 처리
                    isLike = false;
                    requestShareDeck(deckShareList.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.like_delete), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        } else {
            service.deleteLike_en (likeData).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(!response.isSuccessful()) return; // 오류 응답: 실패와 같이 처리
                    isLike = false;
                    requestShareDeck(deckShareList.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.like_delete), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        }
    }

    /**
     * @brief: 공유덱 삭제
     */
    private void deleteSharedeck() {
        // Deletes the whole shared deck. On success the activity returns result code 1001 with
        // refresh set to ok so the caller can reload, then finishes.
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server).addConverterFactory(GsonConverterFactory.create())
                .build().create(APIService.class);


        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.deleteDeck (deckShareList).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(!response.isSuccessful()) return; // 오류 응답: 실패와 같이 처리
                    Toast.makeText(getApplicationContext(), getString(R.string.deck_delete_toast), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.putExtra("refresh", "ok");
                    setResult(1001, intent);
                    finish();
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        } else {
            service.deleteDeck_en (deckShareList).enqueue(new Callback<ResponseBody> ()
            {
                @Override
                public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                    if(!response.isSuccessful()) return; // 오류 응답: 실패와 같이 처리
                    Toast.makeText(getApplicationContext(), getString(R.string.deck_delete_toast), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.putExtra("refresh", "ok");
                    setResult(1001, intent);
                    finish();
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    Log.e("Err", String.valueOf(e.getMessage()));
                }
            });
        }
    }


    /**
     * @brief: 카드 클릭 시 해당 카드 다이얼로그 나타내기 (인터페이스 이벤트)
     */
    @Override
    public void onDeckItemSelected(View view, int position, CardList cardList) {
        // Opens the card dialog with the tapped card's code and its associated cards.
        CardDialog cardDialog = new CardDialog(DeckDetailActivity.this, cardList.getCardCode(), cardList.getAssociatedCards() );
        cardDialog.show();
    }

    /**
     * @brief: 로그인이 필요할 때 보여주는 다이얼로그
     * */
    private void loginPopup() {
        // The login button starts LoginActivity with request code 2003; onActivityResult reloads
        // the deck and replies for that code whatever the result.
        new CFAlertDialog.Builder (this)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle(getString(R.string.login_popup_title))
                .setMessage(getString(R.string.login_popup_message))
                .addButton(getString(R.string.no), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .addButton(getString(R.string.login_popup_login), -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialogInterface, i) -> {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 2003);
                    dialogInterface.dismiss();
                })
                .show();
    }
    
    /**
     * @brief: 답글에 답글달기 -> 답글 작성 페이지로
     * */
    @Override
    public void onInsertReplySelected(View view, final int position, Integer replyId) {
        // Re-replies need a logged-in user. They open NewReplyActivity for the given reply id with
        // request code 1002, which shares the refresh handling in onActivityResult.
        if(SaveSharedPreference.getUserId(this).equals("")) { // 로그인상태가 아닐경우
            loginPopup();
        } else {
            Intent intent = new Intent(this, NewReplyActivity.class);
            intent.putExtra("id", replyId);
            startActivityForResult(intent,1002);
        }
    }

    /**
     * @brief: 댓글 삭제하기
     * */
    @Override
    public void onDeleteReplySelected(View view, final int position, Integer replyId) {
        // Confirmation dialog shown before a reply is deleted; only YES sends the delete request.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog);

        builder.setTitle(getString(R.string.reply_delete_dialog_title)); // 제목 설정
        builder.setMessage(getString(R.string.reply_delete_dialog_message)); // 내용 설정

// 확인 버튼 설정
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { // YES
                // The position is looked up in the adapter's current items when YES is tapped, not
                // when the dialog was opened.
                final ReplyData currentItem = replyAdapter.items.get(position);
                deleteReply(currentItem);
            }
        });

// 취소 버튼 설정
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { // NO
            }
        });

// 창 띄우기
        builder.show();
    }

    /**
     * @brief: 그래프 세팅하기
     * @details : 마나코스트 그래프 세팅 (bar)
     * */

    public void setGraph(ArrayList<CardList> cardListArray) {
        // Collects the first two distinct regionRef values among section-1 cards, in the order of
        // the sorted list. Once two are stored, the loop stops at the next section-1 card.
        ArrayList<String> regionRefList = new ArrayList<>();
        // RegionRef 데이터 먼저 가져오기
        for (CardList cardList : cardListArray) {
            if (cardList.getSection() == 1) {
                String rf = cardList.getRegionRef();
                if (regionRefList.size() == 0) {
                    regionRefList.add(rf);
                } else if (regionRefList.size() == 1) {
                    if (!regionRefList.get(0).equals(rf)) {
                        regionRefList.add(rf);
                    }
                } else {
                    break;
                }
            }
        }

        // Per-region totals and per-cost counts for each region; cost 7 and above share the last
        // pair.
        int regionACnt = 0;
        int regionBCnt = 0;
        int manaCnt0A = 0;
        int manaCnt0B = 0;
        int manaCnt1A = 0;
        int manaCnt1B = 0;
        int manaCnt2A = 0;
        int manaCnt2B = 0;
        int manaCnt3A = 0;
        int manaCnt3B = 0;
        int manaCnt4A = 0;
        int manaCnt4B = 0;
        int manaCnt5A = 0;
        int manaCnt5B = 0;
        int manaCnt6A = 0;
        int manaCnt6B = 0;
        int manaCnt7A = 0;
        int manaCnt7B = 0;

        // Only section-1 cards are tallied. Each adds its copy count to its region total and to
        // its cost bucket for that region.
        for (CardList cardList : cardListArray) {
            if (cardList.getSection() == 1) {//section이 1일 때만
                // region ref 가져오기
                if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                    regionACnt += cardList.getCount();
                } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                    regionBCnt += cardList.getCount();
                }
                // 수치 가져오기
                if (cardList.getCost() == 0) {
                    if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                        manaCnt0A += cardList.getCount();
                    } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                        manaCnt0B += cardList.getCount();
                    }
                } else if (cardList.getCost() == 1) {
                    if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                        manaCnt1A += cardList.getCount();
                    } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                        manaCnt1B += cardList.getCount();
                    }
                } else if (cardList.getCost() == 2) {
                    if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                        manaCnt2A += cardList.getCount();
                    } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                        manaCnt2B += cardList.getCount();
                    }
                } else if (cardList.getCost() == 3) {
                    if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                        manaCnt3A += cardList.getCount();
                    } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                        manaCnt3B += cardList.getCount();
                    }
                } else if (cardList.getCost() == 4) {
                    if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                        manaCnt4A += cardList.getCount();
                    } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                        manaCnt4B += cardList.getCount();
                    }
                } else if (cardList.getCost() == 5) {
                    if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                        manaCnt5A += cardList.getCount();
                    } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                        manaCnt5B += cardList.getCount();
                    }
                } else if (cardList.getCost() == 6) {
                    if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                        manaCnt6A += cardList.getCount();
                    } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                        manaCnt6B += cardList.getCount();
                    }
                } else if (cardList.getCost() >= 7) {
                    if (cardList.getRegionRef().equals(regionRefList.get(0))) {
                        manaCnt7A += cardList.getCount();
                    } else if (cardList.getRegionRef().equals(regionRefList.get(1))) {
                        manaCnt7B += cardList.getCount();
                    }
                }
            }
        }

        // 지역 shape 설정
        int Dp = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        // The 20dp height is converted to pixels with rounding; at density 2.75 that is 55.5,
        // truncated to 55. Width 0 with a weight equal to the card counts splits the row by region
        // share; for example, 24 and 16 cards give 60% and 40%.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, Dp, regionACnt
        );
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                0, Dp, regionBCnt
        );
        deck_detail_bar_a.setLayoutParams(layoutParams);
        deck_detail_bar_b.setLayoutParams(layoutParams2);

        // barEntry 데이터셋 생성
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Each entry's x value is the mana cost, and its two stacked values are region A's and
        // region B's copy counts at that cost.
        BarEntry be0 = new BarEntry(0, new float[]{manaCnt0A, manaCnt0B});
        BarEntry be1 = new BarEntry(1, new float[]{manaCnt1A, manaCnt1B});
        BarEntry be2 = new BarEntry(2, new float[]{manaCnt2A, manaCnt2B});
        BarEntry be3 = new BarEntry(3, new float[]{manaCnt3A, manaCnt3B});
        BarEntry be4 = new BarEntry(4, new float[]{manaCnt4A, manaCnt4B});
        BarEntry be5 = new BarEntry(5, new float[]{manaCnt5A, manaCnt5B});
        BarEntry be6 = new BarEntry(6, new float[]{manaCnt6A, manaCnt6B});
        BarEntry be7 = new BarEntry(7, new float[]{manaCnt7A, manaCnt7B});

        entries.add(be0);
        entries.add(be1);
        entries.add(be2);
        entries.add(be3);
        entries.add(be4);
        entries.add(be5);
        entries.add(be6);
        entries.add(be7);

        BarDataSet dataSet = new BarDataSet(entries, "dataset");

        // Colours are appended in the same order as regionRefList, so the first colour paints
        // region A's stack segment and the second paints region B's.
        Integer[] colorLists = new Integer[]{};
        Integer index = 0;
        for(String regionRf : regionRefList) {
            // index counts from 1; the first region fills the A icon and bar and every later one
            // fills the B views.
            index ++;
         // A region name not matched by any case adds no colour and leaves that side's icon and
         // bar unchanged.
         switch(regionRf) {
             case "Demacia": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgDemacia, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_demacia).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgDemacia, null));
                 } else {
                     glide.load(R.drawable.icon_demacia).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgDemacia, null));
                 }
                 break;
             }
             case "Ionia": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgIonia, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_ionia).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgIonia, null));
                 } else {
                     glide.load(R.drawable.icon_ionia).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgIonia, null));
                 }
                 break;
             }
             case "Noxus": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgNoxux, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_noxus).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgNoxux, null));
                 } else {
                     glide.load(R.drawable.icon_noxus).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgNoxux, null));
                 }
                 break;
             }
             case "ShadowIsles": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgShadow, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_shadowisles).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgShadow, null));
                 } else {
                     glide.load(R.drawable.icon_shadowisles).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgShadow, null));
                 }
                 break;
             }
             case "Freljord": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgFrel, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_freljord).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgFrel, null));
                 } else {
                     glide.load(R.drawable.icon_freljord).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgFrel, null));
                 }
                 break;
             }
             case "PiltoverZaun": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgPilt, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_piltoverzuan).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgPilt, null));
                 } else {
                     glide.load(R.drawable.icon_piltoverzuan).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgPilt, null));
                 }
                 break;
             }
             case "Bilgewater": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgBilge, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_bilgewater).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgBilge, null));
                 } else {
                     glide.load(R.drawable.icon_bilgewater).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgBilge, null));
                 }
                 break;
             }
             case "Targon": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgTargon, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_targon).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgTargon, null));
                 } else {
                     glide.load(R.drawable.icon_targon).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgTargon, null));
                 }
                 break;
             }
             case "Shurima": {
                 colorLists = ArrayUtils.appendToArray(colorLists, ResourcesCompat.getColor(getResources(), R.color.BgShurima, null));
                 if(index == 1) {
                     glide.load(R.drawable.icon_shurima).into(deck_detail_regionimg_a);
                     deck_detail_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgShurima, null));
                 } else {
                     glide.load(R.drawable.icon_shurima).into(deck_detail_regionimg_b);
                     deck_detail_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BgShurima, null));
                 }
                 break;
             }
         }
        }

        //색깔 리스트에 넣기
        dataSet.setColors(Arrays.asList(colorLists));
        // Value labels are turned off so only bar heights show the counts.
        dataSet.setDrawValues(false);

        BarData data = new BarData(dataSet);

        // 차트 세팅
        chart1.setData(data);
        // Styling removes the grid lines, the y-axis labels and lines, and the legend, leaving
        // only the cost labels on the x axis.
        chart1.getAxisLeft().setDrawGridLines(false);
        chart1.getAxisRight().setDrawGridLines(false);
        chart1.getXAxis().setDrawGridLines(false);
        chart1.getAxisRight().setDrawLabels(false);
        chart1.getAxisLeft().setDrawLabels(false);
        chart1.getAxisRight().setAxisLineColor(Color.TRANSPARENT);
        chart1.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
        chart1.getLegend().setEnabled(false);
        chart1.getXAxis().setTextColor(ResourcesCompat.getColor(getResources(),R.color.TextMain, null));

        Description desciption = new Description();
        // An empty description replaces the chart's default description label so no text appears
        // in the corner.
        desciption.setText("");

        chart1.setDescription(desciption);
        chart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // invalidate redraws with the new data, and touch is disabled so the chart cannot be
        // zoomed or dragged.
        chart1.invalidate();
        chart1.setTouchEnabled(false);
    }

    /**
     * @brief: 답글달기 및 로그인 화면에서 돌아왔을 때 리프레시해주기
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return from login (request 2003) always reloads. Any other request reloads only when
        // data is present and its refresh extra equals ok.
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null && requestCode != 2003) {
            if (data.getStringExtra("refresh").equals("ok")) {
                requestShareDeck(id); // 공유덱 받아오기
                requestReply(id); // 답글 받아오기
            }
        } else if(requestCode == 2003) {
            requestShareDeck(id); // 공유덱 받아오기
            requestReply(id); // 답글 받아오기
        }
    }

    /**
     * @brief: 회원 클릭 시 동작 -> 회원 정보 조회 페이지로
     * */
    @Override
    public void onUserSelected(View view, int position, String userId) {
        // The user detail screen opens only for the ko_KR locale; elsewhere the tap does nothing.
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            Intent intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("user_id", userId);
            startActivity(intent);
        }
    }

    /**
     * @brief: 액티비티가 글라이드를사용할 수 있는지 판단
     * */
    public static boolean isValidContextForGlide(final Context context) {
        // A null context is rejected. An Activity context is rejected when destroyed or finishing.
        // Every other context is accepted.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
