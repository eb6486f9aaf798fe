/*
 * Shows the server's user ranking as a single-column list and opens UserDetailActivity for a
 * tapped user. onCreate builds the RankAdapter and the layout manager, and requestRankAPI fills
 * the list when the response arrives. While a detail screen is open, the tapped row view stays
 * disabled; onActivityResult enables it again.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zendenia.legendsofruneterradictionary.Adapters.RankAdapter;
import com.zendenia.legendsofruneterradictionary.Data.UserRank;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserRankActivity extends AppCompatActivity implements RankAdapter.OnRankAdapterInterface{
    @BindView(R.id.rankRecyclerView)
    RecyclerView rankRecyclerView;

    private RankAdapter rankAdapter;
    /**
     * Holds the last tapped row so onActivityResult can enable it again; only one row is tracked
     * at a time.
     */
    private View clickedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rank);
        ButterKnife.bind(this);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.rank_activity_title));

        // The adapter gets a Glide manager tied to this activity, the user id stored through
        // SaveSharedPreference, and this activity as its selection listener.
        rankAdapter = new RankAdapter(Glide.with(this), SaveSharedPreference.getUserId(this), this);
        // With one span, the staggered grid acts as a vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rankRecyclerView.setLayoutManager(layoutManager);

        requestRankAPI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
        }
        // Returns true for every item, so no menu item reaches the superclass handler.
        return true;
    }

    private void requestRankAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService api = retrofit.create(APIService.class);
        Call<ArrayList<UserRank>> call = api.userRankRequest();

        call.enqueue(new Callback<ArrayList<UserRank>>() {
            @Override
            public void onResponse(Call<ArrayList<UserRank>> call, Response<ArrayList<UserRank>> response) {
                if (!response.isSuccessful()) return;
                ArrayList<UserRank> ret;

                ret = response.body(); //array object로 받아진다.
                // The adapter is attached only once data arrives. On an error or failure the
                // RecyclerView never gets an adapter and shows nothing.
                rankRecyclerView.setAdapter(rankAdapter);
                rankAdapter.setItems(ret);
            }

            @Override
            public void onFailure(Call<ArrayList<UserRank>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onUserSelected(View clickedView, int pos, String user_id) {
        this.clickedView = clickedView;
        // Disabling the row stops repeated taps from starting several detail screens.
        clickedView.setEnabled(false);

        Intent intent = new Intent(UserRankActivity.this, UserDetailActivity.class);
        intent.putExtra("user_id", user_id);
        // started for a result so that onActivityResult re-enables the clicked view
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Enables the row again whatever the request or result code.
        if (clickedView != null) clickedView.setEnabled(true);
    }
}
