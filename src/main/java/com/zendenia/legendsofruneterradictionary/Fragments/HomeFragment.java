/*
 * Builds a home screen of three lists (shared decks, card comments and board posts), each filled
 * asynchronously from a server call picked by the device locale. onCreateView binds the views,
 * creates the three adapters with their layout managers, and only then calls setHome, because
 * every success callback writes into one of those adapters. Taps on list items come back through
 * the adapter listener interfaces this fragment implements, and each tap opens a detail activity
 * with the item's id or code passed as an intent extra.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zendenia.legendsofruneterradictionary.APIService;
import com.zendenia.legendsofruneterradictionary.Adapters.CardReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.HomeBbsAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.HomeCardReplyAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.HomeDeckShareAdapter;
import com.zendenia.legendsofruneterradictionary.BbsDetailActivity;
import com.zendenia.legendsofruneterradictionary.CardReplyActivity;
import com.zendenia.legendsofruneterradictionary.Data.BbsData;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.CardReply;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.DeckDetailActivity;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends Fragment implements CardReplyAdapter.OnViewInterface,
        HomeBbsAdapter.OnBbsItemSelectedInterface, HomeDeckShareAdapter.OnDeckShareItemSelectedInterface, HomeCardReplyAdapter.OnViewInterface {
    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null before that call.
     */
    @BindView(R.id.home_fragment__recyclerview_cardreply) RecyclerView home_fragment__recyclerview_cardreply;
    @BindView(R.id.home_fragment__recyclerview_bbs) RecyclerView home_fragment__recyclerview_bbs;
    @BindView(R.id.home_fragment__recyclerview_deckshare) RecyclerView home_fragment__recyclerview_deckshare;
    @BindView(R.id.home_fragment_bbs_title) LinearLayout home_fragment_bbs_title;

    /**
     * Created in onCreateView; the Retrofit callbacks in the three request methods replace their
     * contents with server results.
     */
    private HomeBbsAdapter homeBbsAdapter;
    private HomeDeckShareAdapter homeDeckShareAdapter;
    private HomeCardReplyAdapter homeCardReplyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any of the @BindView fields below are touched.
        ButterKnife.bind(this, v);

        Context context = getContext();
        ArrayList<CardList> cardLists = CardListUtil.getCardLists(context);
        // Glide.with(context) ties image loads to the hosting activity's lifecycle, while the
        // other two adapters use Glide.with(this), which ties them to this fragment's lifecycle.
        homeDeckShareAdapter = new HomeDeckShareAdapter(Glide.with(context), this, context, cardLists);
        // One span in HORIZONTAL orientation gives a single row that scrolls sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        home_fragment__recyclerview_deckshare.setLayoutManager(layoutManager);
        home_fragment__recyclerview_deckshare.setAdapter(homeDeckShareAdapter);

        homeCardReplyAdapter = new HomeCardReplyAdapter(Glide.with(this), this, context);
        // One span in VERTICAL orientation behaves as a plain vertical list.
        StaggeredGridLayoutManager layoutCardReplyManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutCardReplyManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        home_fragment__recyclerview_cardreply.setLayoutManager(layoutCardReplyManager);
        home_fragment__recyclerview_cardreply.setAdapter(homeCardReplyAdapter);

        homeBbsAdapter = new HomeBbsAdapter(Glide.with(this), context, this);
        StaggeredGridLayoutManager layoutBbsManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutBbsManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        home_fragment__recyclerview_bbs.setLayoutManager(layoutBbsManager);
        home_fragment__recyclerview_bbs.setAdapter(homeBbsAdapter);

        // The three requests run independently, so their lists can fill in any order.
        setHome();

        return v;
    }

    public void setHome() {
        requestHomeBbs();
        requestHomeDeckshare();
        requestHomeCardReply();
    }

    /**
     * Chooses the endpoint from the first locale. An exact "ko_KR" match uses the Korean request,
     * a two-letter prefix of "pt" uses the _pt request, and everything else uses _en. For example,
     * "pt_BR" gives "pt" and the _pt request, while "en_US" or "ko" alone fall through to _en.
     */
    public void requestHomeCardReply() {
        // A new Retrofit instance is built on each call. Gson turns the JSON body into the typed
        // list.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create()).build();

        APIService service = retrofit.create(APIService.class);

        String language = getResources().getConfiguration().getLocales().get(0).toString().substring(0,2);
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            service.homeCardReplyRequest().enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    // Retrofit on Android delivers callbacks on the main thread, so the adapter
                    // can be updated directly. A non-2xx response returns early and leaves the
                    // list showing its previous items.
                    if(!response.isSuccessful()) return;
                    ArrayList<CardReply> cardReplies = response.body();
                    homeCardReplyAdapter.setItems(cardReplies);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    // Failures are only logged and leave the list as it was. String.valueOf turns
                    // a null message into the text "null".
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        } else if(language.equals("pt")) {
            service.homeCardReplyRequest_pt().enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    if(!response.isSuccessful()) return;
                    ArrayList<CardReply> cardReplies = response.body();
                    homeCardReplyAdapter.setItems(cardReplies);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        } else {
            service.homeCardReplyRequest_en().enqueue(new Callback<ArrayList<CardReply>>() {
                @Override
                public void onResponse(Call<ArrayList<CardReply>> call, Response<ArrayList<CardReply>> response) {
                    if(!response.isSuccessful()) return;
                    ArrayList<CardReply> cardReplies = response.body();
                    homeCardReplyAdapter.setItems(cardReplies);
                }

                @Override
                public void onFailure(Call<ArrayList<CardReply>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    public void requestHomeBbs() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create()).build();

        APIService service = retrofit.create(APIService.class);
        // Compares the full locale string here, with no two-letter prefix as in
        // requestHomeCardReply.
        String language = getResources().getConfiguration().getLocales().get(0).toString();
        if(language.equals("ko_KR")) {
            service.homebbsRequest().enqueue(new Callback<ArrayList<BbsData>>() {
                @Override
                public void onResponse(Call<ArrayList<BbsData>> call, Response<ArrayList<BbsData>> response) {
                    if(!response.isSuccessful()) return;
                    ArrayList<BbsData> bbsDataList = response.body();

                    homeBbsAdapter.setItems(bbsDataList);
                }

                @Override
                public void onFailure(Call<ArrayList<BbsData>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        } else {
            // For any locale other than "ko_KR", the board title and list are hidden. The same
            // request still runs and fills the hidden adapter.
            home_fragment_bbs_title.setVisibility(View.GONE);
            home_fragment__recyclerview_bbs.setVisibility(View.GONE);
            service.homebbsRequest().enqueue(new Callback<ArrayList<BbsData>>() {
                @Override
                public void onResponse(Call<ArrayList<BbsData>> call, Response<ArrayList<BbsData>> response) {
                    if(!response.isSuccessful()) return;
                    ArrayList<BbsData> bbsDataList = response.body();

                    homeBbsAdapter.setItems(bbsDataList);
                }

                @Override
                public void onFailure(Call<ArrayList<BbsData>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    public void requestHomeDeckshare() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create()).build();

        APIService service = retrofit.create(APIService.class);
        String language = getResources().getConfiguration().getLocales().get(0).toString();
        // Only an exact "ko_KR" uses the Korean deck request. Every other locale, "pt" included,
        // uses the _en request.
        if(language.equals("ko_KR")) {
            service.homeDeckshareRequest().enqueue(new Callback<ArrayList<DeckShareList>>() {
                @Override
                public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                    if(!response.isSuccessful()) return;
                    ArrayList<DeckShareList> deckShareLists = response.body();

                    homeDeckShareAdapter.setItems(deckShareLists);
                }

                @Override
                public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        } else {
            service.homeDeckshareRequest_en().enqueue(new Callback<ArrayList<DeckShareList>>() {
                @Override
                public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                    if(!response.isSuccessful()) return;
                    ArrayList<DeckShareList> deckShareLists = response.body();

                    homeDeckShareAdapter.setItems(deckShareLists);
                }

                @Override
                public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Looks up the tapped card in the local card list by its code and passes the code, name and
     * associated cards to CardReplyActivity.
     */
    @Override
    public void onViewSelected(View clickedView, int position, String cardCode) {
        Intent intent = new Intent(getContext(), CardReplyActivity.class);
        CardList card = CardListUtil.getCardFromCode(cardCode, getContext());

        intent.putExtra("cardCode", cardCode);
        intent.putExtra("name", card.getName());
        intent.putExtra("associatedCards", card.getAssociatedCards());

        // Started for a result with request code 2000.
        startActivityForResult(intent, 2000);
    }

    /**
     * Opens the post detail screen for the tapped board item, passing its server id as "id".
     */
    @Override
    public void onBbsItemSelected(View clickedView, int position, Integer bbsDataId) {
        Intent intent = new Intent(getContext(), BbsDetailActivity.class);
        intent.putExtra("id", bbsDataId);

        startActivityForResult(intent, 1001);
    }

    /**
     * Opens the deck detail screen with the deck's id. It uses the same request code 1001 as the
     * board tap.
     */
    @Override
    public void onDeckShareItemSelected(View clickedView, int position, Integer deckId) {
        Intent intent = new Intent(getContext(), DeckDetailActivity.class);
        intent.putExtra("id", deckId);

        startActivityForResult(intent, 1001);
    }
}
