/*
 * Shows three player ranking lists, one per server region, each in its own RecyclerView with its
 * own adapter. onCreate binds the views, sets up a one-column vertical layout for each list, then
 * starts three independent network requests through requestRank. Each request fills its own list
 * when its response arrives, in whatever order the three come back. A list has no adapter until
 * its response arrives.
 */
package com.zendenia.legendsofruneterradictionary;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendenia.legendsofruneterradictionary.Adapters.GameRankAdapter;
import com.zendenia.legendsofruneterradictionary.Data.Players;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GameRankActivity extends AppCompatActivity {

    @BindView(R.id.game_rank_recyclerview_region1)
    RecyclerView game_rank_recyclerview_region1;
    @BindView(R.id.game_rank_recyclerview_region2)
    RecyclerView game_rank_recyclerview_region2;
    @BindView(R.id.game_rank_recyclerview_region3)
    RecyclerView game_rank_recyclerview_region3;
    /**
     * One adapter per list, each passed to its own requestRank call so responses never cross
     * lists.
     */
    private GameRankAdapter gameRankAdapter1;
    private GameRankAdapter gameRankAdapter2;
    private GameRankAdapter gameRankAdapter3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rank);
        // Binding must follow setContentView, since Butterknife looks the views up in the content
        // just set.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.game_rank_title));

        gameRankAdapter1 = new GameRankAdapter();
        // One span in vertical orientation lays the rankings out as a single column.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        game_rank_recyclerview_region1.setLayoutManager(manager1);

        gameRankAdapter2 = new GameRankAdapter();
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager2.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        game_rank_recyclerview_region2.setLayoutManager(manager2);

        gameRankAdapter3 = new GameRankAdapter();
        StaggeredGridLayoutManager manager3 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        manager3.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        game_rank_recyclerview_region3.setLayoutManager(manager3);

        // The region name fills the placeholder in rankHost to build each region's base URL;
        // Retrofit requires that base URL to end with a slash.
        requestRank(String.format(APIService.Address.rankHost, "americas"), game_rank_recyclerview_region1, gameRankAdapter1);
        requestRank(String.format(APIService.Address.rankHost, "europe"), game_rank_recyclerview_region2, gameRankAdapter2);
        requestRank(String.format(APIService.Address.rankHost, "asia"), game_rank_recyclerview_region3, gameRankAdapter3);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Only the up arrow has an action, but true is returned for every item, marking it
                // as handled.
                onBackPressed();
        }

        return true;
    }

    private void requestRank(String url, RecyclerView game_rank_recyclerview, GameRankAdapter gameRankAdapter) {
        // A new Retrofit client is built for each call because each region has a different base
        // URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<Players> PlayerRequest = service.userGameRankRequest();
        PlayerRequest.enqueue(new Callback<Players>() {
            @Override
            public void onResponse(Call<Players> call, Response<Players> response) {
                // An unsuccessful status leaves the list without an adapter and logs nothing.
                if (!response.isSuccessful()) return;
                Players playersItems = response.body();
                // The adapter is attached only on success and then given the players; Retrofit on
                // Android runs this callback on the main thread, so the view can be changed here.
                game_rank_recyclerview.setAdapter(gameRankAdapter);
                gameRankAdapter.setItems(playersItems);
            }

            @Override
            public void onFailure(Call<Players> call, Throwable t) {
                // String.valueOf turns a null message into the text "null", because Log.e needs a
                // non-null message.
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }
}
