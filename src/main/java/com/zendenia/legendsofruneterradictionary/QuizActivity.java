/*
 * Runs a timed quiz on card stats. A shuffled deck of 500 cards is drawn, and setQuiz shows the
 * card at currentIndex and chooses whether its cost, attack or health is asked. The numbered
 * buttons feed checkTest, which compares the tap with currentAnswer: correct answers advance
 * currentIndex, which is also the score, and add time, while wrong answers take time away. When
 * the clock runs out, through the countdown's end listener or a penalty reaching zero,
 * insertQuizScore posts the score and the network callback opens TimeoverDialog. The dialog calls
 * back into onRestart2, onAddtime or onEnd, and an ad that grants its reward restarts the clock
 * with the score kept.
 */
package com.zendenia.legendsofruneterradictionary;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.QuizScore;
import com.zendenia.legendsofruneterradictionary.Dialog.TimeoverDialog;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuizActivity extends AppCompatActivity implements TimeoverDialog.TimeoverDialogListener, RewardedVideoAdListener {
    /**
     * Position in randomLists of the card on screen; it doubles as the score, rising by one per
     * correct answer and reset only by onRestart2.
     */
    private int currentIndex = 0;
    /**
     * Stat drawn at random for the current card: 0 cost, 1 attack, 2 health; it only decides the
     * question for cards that reach the final branch of setQuiz.
     */
    private int currentCategory = 0;
    /**
     * Value the next tap must equal, set by setQuiz from the stat being asked.
     */
    private int currentAnswer = 0;
    /**
     * Once true, taps are no longer judged; it is cleared only by onRestart2 or a granted ad
     * reward.
     */
    private boolean isTimeOver = false;
    private boolean isGameOver = false;
    /**
     * Set by onRewarded and consumed in onRewardedVideoAdClosed.
     */
    private boolean isReward = false;
    /**
     * Keeps the countdown end and repeated taps from starting overlapping score requests; both
     * network callbacks clear it.
     */
    private boolean isScoreSending = false;
    /**
     * The 500 cards for one game, in shuffled order.
     */
    private ArrayList<CardList> randomLists;
    private RewardedVideoAd mRewardedVideoAd;

    @BindView(R.id.quiz_point)
    TextView quiz_point;
    @BindView(R.id.quiz_name)
    TextView quiz_name;
    @BindView(R.id.quiz_category)
    TextView quiz_category;
    @BindView(R.id.quiz_image_cost)
    ImageView quiz_image_cost;
    @BindView(R.id.quiz_image_attack)
    ImageView quiz_image_attack;
    @BindView(R.id.quiz_image_health)
    ImageView quiz_image_health;
    @BindView(R.id.quiz_cardImg)
    ImageView quiz_cardImg;
    @BindView(R.id.quiz_countdown)
    CountdownView quiz_countdown;

    /**
     * Each numbered button passes its own value to checkTest, covering 0 to 18 and 30, so a stat
     * outside those values can never be answered.
     */
    @OnClick(R.id.num1)
    void clickNum1(){
        checkTest(1);
    }
    @OnClick(R.id.num2)
    void clickNum2(){
        checkTest(2);
    }
    @OnClick(R.id.num3)
    void clickNum3(){
        checkTest(3);
    }
    @OnClick(R.id.num4)
    void clickNum4(){
        checkTest(4);
    }
    @OnClick(R.id.num5)
    void clickNum5(){
        checkTest(5);
    }
    @OnClick(R.id.num6)
    void clickNum6(){
        checkTest(6);
    }
    @OnClick(R.id.num7)
    void clickNum7(){
        checkTest(7);
    }
    @OnClick(R.id.num8)
    void clickNum8(){
        checkTest(8);
    }
    @OnClick(R.id.num9)
    void clickNum9(){
        checkTest(9);
    }
    @OnClick(R.id.num0)
    void clickNum0(){
        checkTest(0);
    }

    @OnClick(R.id.num10)
    void clickNum10(){
        checkTest(10);
    }
    @OnClick(R.id.num11)
    void clickNum11(){
        checkTest(11);
    }
    @OnClick(R.id.num12)
    void clickNum12(){
        checkTest(12);
    }
    @OnClick(R.id.num13)
    void clickNum13(){
        checkTest(13);
    }
    @OnClick(R.id.num30)
    void clickNum30(){
        checkTest(30);
    }



    @OnClick(R.id.num14)
    void clickNum14(){
        checkTest(14);
    }
    @OnClick(R.id.num15)
    void clickNum15(){
        checkTest(15);
    }
    @OnClick(R.id.num16)
    void clickNum16(){
        checkTest(16);
    }
    @OnClick(R.id.num17)
    void clickNum17(){
        checkTest(17);
    }
    @OnClick(R.id.num18)
    void clickNum18(){
        checkTest(18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        ButterKnife.bind(this);
        //Rewarded video Ad 관련
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        //Rewarded video Ad 관련



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("LoR" + getString(R.string.top_title6));

        // Shuffles the full card list with a time-based seed and keeps its first 500 entries;
        // getCardLists must return at least 500 cards or get throws here.
        ArrayList<CardList> cardLists = CardListUtil.getCardLists(this);
        long seed = System.nanoTime();
        Collections.shuffle(cardLists, new Random(seed));
        randomLists = new ArrayList<>();
        for (int i = 0 ; i < 500 ; i++){
            randomLists.add(cardLists.get(i));
        }
        setQuiz();


        // The game starts with 20 000 ms on the clock.
        quiz_countdown.start(10000 * 2);
        // Running out of time marks the game over and submits the score; the dialog opens later
        // from the network callback, not here.
        quiz_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                isTimeOver = true;
                insertQuizScore();
            }
        });

    }

    private void timeoverDialog(){
        // Passes the score reached and whether an ad is ready, so the dialog knows whether extra
        // time can be offered.
        TimeoverDialog dialog = new TimeoverDialog(this, currentIndex,this, mRewardedVideoAd.isLoaded());
        dialog.show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void setQuiz(){
        // A fresh Random per call draws the stat.
        currentCategory = new Random().nextInt(3); // 0 ~ 2
        // Picks the emote drawn over the asked stat's icon as its question mark; values 0 and 1
        // give the same drawable.
        int randomImage = new Random().nextInt(5); // 0 ~ 4
        int quizImage = R.drawable.emote_alriiight;
        switch(randomImage){
            case 0: quizImage = R.drawable.emote_alriiight; break;
            case 1: quizImage = R.drawable.emote_alriiight; break;
            case 2: quizImage = R.drawable.emote_pride; break;
            case 3: quizImage = R.drawable.emote_sad_poro; break;
            case 4: quizImage = R.drawable.emote_trin; break;
        }
        // A typeRef 0 card with zero attack and health, and any typeRef 2 card, is asked for its
        // cost whatever currentCategory holds.
        if(randomLists.get(currentIndex).getTypeRef() == 0 && randomLists.get(currentIndex).getAttack() == 0 && randomLists.get(currentIndex).getHealth() == 0){
            currentAnswer = randomLists.get(currentIndex).getCost();
            quiz_category.setText(getString(R.string.card_detail_cost) + "?");

            quiz_image_attack.setVisibility(View.INVISIBLE);
            quiz_image_cost.setVisibility(View.VISIBLE);
            quiz_image_health.setVisibility(View.INVISIBLE);
            Glide.with(this).load(quizImage).into(quiz_image_cost);

        }else if(randomLists.get(currentIndex).getTypeRef() == 2){
            currentAnswer = randomLists.get(currentIndex).getCost();
            quiz_category.setText(getString(R.string.card_detail_cost) + "?");

            quiz_image_attack.setVisibility(View.INVISIBLE);
            quiz_image_cost.setVisibility(View.VISIBLE);
            quiz_image_health.setVisibility(View.INVISIBLE);
            Glide.with(this).load(quizImage).into(quiz_image_cost);

        }else {
            // Otherwise the drawn stat decides; only the icon for the asked stat is made visible
            // and gets the emote, the other two are hidden.
            switch(currentCategory){
                case 0: currentAnswer = randomLists.get(currentIndex).getCost();
                    quiz_category.setText(getString(R.string.card_detail_cost) + "?");

                    quiz_image_attack.setVisibility(View.INVISIBLE);
                    quiz_image_cost.setVisibility(View.VISIBLE);
                    quiz_image_health.setVisibility(View.INVISIBLE);
                    Glide.with(this).load(quizImage).into(quiz_image_cost);
                    break;

                case 1: currentAnswer = randomLists.get(currentIndex).getAttack();
                    quiz_category.setText(getString(R.string.card_detail_attack) + "?");

                    quiz_image_attack.setVisibility(View.VISIBLE);
                    quiz_image_cost.setVisibility(View.INVISIBLE);
                    quiz_image_health.setVisibility(View.INVISIBLE);
                    Glide.with(this).load(quizImage).into(quiz_image_attack);
                    break;

                case 2: currentAnswer = randomLists.get(currentIndex).getHealth();
                    quiz_category.setText(getString(R.string.card_detail_health) + "?");

                    quiz_image_attack.setVisibility(View.INVISIBLE);
                    quiz_image_cost.setVisibility(View.INVISIBLE);
                    quiz_image_health.setVisibility(View.VISIBLE);
                    Glide.with(this).load(quizImage).into(quiz_image_health);
                    break;

            }
        }


        quiz_name.setText(randomLists.get(currentIndex).getName());
        // The name drops in on every new card, so a change of question shows even when the same
        // stat is asked twice.
        YoYo.with(Techniques.DropOut)
                .duration(500)
                .playOn(quiz_name);

        Glide.with(this).load(randomLists.get(currentIndex).getCardURL()).into(quiz_cardImg);
    }
    /**
     * Handles one answer. While time is over, a tap submits the score again, unless it is still
     * being sent, and the server's response opens the dialog again.
     */
    private void checkTest(int num){
        if(isTimeOver){
            insertQuizScore();
        }else{
            if(currentAnswer == num){//정답
                currentIndex++;
                quiz_point.setText("Score: " + currentIndex);
                // The bonus halves once the score passes 50: with 8 000 ms left, a correct answer
                // at score 10 restarts the clock at 9 000 ms, at score 51 at 8 500 ms.
                long remain = quiz_countdown.getRemainTime();
                long changeTime;
                if(currentIndex > 50){
                    changeTime = remain + 500 ;
                }else{
                    changeTime = remain + 1000 ;
                }
                // The new total is applied by pausing and starting the countdown again with it.
                quiz_countdown.pause();
                quiz_countdown.start(changeTime);
                setQuiz();

            }else{//오답
                YoYo.with(Techniques.Tada)
                        .duration(700)
                        .playOn(quiz_category);
                // Penalties double after 50: with 700 ms left at score 60 changeTime is -300 and
                // the game ends at once; at score 10 it would be 200 and play goes on.
                long remain = quiz_countdown.getRemainTime();
                long changeTime;
                if(currentIndex > 50){
                    changeTime = remain - 1000 ;
                }else{
                    changeTime = remain - 500 ;
                }
                quiz_countdown.pause();
                // The clock is paused at this point, so its end listener won't run and the game
                // must be ended here; allShowZero makes the display read zero.
                if(changeTime <= 0){
                    quiz_countdown.allShowZero();
                    isTimeOver = true;
                    insertQuizScore();
                }else{
                    quiz_countdown.start(changeTime);
                }

            }
        }

    }

    /**
     * Sends the current score and opens the timeout dialog once the server answers or the request
     * fails.
     */
    public void insertQuizScore(){
        if(isScoreSending) return;
        isScoreSending = true;
        // An empty user id, meaning nothing saved, is sent as a fixed guest label instead.
        String id = SaveSharedPreference.getUserId(this);
        if(id.equals("")){ id = "비회원";}

        QuizScore quizScore = new QuizScore(id, currentIndex);

        // A Retrofit client is built on every call; the QuizScore is serialised to JSON by Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService apiService = retrofit.create(APIService.class);
        Call<ResponseBody> call = apiService.insertQuizScore(quizScore);
        // enqueue runs the request off the main thread and delivers the callbacks on it, so they
        // may touch views and open the dialog.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any HTTP reply counts as a response here, whatever its status, and opens the
                // dialog.
                isScoreSending = false;
                timeoverDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the score is not saved, but the dialog still offers restart.
                Log.e("Err", String.valueOf(t.getMessage()));
                isScoreSending = false;
                timeoverDialog();
            }
        });
    }

    @Override
    public void onAddtime() {
        // With no ad loaded the call does nothing and the game stays over.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRestart2() {
        // Rebuilds the game as onCreate does: score reset to 0, a new shuffled deck of 500, a new
        // card and a fresh 20 000 ms clock.
        isTimeOver = false;
        currentIndex = 0;
        quiz_point.setText("Score: " + currentIndex);
        ArrayList<CardList> cardLists = CardListUtil.getCardLists(this);
        long seed = System.nanoTime();
        Collections.shuffle(cardLists, new Random(seed));
        randomLists = new ArrayList<>();
        for (int i = 0 ; i < 500 ; i++){
            randomLists.add(cardLists.get(i));
        }
        setQuiz();


        quiz_countdown.start(10000 * 2);
        // The listener is set again so the next timeout submits the new score.
        quiz_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                isTimeOver = true;
                insertQuizScore();
            }
        });
    }

    @Override
    public void onEnd() {
        // Closes the quiz when the dialog asks to end.
        finish();
    }


    /**
     * Called from onCreate and after each ad closes. onAddtime checks isLoaded before showing.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new ad is requested at once so one can be ready for the next time-over dialog.
        loadRewardedVideoAd();
        // The clock restarts only if onRewarded fired for this ad before it closed.
        if(isReward){
            isReward = false;
            isTimeOver = false;
            // A granted reward gives 10 000 ms, and play resumes on the same card with the score
            // kept, since currentIndex is not touched.
            quiz_countdown.start(1000 * 10);
            quiz_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    isTimeOver = true;
                    insertQuizScore();
                }
            });
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only flags the reward; the clock restarts once the ad screen has closed.
        isReward = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load leaves isLoaded false, so the dialog offers no extra time until a later load
     * succeeds.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
