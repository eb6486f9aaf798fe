/*
 * Shows the quiz screen: a ranking list plus the user's best score and today's player and game
 * counts, each fetched from the server by its own asynchronous Retrofit call. onCreateView binds
 * the views, attaches the ranking adapter and fires all four requests. onActivityResult fires the
 * same four again whenever an activity started for a result returns, so the figures reflect a
 * finished quiz. Each response callback writes straight into one bound view or the adapter.
 * Starting the quiz first checks for a stored user id and shows a login popup when it is empty.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.zendenia.legendsofruneterradictionary.APIService;
import com.zendenia.legendsofruneterradictionary.Adapters.QuizScoreAdapter;
import com.zendenia.legendsofruneterradictionary.BbsDetailActivity;
import com.zendenia.legendsofruneterradictionary.Data.QuizRankData;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;
import com.zendenia.legendsofruneterradictionary.LoginActivity;
import com.zendenia.legendsofruneterradictionary.QuizActivity;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuizFragment extends Fragment {
    @BindView(R.id.fragment_quiz_rank_recyclerview)
    RecyclerView fragment_quiz_rank_recyclerview;
    @BindView(R.id.fragment_quiz_myscore)
    TextView fragment_quiz_myscore;
    @BindView(R.id.fragment_quiz_usercount)
    TextView fragment_quiz_usercount;
    @BindView(R.id.fragment_quiz_gamecount)
    TextView fragment_quiz_gamecount;

    /**
     * Created in onCreateView with a Glide request manager for this fragment's context;
     * requestRank hands each ranking response to it.
     */
    private QuizScoreAdapter quizScoreAdapter;
    private ArrayList<QuizRankData> quizRankData = new ArrayList<>();

    @OnClick(R.id.gamestart_button)
    void startGame() {
        // An empty stored user id leads to the login popup, and any other value opens QuizActivity
        // directly; both paths can reach the quiz, since the popup's decline button also starts
        // it.
        if(SaveSharedPreference.getUserId(getContext()).equals("")){
            loginPopup();
        }
        else {
            Intent quizActivity = new Intent(getContext(), QuizActivity.class);
            // Started for a result so that its return reaches onActivityResult and reloads all
            // four figures; that method does not check the code 1002 itself.
            startActivityForResult(quizActivity, 1002);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_quiz, container, false);
        // Must run before any bound field is used below, because it fills the four view fields
        // from rootView.
        ButterKnife.bind(this, rootView);

        quizScoreAdapter = new QuizScoreAdapter(Glide.with(getContext()));
        // One vertical span makes the ranking a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        fragment_quiz_rank_recyclerview.setLayoutManager(layoutManager);
        fragment_quiz_rank_recyclerview.setAdapter(quizScoreAdapter);

        // The four requests are independent and asynchronous, so their callbacks may arrive in any
        // order; each touches only its own view or the adapter.
        requestRank();
        requestMaxScore();
        requestGameCount();
        requestUserCount();

        return rootView;
    }

    private void requestRank() {
        // Each request builds its own Retrofit instance for the server address, with Gson turning
        // the JSON reply into the declared type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)   // 레트로핏 서버 URL 설정
                .addConverterFactory(GsonConverterFactory.create())  // json 파싱 라이브러리 설정
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<ArrayList<QuizRankData>> requestQuizRank = service.requestQuizRank();
        // enqueue returns at once; on Android, Retrofit runs onResponse and onFailure on the main
        // thread, so the callbacks can update views directly.
        requestQuizRank.enqueue(new Callback<ArrayList<QuizRankData>>() {
            @Override
            public void onResponse(Call<ArrayList<QuizRankData>> call, Response<ArrayList<QuizRankData>> response) {
                ArrayList<QuizRankData> result = response.body();
                quizScoreAdapter.setItems(result);
            }

            @Override
            public void onFailure(Call<ArrayList<QuizRankData>> call, Throwable t) {
                // Network or parsing failures are only logged, and the views keep their previous
                // content; String.valueOf turns a null message into the text "null".
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void requestMaxScore() {
        String user_id = SaveSharedPreference.getUserId(getContext());
        // With an empty stored user id the best-score request is skipped, and the score view keeps
        // whatever text it already shows.
        if(user_id.equals("")) return;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)   // 레트로핏 서버 URL 설정
                .addConverterFactory(GsonConverterFactory.create())  // json 파싱 라이브러리 설정
                .build();

        APIService service = retrofit.create(APIService.class);

        // The user id goes to the server, and the best score comes back in the score field of a
        // QuizRankData.
        Call<QuizRankData> maxscore = service.requestQuizUserMaxScore(user_id);
        maxscore.enqueue(new Callback<QuizRankData>() {
            @Override
            public void onResponse(Call<QuizRankData> call, Response<QuizRankData> response) {
                QuizRankData result = response.body();

                // A missing body, as with an error status, shows 0 instead of failing; otherwise
                // the score is turned into text by concatenation, so a score of 850 shows "850".
                if (result != null) {
                    fragment_quiz_myscore.setText("" + result.getScore());
                } else {
                    fragment_quiz_myscore.setText("0");
                }
            }

            @Override
            public void onFailure(Call<QuizRankData> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void requestUserCount() {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)   // 레트로핏 서버 URL 설정
                .addConverterFactory(GsonConverterFactory.create())  // json 파싱 라이브러리 설정
                .build();

        APIService service = retrofit.create(APIService.class);

        // Today's player count also arrives in the score field of a QuizRankData, and the game
        // count below is read the same way.
        Call<QuizRankData> userCountCall = service.requestQuizTodayUserCount();
        userCountCall.enqueue(new Callback<QuizRankData>() {
            @Override
            public void onResponse(Call<QuizRankData> call, Response<QuizRankData> response) {
                QuizRankData result = response.body();

                if (result != null) {
                    fragment_quiz_usercount.setText("" + result.getScore());
                } else {
                    fragment_quiz_usercount.setText("0");
                }
            }

            @Override
            public void onFailure(Call<QuizRankData> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    private void requestGameCount() {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)   // 레트로핏 서버 URL 설정
                .addConverterFactory(GsonConverterFactory.create())  // json 파싱 라이브러리 설정
                .build();

        APIService service = retrofit.create(APIService.class);

        Call<QuizRankData> gameCountCall = service.requestQuizTodayGameCount();
        gameCountCall.enqueue(new Callback<QuizRankData>() {
            @Override
            public void onResponse(Call<QuizRankData> call, Response<QuizRankData> response) {
                QuizRankData result = response.body();

                if (result != null) {
                    fragment_quiz_gamecount.setText("" + result.getScore());
                } else {
                    fragment_quiz_gamecount.setText("0");
                }
            }

            @Override
            public void onFailure(Call<QuizRankData> call, Throwable t) {
                Log.e("Err", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity, whatever its requestCode or resultCode, including the
        // board opened with 1001, and reloads all four figures.
        requestRank();
        requestMaxScore();
        requestGameCount();
        requestUserCount();
    }

    private void loginPopup(){
        new CFAlertDialog.Builder(getContext())
                .setDialogStyle(CFAlertDialog.CFAlertStyle.ALERT)
                .setTitle(getString(R.string.login_popup_title_quiz))
                .setMessage(getString(R.string.login_popup_message))
                .addButton(
                        getString(R.string.login_popup_no_quiz),
                        -1, -1,
                        CFAlertDialog.CFAlertActionStyle.DEFAULT,
                        CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                        (dialog, which) -> {
                            // Declining login still opens the quiz with the same request code, so
                            // a guest can play and the screen reloads on return.
                            Intent quizActivity = new Intent(getContext(), QuizActivity.class);
                            startActivityForResult(quizActivity, 1002);
                            dialog.dismiss();
                        })
                .addButton(
                        getString(R.string.login_popup_login),
                        -1, -1,
                        CFAlertDialog.CFAlertActionStyle.POSITIVE,
                        CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                        (dialog, which) -> {
                            // Login is started without a result, so returning from it does not
                            // reach onActivityResult; the figures reload only after a later result
                            // or when the view is created again.
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            dialog.dismiss();
                        })
                .show();
    }

    @OnClick(R.id.game_bbs_button)
    void startGameBbs(){
        Intent bbsActivity = new Intent(getContext(), BbsDetailActivity.class);

        // Passes a fixed number under the key "id" for BbsDetailActivity to read.
        bbsActivity.putExtra("id", 1682);
        startActivityForResult(bbsActivity, 1001);
    }
}
