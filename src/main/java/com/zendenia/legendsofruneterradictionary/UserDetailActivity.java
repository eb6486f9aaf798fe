/*
 * Shows one user's profile: a header with ranking, name, score, activity counts and avatar, plus
 * two swipeable tabs. The user is chosen by the "user_id" string extra. That id is handed to both
 * tab fragments and is also used to pick the user's entry out of the full ranking list fetched
 * from the server. requestRankAPI and setUserDetail fill the header asynchronously after onCreate
 * returns.
 */
package com.zendenia.legendsofruneterradictionary;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.UserRank;
import com.zendenia.legendsofruneterradictionary.Fragments.BbsFragment;
import com.zendenia.legendsofruneterradictionary.Fragments.DeckShareFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The page-change callbacks are all empty, so page changes trigger no action here.
 */
public class UserDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private FragmentPagerItemAdapter adapter;

    @BindView(R.id.user_detail_ranking)
    TextView user_detail_ranking;
    @BindView(R.id.user_detail_user_img)
    ImageView user_detail_user_img;
    @BindView(R.id.user_detail_user_name)
    TextView user_detail_user_name;
    @BindView(R.id.user_detail_score)
    TextView user_detail_score;
    @BindView(R.id.user_detail_deckshare_num)
    TextView user_detail_deckshare_num;
    @BindView(R.id.user_detail_decklikes_num)
    TextView user_detail_decklikes_num;
    @BindView(R.id.user_detail_deckreply_num)
    TextView user_detail_deckreply_num;
    @BindView(R.id.user_detail_bbs_num)
    TextView user_detail_bbs_num;
    @BindView(R.id.user_detail_bbslikes_num)
    TextView user_detail_bbslikes_num;
    @BindView(R.id.user_detail_bbsreply_num)
    TextView user_detail_bbsreply_num;

    /**
     * Replaced in onCreate by the intent extra. If the extra is missing this becomes null, and
     * then no ranking entry matches.
     */
    private String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Must run after setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("사용자 상세 정보");

        user_id = getIntent().getStringExtra("user_id");

        // Each page gets its own Bundle carrying the same user_id, so both fragments receive this
        // user's id as an argument.
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.top_title1, DeckShareFragment.class, new Bundler().putString("user_id", user_id).get())
                .add(R.string.top_title2, BbsFragment.class, new Bundler().putString("user_id", user_id).get())
                .create());

        ViewPager viewPager = (ViewPager) findViewById(R.id.user_detail_viewpager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // A limit of 2 keeps both pages' fragments alive while swiping between them.
        viewPager.setOffscreenPageLimit(2);

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.user_detail_viewpagertab);
        viewPagerTab.setViewPager(viewPager);
        // Called last, after the views are bound, because the response writes into the bound
        // views.
        requestRankAPI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar Up arrow is handled here, mapped to Back; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Downloads the whole ranking list rather than a single user. An unsuccessful response is
     * ignored and a failure is only logged, so the header keeps its layout defaults.
     */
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
                setUserDetail(ret);
            }

            @Override
            public void onFailure(Call<ArrayList<UserRank>> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Scans the list linearly and stops at the first entry whose id equals user_id; if nothing
     * matches, no view is set. The +"" turns each number into a String, so setText takes the text
     * overload instead of treating the int as a string resource id.
     */
    private void setUserDetail(ArrayList<UserRank> rank) {
        for(UserRank temp : rank){
            if(temp.getId().equals(user_id)) {
                user_detail_ranking.setText(temp.getRanking()+"");
                user_detail_user_name.setText(temp.getName());
                user_detail_score.setText(temp.getScore()+"");
                user_detail_deckshare_num.setText(temp.getDeckshareNum()+"");
                user_detail_decklikes_num.setText(temp.getDecklikesNum()+"");
                user_detail_deckreply_num.setText(temp.getDeckreplyNum()+"");
                user_detail_bbs_num.setText(temp.getBbsNum()+"");
                user_detail_bbslikes_num.setText(temp.getBbslikesNum()+"");
                user_detail_bbsreply_num.setText(temp.getBbsreplyNum()+"");
                // Loads the avatar cropped to a circle at 150 by 150 pixels, with a cross-fade.
                // Using the application context means the load follows the application's
                // lifecycle, not this activity's.
                Glide.with(getApplicationContext())
                        .load(temp.getImg())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(new RequestOptions().circleCrop())
                        .override(150, 150)
                        .into(user_detail_user_img);
                break;
            }
        }
    }
}
