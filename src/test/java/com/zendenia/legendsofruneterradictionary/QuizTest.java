/*
 * Tests of the quiz tab and the timed QuizActivity. answer finds the shown card in the cached
 * list, works out the asked value and taps the matching number button, shifted by an offset to
 * give a wrong answer. Time passes by advancing the main looper's clock; when the round ends a
 * TimeoverDialog shows the score and a ranking filled from the server. The tab's best score and
 * play count reload after the quiz's result is handed back.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Dialog.TimeoverDialog;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.iwgang.countdownview.CountdownView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quiz tab (ranking, best score, today's counts, the fixed board post) and the timed quiz. */
public class QuizTest extends ServerTest {
    @Test
    public void playedScoreShowsInTheTimeOverDialogAndOnTheTab() {
        // The ranking row is found by this exact name, since logInOnPhone uses the id as the name.
        String me = "t5-quiz@example.com";
        logInOnPhone(me);
        MainActivity main = launchApp();
        main.findViewById(R.id.gamestart_button).performClick();
        // The intent is kept so that it can be handed back as this request's result later.
        Intent start = shadowOf(main).getNextStartedActivity();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, start).setup().get();
        // Offset 0 taps the right value, so the score goes from 0 to 1.
        answer(quiz, 0);
        assertEquals("Score: 1", ((TextView) quiz.findViewById(R.id.quiz_point)).getText().toString());

        // 22 s of looper time runs the countdown out; a restarted round starts above 19 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimeoverDialog);
        TimeoverDialog dialog = (TimeoverDialog) ShadowDialog.getLatestDialog();
        assertEquals("Score: 1", ((TextView) dialog.findViewById(R.id.timeover_score)).getText().toString());
        RecyclerView ranks = dialog.findViewById(R.id.timeover_rank_recyclerview);
        // The ranking arrives from the server after the dialog shows, so the test waits for this
        // user's row.
        waitFor(() -> row(ranks, R.id.list_quiz_user_name, me) != null);
        assertEquals("1", ((TextView) row(ranks, R.id.list_quiz_user_name, me).findViewById(R.id.list_quiz_score)).getText().toString());

        dialog.findViewById(R.id.timeover_end_button).performClick();
        assertTrue(quiz.isFinishing());
        // The quiz's return reaches the main screen as a cancelled result with no data, and the
        // tab then reloads.
        shadowOf(main).receiveResult(start, Activity.RESULT_CANCELED, null);
        TextView best = main.findViewById(R.id.fragment_quiz_myscore);
        waitFor(() -> "1".contentEquals(best.getText()));
        // ">=" allows for plays by this fixed user on earlier runs against the same server.
        assertTrue(Integer.parseInt(((TextView) main.findViewById(R.id.fragment_quiz_gamecount)).getText().toString()) >= 1);
    }

    @Test
    public void guestSeesTheRankingOpensTheFixedPostAndPlaysAsGuest() {
        MainActivity main = launchApp();
        RecyclerView ranks = main.findViewById(R.id.fragment_quiz_rank_recyclerview);
        // Ranking rows arrive from the server, so the test waits for the first one.
        waitFor(() -> ranks.getChildCount() > 0);
        assertEquals("1", ((TextView) ranks.getChildAt(0).findViewById(R.id.list_quiz_rank)).getText().toString());

        main.findViewById(R.id.game_bbs_button).performClick();
        // The board button opens the fixed post, id 1682.
        assertEquals(1682, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
        // Idling lets the debounced click listener take the next click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.gamestart_button).performClick();
        // For a guest, starting shows a dialog. button2 is the AlertDialog's negative button, and
        // tapping it still starts QuizActivity.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
        assertEquals(QuizActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongAnswerWithTimeAlmostUpEndsTheRoundAndRestartGivesAFreshOne() {
        // answer looks cards up in the cached list, so the splash must have run.
        runSplash();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        // 19.7 s have passed, leaving little time; a wrong answer (offset 1) then ends the round
        // with score 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19700));
        answer(quiz, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimeoverDialog);
        TimeoverDialog dialog = (TimeoverDialog) ShadowDialog.getLatestDialog();
        assertEquals("Score: 0", ((TextView) dialog.findViewById(R.id.timeover_score)).getText().toString());

        tap(dialog.findViewById(R.id.timeover_restart_button));
        assertFalse(dialog.isShowing());
        // More than 19000 ms left means the restart reset the countdown and did not resume the old
        // one.
        assertTrue(((CountdownView) quiz.findViewById(R.id.quiz_countdown)).getRemainTime() > 19000);
    }

    /** Presses the number button of the asked value of the shown card, plus offset (0: the right answer). */
    private static void answer(QuizActivity quiz, int offset) {
        String name = ((TextView) quiz.findViewById(R.id.quiz_name)).getText().toString();
        String asked = ((TextView) quiz.findViewById(R.id.quiz_category)).getText().toString();
        // findFirst().get() throws if the shown name is not among the cached cards.
        CardList card = CardListUtil.getCardLists(quiz).stream().filter(c -> name.equals(c.getName())).findFirst().get();
        // The category text's prefix picks cost or attack, and anything else means health. For
        // example, cost 3 with offset 1 taps "num4".
        int value = asked.startsWith(quiz.getString(R.string.card_detail_cost)) ? card.getCost()
                : asked.startsWith(quiz.getString(R.string.card_detail_attack)) ? card.getAttack() : card.getHealth();
        // getIdentifier gives 0 when no "num" id exists for value+offset, so that button must
        // exist in the layout.
        quiz.findViewById(quiz.getResources().getIdentifier("num" + (value + offset), "id", quiz.getPackageName())).performClick();
    }
}
