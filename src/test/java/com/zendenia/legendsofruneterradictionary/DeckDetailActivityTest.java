/*
 * Drives the shared-deck detail screen against the test server. Each test creates users, decks and
 * comments through the inherited server helpers, then opens the screen with the deck id in the
 * "id" extra. It acts through taps, menu items and dialogs, and checks both the views and the
 * stored server state. Screens the detail starts for a result, such as the reply thread and the
 * deck editor, are built by hand from the captured intent, because Robolectric records started
 * activities without launching them. Their result is handed back with receiveResult. Error cases
 * redirect APIService.Address.server or turn on error answers, and some then point back at the
 * server to show that a retry succeeds.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11, a shared deck's detail: the deck, likes, comments and replies, the code and card dialogs, the owner's edit and delete. */
public class DeckDetailActivityTest extends ServerTest {
    @Test
    public void showsTheDeckAndCountsAView() {
        logInNewUser();
        String author = newUser();
        int id = shareOnServer(author, "Tempo");
        DeckDetailActivity detail = open(id);

        // The title is the name given when the deck was shared. The expected user text assumes the
        // server stores each new user's name as its id followed by " name".
        assertEquals("Tempo", detail.getTitle().toString());
        assertEquals(author + " name", text(detail, R.id.deck_detail_user_id));
        assertEquals(EXAMPLE_DECK_CODE, text(detail, R.id.deck_detail_deckcode));
        // The champion count shown for EXAMPLE_DECK_CODE. It must change together with that code.
        assertEquals("6", text(detail, R.id.deck_detail_champ));
        // The viewer is logged in but is not the author, so the delete item stays hidden.
        assertFalse(shadowOf(detail).getOptionsMenu().findItem(R.id.deck_detail_delete).isVisible());
        // Waited for rather than asserted at once, because the view is recorded by a request that
        // may finish after the screen already shows the deck.
        waitFor(() -> deck(id).get("viewCnt").getAsInt() == 1);
    }

    @Test
    public void likeThenUnlike() {
        logInNewUser();
        DeckDetailActivity detail = open(shareOnServer(newUser(), "Liked"));

        // The same card view toggles: the first tap must bring the shown count to 1 and the second
        // back to 0.
        tap(detail.findViewById(R.id.deck_detail_like_cardview));
        waitFor(() -> text(detail, R.id.deck_detail_like_cnt).equals("1"));
        tap(detail.findViewById(R.id.deck_detail_like_cardview));
        waitFor(() -> text(detail, R.id.deck_detail_like_cnt).equals("0"));
    }

    @Test
    public void postsACommentAndDeletesIt() {
        logInNewUser();
        DeckDetailActivity detail = open(shareOnServer(newUser(), "Commented"));
        RecyclerView comments = detail.findViewById(R.id.deck_detail_reply_recyclerview);

        detail.<EditText>findViewById(R.id.deck_detail_reply_edittext).setText("Strong list");
        tap(detail.findViewById(R.id.deck_detail_reply_button));
        // Both the row count and the row text are checked, so a stale or empty row cannot pass.
        waitFor(() -> comments.getChildCount() == 1 && comment(comments, 0).equals("Strong list"));

        tap(comments.getChildAt(0).findViewById(R.id.reply_list_delete));
        // Deleting goes through a confirmation dialog, and the delete is sent from its positive
        // button.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The row keeps its place in the list and shows the fixed Korean text in place of the
        // comment's words.
        waitFor(() -> comment(comments, 0).equals("삭제된 댓글입니다."));
    }

