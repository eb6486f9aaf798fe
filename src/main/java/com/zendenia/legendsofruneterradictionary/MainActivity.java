/*
 * Hosts the app's main screen: a tab pager of feature fragments, a header with login/profile and
 * ranking buttons, and an adaptive banner ad. onCreate binds views, asks for storage permissions
 * and builds a tab set that depends on whether the device locale is exactly ko_KR. It then
 * registers for push messages and, if the launch intent carries a positive id, opens the matching
 * detail screen. setHome creates the three home adapters and fills them from the server through
 * Retrofit callbacks that write into those shared adapter fields. Taps on those home lists come
 * back through the interface methods, which start detail activities.
 */
package com.zendenia.legendsofruneterradictionary;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrilio.sap.launcher.Sap_act_main_launcher;
import com.welrilio.sap.utils.Sap_Func;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zendenia.legendsofruneterradictionary.Adapters.CardReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.HomeBbsAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.HomeCardReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.HomeDeckShareAdapter;
import com.zendenia.legendsofruneterradictionary.Data.BbsData;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.CardReply;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.Data.Users;
import com.zendenia.legendsofruneterradictionary.Dialog.FinishDialog;
import com.zendenia.legendsofruneterradictionary.Fragments.BbsFragment;
import com.zendenia.legendsofruneterradictionary.Fragments.BuilderFragment;
import com.zendenia.legendsofruneterradictionary.Fragments.CardFragment;
import com.zendenia.legendsofruneterradictionary.Fragments.DeckShareFragment;
import com.zendenia.legendsofruneterradictionary.Fragments.HomeFragment;
import com.zendenia.legendsofruneterradictionary.Fragments.LibraryFragment;
import com.zendenia.legendsofruneterradictionary.Fragments.QuizFragment;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the selection callbacks of the four list adapters. The home adapters are built with
 * this activity as their listener in setHome, so row taps arrive in the methods below. One
 * onViewSelected serves both OnViewInterface types, since they share its signature.
 */
public class MainActivity extends AppCompatActivity implements CardReplyAdapter.OnViewInterface, HomeBbsAdapter.OnBbsItemSelectedInterface, HomeDeckShareAdapter.OnDeckShareItemSelectedInterface, HomeCardReplyAdapter.OnViewInterface {
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Injected by ButterKnife.bind in onCreate; these are null before that call and again after
     * the binding is unbound.
     */
    @BindView(R.id.login_image_button) ImageView login_image_button;
    @BindView(R.id.main_rank_button) ImageView main_rank_button;

    /**
     * Built once in onCreate, with seven or six pages depending on locale.
     */
    private FragmentPagerItemAdapter adapter;

    /**
     * These three stay null until setHome runs, and the request callbacks dereference them.
     */
    private HomeCardReplyAdapter homeCardReplyAdapter;
    private HomeBbsAdapter homeBbsAdapter;
    private HomeDeckShareAdapter homeDeckShareAdapter;

    /**
     * Request codes passed to startActivityForResult from openLoginActivity; onActivityResult does
     * not branch on them.
     */
    private int LOGIN_ACTIVITY =101;
    private int PROFILE_ACTIVITY =102;
    private int openCnt =0;

