/*
 * Robolectric tests of the card comment screen against the test server. Tests log a user in or
 * leave it logged out and open CardReplyActivity for a card. They post or delete comments through
 * the screen's views and confirm dialogs, then compare the shown comments with the server's
 * comment count. The error cases turn on error answers after seeding a comment, and check that
 * posts and deletes leave the text and list as they were. One test moves the default time zone to
 * check how a fresh comment's time is shown.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardReplyActivityTest extends ServerTest {
    /**
     * Set by open, and replaced with a freshly built activity in the error test.
     */
    private CardReplyActivity screen;

    @Test
    public void postsACommentAndDeletesItAfterConfirming() throws IOException {
        // A logged-in user is needed both to post and to see the delete button on their own
        // comment.
        logInOnPhone("cato@example.com", "Cato");
        open("01PZ018");
        // The count is read from the server before posting, so the new comment should raise it by
        // exactly one.
        int before = count("01PZ018");
        String text = "Posted " + System.nanoTime();
        post(text);
        waitFor(() -> comments().contains(text));
        assertEquals(before + 1, count("01PZ018"));

        RecyclerView list = screen.findViewById(R.id.card_reply_cardreply_recyclerview);
        // The child index equals the comment's list index only while every row is laid out, which
        // the tall screen provides.
        View delete = list.getChildAt(comments().indexOf(text)).findViewById(R.id.reply_list_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !comments().contains(text));
        assertEquals(before, count("01PZ018"));
    }

    /** Every comment (not the latest three) and the card's keywords are shown. */
    @Test
    public void listsEveryCommentAndTheCardsKeywords() throws IOException {
        List<String> posted = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            posted.add("Listed " + i + " " + System.nanoTime());
            callServer("POST", "en/cardreplies", "{\"cardCode\":\"01DE030\",\"reply\":\"" + posted.get(i - 1) + "\",\"userId\":\"bren@example.com\"}");
        }
        open("01DE030");
        waitFor(() -> comments().contains(posted.get(3)));

        List<String> shown = comments();
        // The last four shown match the posted order, so this screen lists every comment oldest
        // first, unlike the detail screen's newest-first list.
        assertEquals(posted, shown.subList(Math.max(0, shown.size() - 4), shown.size()));
        assertEquals(Arrays.asList("Quick Attack", "Elusive"), texts(R.id.card_reply_keywords_recyclerview, R.id.list_keyword_keyword));
    }

    @Test
    public void loggedOutUserIsSentToLoginInsteadOfPosting() throws IOException {
        open("01PZ030");
        int before = count("01PZ030");
        post("Not logged in");

        // A logged-out post opens a dialog whose positive button leads to LoginActivity, and
        // nothing reaches the server.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(before, count("01PZ030"));
    }

    @Test
    public void emptyOrEmojiOnlyCommentIsRefused() throws IOException {
        logInOnPhone("cato@example.com", "Cato");
        open("01PZ030");
        int before = count("01PZ030");
        // Both an empty text and a text made only of two emoji characters must be refused with the
        // same toast.
        for (String text : new String[]{"", "\uD83D\uDE00\uD83D\uDE00"}) {
            // The toast is reset on each pass so the assertion reads this text's toast rather than
            // the one before it.
            ShadowToast.reset();
            post(text);
            assertEquals(screen.getString(R.string.bbs_insert_require), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before, count("01PZ030"));
    }

    @Test
    public void rejectedPostOrDeleteKeepsTheCommentsAndErrorAnswersLeaveTheScreen() throws IOException {
        // The language path is passed on so that the seeded comment goes to the same language as
        // the locale.
        keepsWhatTheServerRejects("en");
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void rejectedPostOrDeleteKeepsTheCommentsAndErrorAnswersLeaveTheScreenInKorean() throws IOException {
        keepsWhatTheServerRejects("ko");
    }

    /** Error answers: a post keeps its text, a delete its comment, neither shows success; a screen opened then stays, empty. */
    private void keepsWhatTheServerRejects(String lang) throws IOException {
        logInOnPhone("cato@example.com", "Cato");
        String kept = "Kept " + System.nanoTime();
        // The comment is seeded before errors are turned on, so it loads and can then be deleted
        // without success.
        callServer("POST", lang + "/cardreplies", "{\"cardCode\":\"01PZ021\",\"reply\":\"" + kept + "\",\"userId\":\"cato@example.com\"}");
        open("01PZ021");
        waitFor(() -> comments().contains(kept));
        // From here on, requests whose path includes "cardreplies" get error answers.
        answerErrorsFor("cardreplies");
        ShadowToast.reset();
        post("Rejected");
        // A rejected post must keep the typed text in the box.
        assertEquals("Rejected", screen.<EditText>findViewById(R.id.card_reply_edittext).getText().toString());

        RecyclerView list = screen.findViewById(R.id.card_reply_cardreply_recyclerview);
        tap(list.getChildAt(comments().indexOf(kept)).findViewById(R.id.reply_list_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // open cannot be used here because it waits for a count that never arrives while errors
        // are on.
        screen = Robolectric.buildActivity(CardReplyActivity.class, screen.getIntent()).setup().get();
        idleFor(1500);
        // No toast at all shows that neither the rejected post nor the rejected delete reported
        // success.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The first screen's list still holds the comment whose delete was rejected.
        assertTrue(texts(list, R.id.reply_list_reply).contains(kept));
        // The newly built screen, whose loads failed, shows no comments and no count.
        assertTrue(comments().isEmpty());
        assertFalse(screen.<TextView>findViewById(R.id.card_reply_cardreply_text).getText().toString().contains("("));
    }

    /** Runs the splash, which caches the cards, then opens the card's comments as the card detail does. */
    private void open(String code) {
        screen = Robolectric.buildActivity(CardReplyActivity.class, cardIntent(code, CardReplyActivity.class)).setup().get();
        TextView countText = screen.findViewById(R.id.card_reply_cardreply_text);
        // The "(" marks the loaded count, so open returns only after the first load has finished.
        waitFor(() -> countText.getText().toString().contains("("));
    }

    /** Types the text and taps send; the server's answer, if any, is waited for. */
    private void post(String text) {
        ((EditText) screen.findViewById(R.id.card_reply_edittext)).setText(text);
        screen.findViewById(R.id.card_reply_button).performClick();
        // The send button is expected to be disabled while the request runs, so waiting for it to
        // be enabled again waits out the server's answer.
        waitFor(() -> screen.findViewById(R.id.card_reply_button).isEnabled());
    }

    private List<String> comments() {
        return texts(R.id.card_reply_cardreply_recyclerview, R.id.reply_list_reply);
    }

    private List<String> texts(int listId, int id) {
        return texts(screen.<RecyclerView>findViewById(listId), id);
    }

    private static int count(String code) throws IOException {
        return serverJson("GET", "en/cardreplies/" + code + "/count", null).getAsJsonObject().get("reply_cnt").getAsInt();
    }

    /** Comment times come as UTC: one made just now reads "moments ago" on a device in New York. */
    @Test
    public void commentMadeNowShowsAsJustNowInAnotherZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is restored in the finally block so later tests do not run in New York
        // time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            String text = "Just now " + System.nanoTime();
            callServer("POST", "en/cardreplies", "{\"cardCode\":\"01SI015\",\"reply\":\"" + text + "\",\"userId\":\"bren@example.com\"}");
            open("01SI015");
            waitFor(() -> comments().contains(text));
            RecyclerView list = screen.findViewById(R.id.card_reply_cardreply_recyclerview);
            // The row whose reply is this comment must show "moments ago" as its date, which holds
            // only if the UTC time is converted correctly.
            assertEquals("moments ago", text(row(list, R.id.reply_list_reply, text), R.id.reply_list_create_dt));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