    @Test
    public void repliesToAComment() {
        String user = logInNewUser();
        int id = shareOnServer(newUser(), "Discussed");
        // Two comments are posted straight to the server before the screen opens. The first row is
        // the one replied to, and the second shows where the reply lands.
        callServer("POST", "en/replies", "{\"deckId\":" + id + ",\"reply\":\"Why this card?\",\"userId\":\"" + user + "\"}");
        callServer("POST", "en/replies", "{\"deckId\":" + id + ",\"reply\":\"Later comment\",\"userId\":\"" + user + "\"}");
        DeckDetailActivity detail = open(id);
        RecyclerView comments = detail.findViewById(R.id.deck_detail_reply_recyclerview);
        waitFor(() -> comments.getChildCount() == 2);

        // The reply control on a row starts NewReplyActivity for a result, and the test builds
        // that screen from the captured intent.
        tap(comments.getChildAt(0).findViewById(R.id.reply_list_re_reply_insert));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        NewReplyActivity reply = Robolectric.buildActivity(NewReplyActivity.class, started.intent).setup().get();
        RecyclerView thread = reply.findViewById(R.id.new_reply_recyclerview);
        // The thread screen shows its parent comment as its one row before a reply is typed.
        waitFor(() -> thread.getChildCount() == 1);
        reply.<EditText>findViewById(R.id.new_reply_reply_edittext).setText("For the tempo.");
        tap(reply.findViewById(R.id.new_reply_reply_button));
        waitFor(reply::isFinishing);

        // Hands the reply screen's result code and intent back to the detail, which must then show
        // three rows.
        shadowOf(detail).receiveResult(started.intent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        waitFor(() -> comments.getChildCount() == 3);
        // The reply sits directly under its parent and before the later comment, with the reply
        // image view visible on its row.
        assertEquals("For the tempo.", comment(comments, 1));
        assertEquals("Later comment", comment(comments, 2));
        assertEquals(View.VISIBLE, comments.getChildAt(1).findViewById(R.id.reply_list_re_image).getVisibility());
    }

    @Test
    public void emptyCommentsAreRefused() {
        String user = logInNewUser();
        int id = shareOnServer(newUser(), "Quiet");
        callServer("POST", "en/replies", "{\"deckId\":" + id + ",\"reply\":\"First\",\"userId\":\"" + user + "\"}");
        DeckDetailActivity detail = open(id);
        // Sending with an empty field on the detail shows the leave_reply toast.
        tap(detail.findViewById(R.id.deck_detail_reply_button));
        assertEquals(detail.getString(R.string.leave_reply), ShadowToast.getTextOfLatestToast());

        RecyclerView comments = detail.findViewById(R.id.deck_detail_reply_recyclerview);
        waitFor(() -> comments.getChildCount() == 1);
        tap(comments.getChildAt(0).findViewById(R.id.reply_list_re_reply_insert));
        // getNextStartedActivity also returns intents started for a result, so the reply screen
        // can be built here without the result bookkeeping.
        NewReplyActivity reply = Robolectric.buildActivity(NewReplyActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> reply.<RecyclerView>findViewById(R.id.new_reply_recyclerview).getChildCount() == 1);
        tap(reply.findViewById(R.id.new_reply_reply_button));
        // The reply screen has its own empty-text toast: a fixed Korean string, not a string
        // resource.
        assertEquals("답글을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        // Only the comment posted before the screen opened is stored, so neither empty send
        // reached the server.
        assertEquals(1, serverJson("GET", "en/decks/" + id + "/replies", null).getAsJsonArray().size());
    }

    @Test
    public void loggedOutLikeAsksToLogIn() {
        // No user is logged in here, so the like tap must ask for a login instead of liking.
        DeckDetailActivity detail = open(shareOnServer(newUser(), "Popular"));
        tap(detail.findViewById(R.id.deck_detail_like_cardview));

        android.app.AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.login_popup_title), shadowOf(popup).getTitle().toString());
        tap(popup.getButton(DialogInterface.BUTTON_POSITIVE));
        // The popup's positive button leads to LoginActivity, and the like count on the server
        // stays at 0.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, deck(detailId(detail)).get("likeCnt").getAsInt());
    }

