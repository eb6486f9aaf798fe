/*
 * Shows a paged feed of shared decks from a web service, with tabs for sort order, the signed-in
 * user's own posts and replies, and links to search, create and detail screens. Every tab sets the
 * shared order and isReply fields and then calls reset, which clears the adapter and calls request
 * for the first page. request picks one of four Retrofit endpoints by isReply and device locale.
 * The offset it sends is the item count minus the ad count, both of which the scroll listener
 * reads from the layout. The loading flag keeps the scroll listener to one page request at a time,
 * and isEnd stops paging once the server returns an empty page.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendenia.legendsofruneterradictionary.APIService;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckShareAdapter;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.DeckDetailActivity;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;
import com.zendenia.legendsofruneterradictionary.LoginActivity;
import com.zendenia.legendsofruneterradictionary.NewDeckActivity;
import com.zendenia.legendsofruneterradictionary.R;
import com.zendenia.legendsofruneterradictionary.SearchDeckActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the adapter's selection callback, so a tap on a deck row arrives at
 * onDeckShareItemSelected.
 */
public class DeckShareFragment extends Fragment implements DeckShareAdapter.OnDeckShareItemSelectedInterface {
    @BindView(R.id.deckshareRecyclerView)
    RecyclerView deckshareRecyclerView;
    @BindView(R.id.deckshare_order_like)
    TextView deckshare_order_like;
    @BindView(R.id.deckshare_order_recent)
    TextView deckshare_order_recent;
    @BindView(R.id.deckshare_order_hot)
    TextView deckshare_order_hot;
    @BindView(R.id.deckshare_order_user_id)
    TextView deckshare_order_user_id;
    @BindView(R.id.deckshare_reply_user_id)
    TextView deckshare_reply_user_id;
    @BindView(R.id.deckshare_search_open)
    ImageView deckshare_search_open;
    @BindView(R.id.deckshare_order_search)
    TextView deckshare_order_search;

    private DeckShareAdapter deckShareAdapter;
    private int LOGIN_ACTIVITY = 101;
    private int PROFILE_ACTIVITY = 102;
    /**
     * Holds either a sort key ("recent", "like", "hot") or a user id. It is sent as the first
     * argument of every feed request.
     */
    private String order = "recent";
    /**
     * When true, request calls the reply endpoints instead of the deck endpoints, still passing
     * order as the user id.
     */
    private boolean isReply = false;
    /**
     * An empty string means the general feed. A non-empty id puts the fragment in profile mode for
     * that user.
     */
    private String user_id_for_detail = "";
    /**
     * When true, the scroll listener may fetch the next page. request clears it, and each callback
     * sets it again, except when the call was cancelled.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back empty. Further requests show a toast instead of calling the
     * server until reset clears it.
     */
    private boolean isEnd = false;
    private ArrayList<DeckShareList> deckShareLists = new ArrayList<>();
    /**
     * The most recent call, kept so reset can cancel an answer that belongs to the list it is
     * about to clear.
     */
    private Call<ArrayList<DeckShareList>> pending;

    /**
     * Set by the scroll listener and zeroed by reset. totalItemCount minus totalAdsCount is the
     * paging offset.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount, totalAdsCount;

    private View clickedView;

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * onCreateView replaces this value with the "user_id" argument, so the argument bundle decides
     * the mode.
     */
    public DeckShareFragment(String user_id){
        this.user_id_for_detail = user_id;
    }
    public DeckShareFragment(){}

