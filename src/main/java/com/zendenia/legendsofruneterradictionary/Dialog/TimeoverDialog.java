/*
 * Shows the quiz score when time runs out, fetches a ranking list from the server, and offers end,
 * add-time and restart choices. The creator passes the score, a TimeoverDialogListener and whether
 * an ad is loading. Each button dismisses the dialog and then calls the matching listener method.
 * onCreate sets up the ranking list and starts requestRank, whose asynchronous result fills the
 * adapter.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zendenia.legendsofruneterradictionary.APIService;
import com.zendenia.legendsofruneterradictionary.Adapters.QuizScoreAdapter;
import com.zendenia.legendsofruneterradictionary.Data.QuizRankData;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TimeoverDialog extends Dialog {



    /**
     * Implemented by the creator; each method matches one of the dialog's buttons.
     */
    public interface TimeoverDialogListener{
        void onAddtime();
        void onEnd();
        void onRestart2();
    }
    @BindView(R.id.timeover_addtime_button) Button timeover_addtime_button;
    @BindView(R.id.timeover_score) TextView timeover_score;
    @BindView(R.id.timeover_rank_recyclerview) RecyclerView timeover_rank_recyclerview;
    private QuizScoreAdapter quizScoreAdapter;
    public Context context;
    private TimeoverDialogListener mListener;
    public int score = 0;
    /**
     * When false, onCreate hides the add-time button.
     */
    public boolean isAdLoading = false;
    private ArrayList<QuizRankData> quizRankData = new ArrayList<>();
    @OnClick(R.id.timeover_end_button)
    void end(){
        dismiss();
        mListener.onEnd();
    }
    @OnClick(R.id.timeover_addtime_button)
    void addtime(){
        dismiss();
        mListener.onAddtime();

    }
    @OnClick(R.id.timeover_restart_button)
    void restart(){
        dismiss();
        mListener.onRestart2();
    }
    public TimeoverDialog(@NonNull Context context, int score, TimeoverDialogListener listener, boolean isAdLoading) {
        super(context);
        this.context = context;
        this.score = score;
        this.mListener = listener;
        this.isAdLoading = isAdLoading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timeover);
        ButterKnife.bind(this);
        // GONE removes the button from the layout, leaving only end and restart.
        if(!isAdLoading){
            timeover_addtime_button.setVisibility(View.GONE);
        }
        // For a score of 12 this shows "Score: 12".
        timeover_score.setText("Score: " + score);
        // Back presses and outside taps no longer close the dialog, so it can only be left through
        // one of its buttons.
        this.setCancelable(false);
        // The adapter receives a Glide request manager tied to the dialog's context.
        quizScoreAdapter = new QuizScoreAdapter(Glide.with(context));
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager
                (1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        timeover_rank_recyclerview.setLayoutManager(staggeredGridLayoutManager);
        timeover_rank_recyclerview.setAdapter(quizScoreAdapter);
        requestRank();

    }
    private void requestRank(){
        // Builds a new Retrofit instance on each call, using the base URL in
        // APIService.Address.server and Gson for the JSON body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<ArrayList<QuizRankData>> rankCall = service.requestQuizRank();
        rankCall.enqueue(new Callback<ArrayList<QuizRankData>>() {
            @Override
            public void onResponse(Call<ArrayList<QuizRankData>> call, Response<ArrayList<QuizRankData>> response) {
                ArrayList<QuizRankData> results = response.body();
                quizScoreAdapter.setItems(results);
            }

            @Override
            public void onFailure(Call<ArrayList<QuizRankData>> call, Throwable t) {
                // On a network or parsing failure, the error is only logged and the ranking list
                // is left as it was.
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }
}
