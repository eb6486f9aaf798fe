/*
 * Shows the board's posts in a one-column list, fetching them from the server a page at a time
 * with the current item count as the offset. The loading flag gates paging: a request clears it
 * and a response sets it again, so scrolling to the end starts at most one request per response.
 * An empty page sets isEnd, after which request only shows a toast. A swipe refresh or a detail
 * screen's refresh result calls reset, which clears the list and counters and fetches again from
 * offset zero.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zendenia.legendsofruneterradictionary.APIService;
import com.zendenia.legendsofruneterradictionary.Adapters.BbsAdapter;
import com.zendenia.legendsofruneterradictionary.BbsDetailActivity;
import com.zendenia.legendsofruneterradictionary.Data.BbsData;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BbsFragment extends Fragment implements BbsAdapter.OnBbsItemSelectedInterface {
    @BindView(R.id.bbsRecyclerView)
    RecyclerView bbsRecyclerView;

    private BbsAdapter bbsAdapter;
    private String user_id_for_detail = "";
    /**
     * True only while a scroll to the end may start the next request; after a failed request it
     * stays false, so only reset fetches again.
     */
    private boolean loading = false;
    private boolean isEnd = false;

    /**
     * Counts from the last scroll; totalItemCount also serves as the next request's offset.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount;

    /**
     * The item that stays disabled while its detail screen is open.
     */
    private View clickedView;

    public BbsFragment(){}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs, container, false);
        ButterKnife.bind(this, view);

        bbsAdapter = new BbsAdapter(
                Glide.with(getContext()),
                getContext(),
                this::onBbsItemSelected
        );

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        bbsRecyclerView.setLayoutManager(layoutManager);
        bbsRecyclerView.setAdapter(bbsAdapter);
        bbsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                int [] firstVisibleItems = null;
                // Passing null lets the layout manager allocate an array with one entry per span;
                // with one span only index 0 matters.
                firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);

                if(firstVisibleItems != null && firstVisibleItems.length > 0){
                    pastVisibleItems = firstVisibleItems[0];
                }

                // Load the next page once the end of the list is visible
                if(loading){
                    // Example: 5 visible rows starting at position 15 of 20 give 20 >= 20, so the
                    // next page is requested.
                    if((visibleItemCount + pastVisibleItems) >= totalItemCount){
                        loading = false;
                        request();
                    }
                }

            }
        });

        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.bbs_swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reset starts the request itself; the spinner is hidden at once rather than when
                // the response arrives.
                reset();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // "" lists everyone's posts; a user's id lists only that user's posts.
        user_id_for_detail = getArguments().getString("user_id");

        request();

        return view;
    }

    public void reset(){
        isEnd = false;
        bbsAdapter.clearItems();
        // The counters go back to zero so the new request asks for offset 0.
        pastVisibleItems = 0;
        visibleItemCount = 0;
        totalItemCount = 0;

        request();
    }

    public void request(){
        if(isEnd == true) {
            Toast.makeText(getContext(), getString(R.string.last_post_toast), Toast.LENGTH_LONG).show();
            return;
        }

        loading = false;
        APIService service = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);

        // user_id_for_detail filters by author; e.g. with 20 rows loaded, the offset sent is "20".
        service.bbsRequest(user_id_for_detail, String.valueOf(totalItemCount))
                .enqueue(new Callback<ArrayList<BbsData>>() {
                    @Override
                    public void onResponse(Call<ArrayList<BbsData>> call, Response<ArrayList<BbsData>> response) {
                        ArrayList<BbsData> temp = response.body();
                        // An empty page ends paging; loading is still set, so the next scroll to
                        // the end shows the last-post toast.
                        if(temp.size() == 0) {
                            isEnd = true;
                            loading = true;
                            return;
                        }

                        bbsAdapter.setItems(temp);
                        loading = true;
                    }

                    @Override
                    public void onFailure(Call<ArrayList<BbsData>> call, Throwable t) {
                        Log.e("Err", String.valueOf(t.getMessage()));
                    }
                });
    }

    @Override
    public void onBbsItemSelected(View clicked, int pos, Integer id) {
        // Disabled so a second tap cannot open another detail screen before this one returns.
        clickedView = clicked;
        clicked.setEnabled(false);

        Intent intent = new Intent(getContext(), BbsDetailActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returning result re-enables the item, whatever its request code.
        if(clickedView != null) clickedView.setEnabled(true);
        if(data == null) return;

        String info_refresh = data.getStringExtra("refresh");

        // Only a refresh extra of "ok" reloads; a missing extra gives null and does nothing.
        if("ok".equals(info_refresh)) {
            reset();
        }
    }
}