    @OnClick(R.id.new_deckshare_button)
    void openDeckShareActivity(){
        // An empty stored user id counts as signed out, so the login dialog opens instead of the
        // deck editor.
        if(SaveSharedPreference.getUserId(getContext()).equals("")){
            loginPopup();
            return;
        } else {
            Intent intent = new Intent(getContext(), NewDeckActivity.class);
            intent.putExtra("isInsert", true);

            // onActivityResult reloads the feed when this screen returns the extra "refresh" set
            // to "ok".
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * Greys out all five tabs. Each tab handler calls this first and then highlights only its own
     * tab.
     */
    private void resetButtonSet(){
        deckshare_order_hot.setTextColor(getResources().getColor(R.color.TextSub));
        deckshare_order_hot.setTypeface(null, Typeface.NORMAL);
        deckshare_order_like.setTextColor(getResources().getColor(R.color.TextSub));
        deckshare_order_like.setTypeface(null, Typeface.NORMAL);
        deckshare_order_recent.setTextColor(getResources().getColor(R.color.TextSub));
        deckshare_order_recent.setTypeface(null, Typeface.NORMAL);
        deckshare_order_user_id.setTextColor(getResources().getColor(R.color.TextSub));
        deckshare_order_user_id.setTypeface(null, Typeface.NORMAL);
        deckshare_reply_user_id.setTextColor(getResources().getColor(R.color.TextSub));
        deckshare_reply_user_id.setTypeface(null, Typeface.NORMAL);
    }

    @OnClick(R.id.deckshare_order_like)
    void requestDeckByLike(){
        resetButtonSet();
        deckshare_order_like.setTextColor(Color.WHITE);
        deckshare_order_like.setTypeface(null, Typeface.BOLD);

        // The sort key replaces any user id in order, and reset reloads from offset 0 with the new
        // key.
        order = "like";
        isReply = false;
        reset();
    }

    @OnClick(R.id.deckshare_order_recent)
    void requestDeckByRecent(){
        resetButtonSet();
        deckshare_order_recent.setTextColor(Color.WHITE);
        deckshare_order_recent.setTypeface(null, Typeface.BOLD);

        order = "recent";
        isReply = false;
        reset();
    }

    @OnClick(R.id.deckshare_order_hot)
    void requestDeckByHot(){
        resetButtonSet();
        deckshare_order_hot.setTextColor(Color.WHITE);
        deckshare_order_hot.setTypeface(null, Typeface.BOLD);

        order = "hot";
        isReply = false;
        reset();
    }

    @OnClick(R.id.deckshare_order_user_id)
    void requestDeckByUserId(){
        // Goes ahead when either a stored login or a profile id exists. With neither there is no
        // user to filter by.
        if(SaveSharedPreference.getUserId(getContext()).equals("") && user_id_for_detail.equals("")){
            loginPopup();
        } else {
            resetButtonSet();
            deckshare_order_user_id.setTextColor(Color.WHITE);
            deckshare_order_user_id.setTypeface(null, Typeface.BOLD);

            // A profile id takes priority, so in profile mode this tab shows that user's decks,
            // not the viewer's.
            if(user_id_for_detail.equals("")) {
                order = SaveSharedPreference.getUserId(getContext());
            } else {
                order = user_id_for_detail;
            }
            isReply = false;

            reset();
        }
    }
    @OnClick(R.id.deckshare_reply_user_id)
    void requestDeckReplyByUserId(){
        if(SaveSharedPreference.getUserId(getContext()).equals("") && user_id_for_detail.equals("")){
            loginPopup();
        } else {
            resetButtonSet();
            deckshare_reply_user_id.setTextColor(Color.WHITE);
            deckshare_reply_user_id.setTypeface(null, Typeface.BOLD);

            if(user_id_for_detail.equals("")) {
                order = SaveSharedPreference.getUserId(getContext());
            } else {
                order = user_id_for_detail;
            }
            // The same user-id order as the posts tab, but request then calls the reply endpoints.
            isReply = true;

            reset();
        }
    }

    @OnClick(R.id.deckshare_search_open)
    void openSearchDeck(){
        // The search screen's result comes back through onActivityResult, which reloads only on a
        // "refresh" of "ok".
        startActivityForResult(new Intent(getContext(), SearchDeckActivity.class), 1005);
    }

    @OnClick(R.id.deckshare_order_search)
    void openSearchDeck2(){
        startActivityForResult(new Intent(getContext(), SearchDeckActivity.class), 1005);
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deckshare, container, false);
        ButterKnife.bind(this, view);

        // The card list goes to the adapter alongside the Glide loader and this fragment as the
        // tap callback.
        ArrayList cardLists = CardListUtil.getCardLists(getContext());


        deckShareAdapter = new DeckShareAdapter(
                Glide.with(getContext()),
                this::onDeckShareItemSelected,
                getContext(),
                cardLists
        );

        // A single-span vertical staggered grid works as a plain list. Its first-visible query
        // still returns one position per span.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        deckshareRecyclerView.setLayoutManager(layoutManager);
        deckshareRecyclerView.setAdapter(deckShareAdapter);
        deckshareRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                int [] firstVisibleItems = null;
                // Passing null makes the manager allocate an array sized to the span count, here
                // one element.
                firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);

                if(firstVisibleItems != null && firstVisibleItems.length > 0){
                    pastVisibleItems = firstVisibleItems[0];
                }

                // Load the next page once the end of the list is visible
                if(loading){
                    // Example: 5 children visible, first visible position 15, 20 items in total. 5
                    // + 15 >= 20, so the next page loads. Clearing loading first keeps further
                    // scroll events from firing duplicates.
                    if((visibleItemCount + pastVisibleItems) >= totalItemCount){
                        loading = false;
                        request();
                    }
                }

            }
        });

        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.deckshare_swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reset starts the reload. The spinner is hidden right away instead of waiting for
                // the response.
                reset();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The fragment must be created with a bundle holding a non-null "user_id". An empty value
        // selects the general feed.
        user_id_for_detail = getArguments().getString("user_id");

        if(user_id_for_detail.equals("")) {
            request();
        } else {
            resetButtonSet();
            // Profile mode hides search and the sort tabs, leaving only the chosen user's posts
            // and replies tabs, with posts preselected.
            deckshare_order_search.setVisibility(View.GONE);
            deckshare_order_like.setVisibility(View.GONE);
            deckshare_order_recent.setVisibility(View.GONE);
            deckshare_order_hot.setVisibility(View.GONE);
            deckshare_search_open.setVisibility(View.GONE);
            deckshare_order_user_id.setTextColor(Color.WHITE);
            deckshare_order_user_id.setTypeface(null, Typeface.BOLD);

            order = user_id_for_detail;
            isReply = false;

            request();
        }

        return view;
    }



    /**
     * Clears the list and every counter before fetching, so the next request sends offset "0".
     */
    public void reset(){
        isEnd = false;
        deckShareAdapter.clearItems();
        pastVisibleItems = 0;
        visibleItemCount = 0;
        totalItemCount = 0;
        totalAdsCount = 0;

        // The answer to a request still under way belongs to the list just cleared.
        if(pending != null) pending.cancel();
        // Runs even while the cancelled call's failure callback is pending. That callback leaves
        // loading alone, so only this new request sets it again.
        request();
    }

    public void request(){
        // A caller past the end gets a toast and no network call. Only reset clears isEnd.
        if(isEnd == true) {
            Toast.makeText(getContext(), getString(R.string.last_post_toast), Toast.LENGTH_LONG).show();
            return;
        }



        // Blocks scroll-triggered requests until this call's callback sets loading to true again.
        loading = false;
        // A new Retrofit client and service are built on each request.
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);

        if(isReply) {
            // Only a first locale of exactly "ko_KR" uses the Korean endpoint. Every other locale
            // uses the _en variant.
            if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")){
                // The offset is visible list items minus ads. Example: 20 items and 0 ads send
                // "20".
                pending = service.deckShareReplyRequest(order, String.valueOf(totalItemCount - totalAdsCount));
                pending.enqueue(new Callback<ArrayList<DeckShareList>>() {
                            @Override
                            public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                                // A non-success response sets loading to true and leaves the items
                                // alone, so the next scroll to the end asks for the same offset
                                // again.
                                if(!response.isSuccessful()) {
                                    loading = true;
                                    return;
                                }
                                ArrayList<DeckShareList> temp = response.body();
                                // An empty page marks the end of the feed. It does not clear the
                                // list.
                                if(temp.size() == 0) {
                                    isEnd = true;
                                    loading = true;
                                    return;
                                }

                                // The page goes to the adapter, and loading is set afterwards so
                                // the scroll listener sees the new item count.
                                deckShareAdapter.setItems(temp);
                                loading = true;
                            }

                            @Override
                            public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                                Log.e("Err", String.valueOf(t.getMessage()));
                                // A call cancelled by reset leaves loading false, so the
                                // superseded request cannot start paging. The replacement request
                                // sets it instead.
                                if(!call.isCanceled()) loading = true;
                            }
                        });
            } else {
                // Same handling as the Korean reply branch, against the _en reply endpoint.
                pending = service.deckShareReplyRequest_en(order, String.valueOf(totalItemCount - totalAdsCount));
                pending.enqueue(new Callback<ArrayList<DeckShareList>>() {
                            @Override
                            public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                                if(!response.isSuccessful()) {
                                    loading = true;
                                    return;
                                }
                                ArrayList<DeckShareList> temp = response.body();
                                if(temp.size() == 0) {
                                    isEnd = true;
                                    loading = true;
                                    return;
                                }

                                deckShareAdapter.setItems(temp);
                                loading = true;
                            }

                            @Override
                            public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                                Log.e("Err", String.valueOf(t.getMessage()));
                                if(!call.isCanceled()) loading = true;
                            }
                        });
            }

        } else {
            if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")){
                // The deck feed for the Korean locale, with the same empty-page and failure rules
                // as the reply branches.
                pending = service.deckShareRequest(order, String.valueOf(totalItemCount - totalAdsCount));
                pending.enqueue(new Callback<ArrayList<DeckShareList>>() {
                            @Override
                            public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                                if(!response.isSuccessful()) {
                                    loading = true;
                                    return;
                                }
                                ArrayList<DeckShareList> temp = response.body();
                                if(temp.size() == 0) {
                                    isEnd = true;
                                    loading = true;
                                    return;
                                }

                                deckShareAdapter.setItems(temp);
                                loading = true;
                            }

                            @Override
                            public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                                Log.e("Err", String.valueOf(t.getMessage()));
                                if(!call.isCanceled()) loading = true;
                            }
                        });
            } else {
                // The deck feed for every other locale, handled the same way.
                pending = service.deckShareRequest_en(order, String.valueOf(totalItemCount - totalAdsCount));
                pending.enqueue(new Callback<ArrayList<DeckShareList>>() {
                            @Override
                            public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                                if(!response.isSuccessful()) {
                                    loading = true;
                                    return;
                                }
                                ArrayList<DeckShareList> temp = response.body();
                                if(temp.size() == 0) {
                                    isEnd = true;
                                    loading = true;
                                    return;
                                }

                                deckShareAdapter.setItems(temp);
                                loading = true;
                            }

                            @Override
                            public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                                Log.e("Err", String.valueOf(t.getMessage()));
                                if(!call.isCanceled()) loading = true;
                            }
                        });
            }

        }


    }


    @Override
    public void onDeckShareItemSelected(View clicked, int pos, Integer id) {
        clickedView = clicked;
        // The tapped row stays disabled until onActivityResult runs, so a quick second tap cannot
        // open a second detail screen.
        clicked.setEnabled(false);

        Intent intent = new Intent(getContext(), DeckDetailActivity.class);
        intent.putExtra("id", id);
        // The deck id travels as the "id" extra. A "refresh" of "ok" in the result reloads the
        // feed.
        startActivityForResult(intent, 1001);
    }


    /**
     * The two-button dialog either dismisses or opens the login screen. No request code is used,
     * so no result comes back here.
     */
    private void loginPopup(){
        new CFAlertDialog.Builder(getContext())
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle(getString(R.string.login_popup_title))
                .setMessage(getString(R.string.login_popup_message))

                .addButton(getString(R.string.no), -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                    dialog.dismiss();
                })
                .addButton(getString(R.string.login_popup_login), -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                    Intent loginint = new Intent(getContext(), LoginActivity.class);
                    startActivity(loginint);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The row is re-enabled for any request code, before the data check, so it comes back even
        // when no data is returned.
        if(clickedView != null) clickedView.setEnabled(true);
        // No result data means no reload.
        if(data == null) return;


        // 데이터 가져오기
        String info_refresh = data.getStringExtra("refresh");

        // Only a "refresh" extra equal to "ok" reloads the list from the start.
        if(info_refresh.equals("ok")) {
            reset();
        }
    }

    /**
     * Builds an adaptive banner, and removes any earlier views first so the container holds only
     * this ad.
     */
    private void loadBanner() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.bannerAd_deckshare));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The ad width is in dp. Example: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }
}