    public void requestCoupang(){
    }
    public void requestHomeAd(){
    }
    @OnClick(R.id.game_rank_button)
    void openGameRankActivity() {
        startActivity(new Intent(getApplicationContext(), GameRankActivity.class));
    }
    @OnClick(R.id.main_rank_button)
    void openRankActivity() {
        startActivity(new Intent(getApplicationContext(), UserRankActivity.class));
    }
    @OnClick(R.id.login_image_button)
    void openLoginActivity() {
        // An empty stored user id opens the login screen, and any other value opens the profile
        // screen. The stored id must not be null, or equals throws.
        if(SaveSharedPreference.getUserId(this).equals("")){
            startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), LOGIN_ACTIVITY );
        }else{
            startActivityForResult(new Intent(getApplicationContext(), ProfileActivity.class), PROFILE_ACTIVITY );
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen after setContentView and before main_rank_button is touched in the
        // non-Korean branch, or that field is still null.
        ButterKnife.bind(this);
        // getSupportActionBar returns null when the theme supplies no action bar, so this line
        // relies on the activity's theme having one.
        getSupportActionBar().hide();

        SaveSharedPreference.setViewCount(this,-1);

        // Below API 23 checkPermission is always true, so the request is only made on
        // runtime-permission devices. The answer is not awaited here.
        if(!checkPermission()){
            requestSapPermissions();
        }

        adContainerView = findViewById(R.id.main_ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // Locale.toString gives language_COUNTRY, so only Korean in Korea matches; a plain ko
        // locale takes the else branch. getLocales needs API 24.
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            // Korean tab order is home, deck share, board, quiz, cards, builder, library. The deck
            // share and board pages get an empty user_id argument.
            adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(R.string.top_title0, HomeFragment.class)
                    .add(R.string.top_title1, DeckShareFragment.class, new Bundler().putString("user_id","").get())
                    .add(R.string.top_title2, BbsFragment.class, new Bundler().putString("user_id","").get())
                    .add(R.string.top_title6, QuizFragment.class)
                    .add(R.string.top_title3, CardFragment.class)
                    .add(R.string.top_title4, BuilderFragment.class)
                    .add(R.string.top_title5, LibraryFragment.class)
                    .create());
        }else{
            // Outside ko_KR the rank button is hidden but keeps its space, and the board page is
            // left out, giving six tabs.
            main_rank_button.setVisibility(View.INVISIBLE);
            adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(),FragmentPagerItems.with(this)
                    .add(R.string.top_title0, HomeFragment.class)
                    .add(R.string.top_title1, DeckShareFragment.class, new Bundler().putString("user_id","").get())
                    .add(R.string.top_title6, QuizFragment.class)
                    .add(R.string.top_title3, CardFragment.class)
                    .add(R.string.top_title4, BuilderFragment.class)
                    .add(R.string.top_title5, LibraryFragment.class)
                    .create());
        }

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // A limit of 6 keeps every page alive in both layouts. With 7 pages, no page is more than
        // 6 away from the current one, so fragments are not destroyed and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(6);
        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        // SmartTabLayout reads its titles from the pager's adapter, so it is attached after
        // setAdapter.
        viewPagerTab.setViewPager(viewPager);
        // Token upload and topic subscription both run on every creation of this activity.
        getFCMToken();
        registerFCM();

        Intent get=getIntent();
        int id=get.getIntExtra("id",0);
        String type=get.getStringExtra("type");
        // A positive id in the launch intent routes to a detail screen: type "bbs" opens the board
        // post, and any other type opens the deck detail. type must be non-null whenever id is
        // above 0, or equals throws.
        if(id>0){
            if(type.equals("bbs")){
                Intent intent = new Intent(this, BbsDetailActivity.class);
                //id데이터를 intent로 전달
                intent.putExtra("id", id);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, DeckDetailActivity.class);
                //id데이터를 intent로 전달
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission dialog pauses this activity, so the resume after it closes checks again.
        // These two calls run on every resume once both storage permissions are held.
        if(checkPermission()){
            Sap_Func.setNotiBarLockScreen(this,false);
            Sap_act_main_launcher.initsapStart(this,"YOUR_SAP_APP_ID",true,true);
        }

    }
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; FinishDialog takes
        // over.
        new FinishDialog(this).show();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Releases Glide's in-memory cache when the system reports low memory.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the level through so that Glide trims its caches to match it.
        Glide.get(this).trimMemory(level);
    }

    public void getFCMToken(){
        // Passing this activity scopes the listener to it: the Tasks API removes it when the
        // activity stops, so a token arriving after that is not stored.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        // The token is saved locally first, then copied into the stored user
                        // record and sent to the server.
                        SaveSharedPreference.setFcmToken(getApplicationContext(),newToken);
                        Users user = SaveSharedPreference.getUser(getApplicationContext());
                        user.setFcm_token(newToken);
                        updateServerToken(user);
                    }
                });

    }
    public void updateServerToken(Users user){
        // A new Retrofit client is built for each call; the service interface and server address
        // come from APIService.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService service = retrofit.create(APIService.class);

        retrofit2.Call<ResponseBody> request = service.updateFCMToken(user);
        // Any HTTP reply, including error statuses, lands in onResponse and is ignored. Only
        // transport failures are logged.
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Err",String.valueOf(t.getMessage()));
            }
        });
    }
    public void registerFCM(){
        // Korean-in-Korea devices subscribe to notice and all other devices to notice_en, so each
        // device joins exactly one of the two notice topics.
        String topic="";
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            topic="notice";
        }else{
            topic="notice_en";
        }
        // The subscription result is not inspected.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }
    /**
     * The adapters must exist before the three requests run, because each request callback calls
     * setItems on them; a request method called before setHome fails on a null adapter. The
     * requests run in parallel, so their responses may arrive in any order.
     */
    public void setHome(){
        homeCardReplyAdapter = new HomeCardReplyAdapter(Glide.with(this), this, this);
        homeBbsAdapter = new HomeBbsAdapter(Glide.with(this), this, this);
        // The deck share adapter also receives the full card list from CardListUtil.
        homeDeckShareAdapter = new HomeDeckShareAdapter(Glide.with(this), this, this, CardListUtil.getCardLists(this));
        requestHomeAd();
        requestCoupang();
        requestHomeDeckshare();
        requestHomeBbs();
        requestHomeCardReply();
    }

    public void requestHomeCardReply(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        // Both locale branches send the same request and feed the same adapter.
        if (getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            retrofit2.Call<ArrayList<CardReply>> request = service.homeCardReplyRequest();
            request.enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(retrofit2.Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    // Retrofit delivers this on the main thread. body() is null for a non-2xx
                    // status, and that null is passed to setItems as is.
                    ArrayList<CardReply> res = response.body();
                    homeCardReplyAdapter.setItems(res);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    Log.e("Err",String.valueOf(t.getMessage()));
                }
            });
        }else {
            retrofit2.Call<ArrayList<CardReply>> request = service.homeCardReplyRequest();
            request.enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(retrofit2.Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    ArrayList<CardReply> res = response.body();
                    homeCardReplyAdapter.setItems(res);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    Log.e("Err",String.valueOf(t.getMessage()));
                }
            });
        }
    }
    public void requestHomeBbs(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        // Both branches send the same board request into homeBbsAdapter.
        if (getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            retrofit2.Call<ArrayList<BbsData>> request = service.homebbsRequest();
            request.enqueue(new Callback<ArrayList<BbsData>>() {
                @Override
                public void onResponse(retrofit2.Call<ArrayList<BbsData>> call, Response<ArrayList<BbsData>> response) {
                    // body() is null for a non-2xx status and goes to setItems unchanged.
                    ArrayList<BbsData> res = response.body();
                    homeBbsAdapter.setItems(res);
                }

                @Override
                public void onFailure(Call<ArrayList<BbsData>> call, Throwable t) {
                    Log.e("Err",String.valueOf(t.getMessage()));
                }
            });
        }else{
            retrofit2.Call<ArrayList<BbsData>> request = service.homebbsRequest();
            request.enqueue(new Callback<ArrayList<BbsData>>() {
                @Override
                public void onResponse(retrofit2.Call<ArrayList<BbsData>> call, Response<ArrayList<BbsData>> response) {
                    ArrayList<BbsData> res = response.body();
                    homeBbsAdapter.setItems(res);
                }

                @Override
                public void onFailure(Call<ArrayList<BbsData>> call, Throwable t) {
                    Log.e("Err",String.valueOf(t.getMessage()));
                }
            });
        }
    }
    public void requestHomeDeckshare(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        // Both branches send the same deck share request into homeDeckShareAdapter.
        if (getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            retrofit2.Call<ArrayList<DeckShareList>> request = service.homeDeckshareRequest();
            request.enqueue(new Callback<ArrayList<DeckShareList>>() {
                @Override
                public void onResponse(retrofit2.Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                    // body() is null for a non-2xx status and goes to setItems unchanged.
                    ArrayList<DeckShareList> res = response.body();
                    homeDeckShareAdapter.setItems(res);
                }

                @Override
                public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                    Log.e("Err",String.valueOf(t.getMessage()));
                }
            });
        }else {
            retrofit2.Call<ArrayList<DeckShareList>> request = service.homeDeckshareRequest();
            request.enqueue(new Callback<ArrayList<DeckShareList>>() {
                @Override
                public void onResponse(retrofit2.Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                    ArrayList<DeckShareList> res = response.body();
                    homeDeckShareAdapter.setItems(res);
                }

                @Override
                public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                    Log.e("Err",String.valueOf(t.getMessage()));
                }
            });
        }
    }

    @Override
    public void onViewSelected(View v, int position, String cardCode) {

        // The card is looked up by its code so that its name and associated cards can travel with
        // the code. The result comes back under request code 2000.
        Intent intent = new Intent(this, CardReplyActivity.class);
        CardList card=CardListUtil.getCardFromCode(cardCode,this);
        intent.putExtra("cardCode", cardCode);
        intent.putExtra("name", card.getName());
        intent.putExtra("associatedCards", card.getAssociatedCards());
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onBbsItemSelected(View v, int position, Integer id) {
        // Opens the post detail for the tapped id under request code 1001, the same code the deck
        // share handler uses.
        Intent intent = new Intent(this, BbsDetailActivity.class);

        //id데이터를 intent로 전달
        intent.putExtra("id", id);
        //운영체제에 startActivityForResult를 요청
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onDeckShareItemSelected(View v, int position, Integer id) {
        // Opens the deck detail for the tapped id, also under request code 1001.
        Intent intent = new Intent(this, DeckDetailActivity.class);

        //id데이터를 intent로 전달
        intent.putExtra("id", id);
        //운영체제에 startActivityForResult를 요청
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates, which lets FragmentActivity forward results to fragments that started
        // activities. Codes 101, 102, 1001 and 2000 get no handling of their own here.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void loadBanner() {
        // A fresh AdView replaces whatever the container held, so calling loadBanner again does
        // not stack banners.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerAd_main));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the default display's width from pixels to dp for the adaptive size. For example,
     * 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Both read and write storage must be granted. Before API 23, permissions are granted at
     * install time, so the method returns true.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }

    }
    /**
     * Asks for both storage permissions with request code 0; the outcome is picked up by
     * checkPermission in onResume. Any exception is caught and dropped, so onCreate continues.
     */
    private void requestSapPermissions() {
        try{
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }catch(Exception e){

        }
    }
}