    @Test
    public void showsTheDeckCodeAndACardWithItsLevelTwo() {
        DeckDetailActivity detail = open(shareOnServer(newUser(), "Cards"));

        // The done item on this screen opens a dialog showing the deck's code.
        shadowOf(detail).clickMenuItem(R.id.deck_detail_done);
        assertEquals(EXAMPLE_DECK_CODE, ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.deckcode_text).getText().toString());
        // Dismissed so that the next getLatestDialog call returns the card dialog rather than this
        // one.
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView champions = detail.findViewById(R.id.deck_detail_champ_recyclerview);
        // getChildAt counts attached rows, so this taps the second visible champion. Its card
        // dialog's pager must hold two pages.
        tap(champions.getChildAt(1));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(2, card.<ViewPager>findViewById(R.id.card_dialog_cardsViewpager).getAdapter().getCount());
    }

    @Test
    public void ownerEditsTheDeck() {
        String owner = logInNewUser();
        int id = shareOnServer(owner, "Mine");
        DeckDetailActivity detail = open(id);
        // The logged-in author sees the update item.
        assertTrue(shadowOf(detail).getOptionsMenu().findItem(R.id.deck_detail_update).isVisible());

        shadowOf(detail).clickMenuItem(R.id.deck_detail_update);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The editor opens already filled from the deck, with the shared name in its name field.
        NewDeckActivity edit = Robolectric.buildActivity(NewDeckActivity.class, started.intent).setup().get();
        assertEquals("Mine", edit.<EditText>findViewById(R.id.newdeck_deckname).getText().toString());
        edit.<EditText>findViewById(R.id.newdeck_note).setText("Now with more spells");
        shadowOf(edit).clickMenuItem(R.id.newdeck_done);
        waitFor(edit::isFinishing);

        // Returning the editor's result to the detail must make it show the new note.
        shadowOf(detail).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> text(detail, R.id.deck_detail_note).equals("Now with more spells"));
    }

    @Test
    public void ownerDeletesTheDeck() {
        int id = shareOnServer(logInNewUser(), "Gone");
        DeckDetailActivity detail = open(id);

        shadowOf(detail).clickMenuItem(R.id.deck_detail_delete);
        // Confirming the dialog deletes the deck, and the screen finishes.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(detail::isFinishing);
        // The result intent carries "ok" under "refresh".
        assertEquals("ok", shadowOf(detail).getResultIntent().getStringExtra("refresh"));
        // The helper's answer for a deck that no longer exists is the plain text "not found".
        assertEquals("not found", callServer("GET", "en/decks/" + id, null));
    }

    // ---- helpers ----

    /** The cards cached as the splash caches them, then the detail opened as the feed opens it, until it shows the deck. */
    private static DeckDetailActivity open(int id) {
        // The cards must be cached before the detail can fill its champion list and card dialogs.
        runSplash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeckDetailActivity.class).putExtra("id", id);
        DeckDetailActivity detail = Robolectric.buildActivity(DeckDetailActivity.class, intent).setup().get();
        // An empty code field is taken to mean the deck has not loaded yet.
        waitFor(() -> !text(detail, R.id.deck_detail_deckcode).isEmpty());
        return detail;
    }

    private static int detailId(DeckDetailActivity detail) {
        // The id the screen was opened with. getIntExtra gives 0 if the extra is missing.
        return detail.getIntent().getIntExtra("id", 0);
    }

    private static int shareOnServer(String user, String name) {
        // The server's answer to a share carries the new deck's id.
        return shareDeckOnServer(user, name, EXAMPLE_DECK_CODE).get("id").getAsInt();
    }

    private static JsonObject deck(int id) {
        // Read from the server, so the checks see stored counts rather than what the screen shows.
        return serverJson("GET", "en/decks/" + id, null).getAsJsonObject();
    }

    private static String text(android.app.Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /**
     * The row index counts attached views, not adapter positions, so only laid-out rows can be
     * read.
     */
    private static String comment(RecyclerView comments, int row) {
        return comments.getChildAt(row).<TextView>findViewById(R.id.reply_list_reply).getText().toString();
    }

    @Test
    public void aDeckCodeTheDecoderRejectsIsReported() {
        // The server accepts this code and returns an id, so the detail receives a code its
        // decoder rejects. It must still show the title and report wrong_deck_code.
        DeckDetailActivity detail = open(shareDeckOnServer(newUser(), "Broken", "NOTADECKCODE").get("id").getAsInt());
        assertEquals("Broken", detail.getTitle().toString());
        assertEquals(detail.getString(R.string.wrong_deck_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorAnswersLeaveTheDetailEmptyAndItsButtonsHarmless() throws IOException {
        logInNewUser();
        runSplash();
        int id = shareOnServer(newUser(), "Unreachable");
        // Error answers are turned on after the deck and the cached cards exist, so only the
        // detail's own requests meet them.
        answerErrorsFor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeckDetailActivity.class).putExtra("id", id);
        DeckDetailActivity detail = Robolectric.buildActivity(DeckDetailActivity.class, intent).setup().get();
        // A fixed idle time rather than a wait, because a failed load leaves no view change to
        // wait for.
        idleFor(1000);
        assertEquals("", text(detail, R.id.deck_detail_deckcode));
        // Like and send are pressed on the empty screen. Nothing is asserted after them, so the
        // test passes as long as neither throws.
        tap(detail.findViewById(R.id.deck_detail_like_cardview));
        detail.<EditText>findViewById(R.id.deck_detail_reply_edittext).setText("Hello?");
        tap(detail.findViewById(R.id.deck_detail_reply_button));
    }

    @Test
    public void failedEditTellsTheOwnerAndCanBeRetried() throws IOException {
        DeckDetailActivity detail = open(shareOnServer(logInNewUser(), "Mine"));
        shadowOf(detail).clickMenuItem(R.id.deck_detail_update);
        NewDeckActivity edit = Robolectric.buildActivity(NewDeckActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        edit.<EditText>findViewById(R.id.newdeck_note).setText("Edited offline");
        MenuItem done = shadowOf(edit).getOptionsMenu().findItem(R.id.newdeck_done);

        // Pointing the static address elsewhere makes the editor's next save fail to connect.
        APIService.Address.server = "http://127.0.0.1:1/"; // nothing listens there
        // The same MenuItem is selected directly each time, so its enabled state can be watched
        // between tries.
        edit.onOptionsItemSelected(done);
        // The done item is back on once the failed save has been handled.
        waitFor(done::isEnabled);
        assertEquals(edit.getString(R.string.splash_network_error), ShadowToast.getTextOfLatestToast());
        // The toast count is taken first, because a second failure may repeat the same text. One
        // more toast proves the error answer was reported.
        int toasts = ShadowToast.shownToastCount();
        answerErrorsFor("en/decks");
        edit.onOptionsItemSelected(done);
        waitFor(() -> done.isEnabled() && ShadowToast.shownToastCount() == toasts + 1);
        pointAtServer();
        // With the server back, the third try finishes the editor and the note is stored.
        edit.onOptionsItemSelected(done);
        waitFor(edit::isFinishing);
        assertEquals("Edited offline", deck(detailId(detail)).get("note").getAsString());
    }


    @Test
    public void replyKeepsWhatCouldNotBeSent() throws IOException {
        // English paths with the default locale.
        keepsAReplyThroughErrorAnswers("en");
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void replyKeepsWhatCouldNotBeSentInKorean() throws IOException {
        // Korean locale with the ko paths, to cover the same flow in the other language.
        keepsAReplyThroughErrorAnswers("ko");
    }

    /** The comment's load answered with an error: the screen stays and sends nothing; a rejected reply stays typed. */
    private void keepsAReplyThroughErrorAnswers(String lang) throws IOException {
        String user = logInNewUser();
        // The comment is posted on deck 1 straight to the server. Its id is what NewReplyActivity
        // is opened with.
        int comment = serverJson("POST", lang + "/replies", "{\"deckId\":1,\"reply\":\"Why?\",\"userId\":\"" + user + "\"}")
                .getAsJsonObject().get("id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewReplyActivity.class).putExtra("id", comment);
        // Turned on before the screen opens, so the screen's load of the comment fails.
        answerErrorsFor("replies");
        NewReplyActivity failed = Robolectric.buildActivity(NewReplyActivity.class, intent).setup().get();
        idleFor(1500);
        failed.<EditText>findViewById(R.id.new_reply_reply_edittext).setText("Early");
        // After the failed load, pressing send must neither send nor finish the screen.
        tap(failed.findViewById(R.id.new_reply_reply_button));
        assertFalse(failed.isFinishing());

        pointAtServer();
        // A second screen from the same intent, which now loads normally.
        NewReplyActivity reply = Robolectric.buildActivity(NewReplyActivity.class, intent).setup().get();
        waitFor(() -> reply.<RecyclerView>findViewById(R.id.new_reply_recyclerview).getChildCount() == 1);
        // Turned on again only after the thread has loaded, so that only the send fails.
        answerErrorsFor("replies");
        reply.<EditText>findViewById(R.id.new_reply_reply_edittext).setText("Rejected");
        tap(reply.findViewById(R.id.new_reply_reply_button));
        // Waits for either outcome, so that a wrong finish fails the next assertion instead of
        // stalling the wait.
        waitFor(() -> reply.findViewById(R.id.new_reply_reply_button).isEnabled() || reply.isFinishing());
        assertFalse(reply.isFinishing());
        // The rejected text stays in the field for a retry.
        assertEquals("Rejected", reply.<EditText>findViewById(R.id.new_reply_reply_edittext).getText().toString());
        pointAtServer();
        // The thread on the server still holds a single entry, the same count the screen showed
        // before either send.
        assertEquals(1, serverJson("GET", lang + "/replies/" + comment, null).getAsJsonArray().size());
    }

    /** Deck and comment times come as UTC: ones made just now read "moments ago" on a device in New York. */
    @Test
    public void deckAndCommentMadeNowShowAsJustNowInAnotherZone() {
        // The default zone is replaced for this test and restored in the finally block, so later
        // tests keep their zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            String user = logInNewUser();
            int id = shareOnServer(newUser(), "Timed");
            callServer("POST", "en/replies", "{\"deckId\":" + id + ",\"reply\":\"Just now\",\"userId\":\"" + user + "\"}");
            DeckDetailActivity detail = open(id);
            RecyclerView comments = detail.findViewById(R.id.deck_detail_reply_recyclerview);
            waitFor(() -> comments.getChildCount() == 1);
            // A time read as local New York time instead of UTC would be hours off and would not
            // show "moments ago".
            assertEquals("moments ago", text(detail, R.id.deck_detail_create_dt));
            assertEquals("moments ago", comments.getChildAt(0).<TextView>findViewById(R.id.reply_list_create_dt).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
