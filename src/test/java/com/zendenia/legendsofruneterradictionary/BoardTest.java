/*
 * Robolectric tests of the app's board against the test server, with Korean resources selected by
 * the qualifier. Each test opens screens with Robolectric, reaches list rows through row() by
 * their shown text, and polls with waitFor until the server's answers reach the views. Most tests
 * log in with an address of their own through logInOnPhone, so their likes and replies do not
 * collide. The error cases make the server fail chosen paths through answerErrorsFor.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendenia.legendsofruneterradictionary.Adapters.BbsAdapter;
import com.zendenia.legendsofruneterradictionary.Data.BbsData;

import org.junit.Test;
import org.ocpsoft.prettytime.PrettyTime;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The board (Korean only): the tab, a user's posts, a post's likes and replies, the author's delete. */
@Config(qualifiers = "ko-rKR")
public class BoardTest extends ServerTest {
    /**
     * Text of the seeded post that has a photo; rows are located by this text.
     */
    private static final String PHOTO_POST = "오늘 만든 덱 사진입니다.";

    @Test
    public void boardTabListsPostsAndOpensOne() {
        MainActivity main = launchApp();
        RecyclerView list = main.findViewById(R.id.bbsRecyclerView);
        // The board fills only after the server answers, so the row is waited for.
        waitFor(() -> row(list, R.id.bbs_basic_content, PHOTO_POST) != null);

        row(list, R.id.bbs_basic_content, PHOTO_POST).performClick();
        // Tapping a row starts the detail screen with an intent, and the test builds the activity
        // from that intent by hand.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BbsDetailActivity.class.getName(), open.getComponent().getClassName());
        BbsDetailActivity detail = Robolectric.buildActivity(BbsDetailActivity.class, open).setup().get();
        TextView content = detail.findViewById(R.id.bbs_detail_content);
        waitFor(() -> PHOTO_POST.equals(content.getText().toString()));

        View image = detail.findViewById(R.id.bbs_detail_img);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        // A tap on the photo starts a viewer whose "imgURL" extra points at that post's image
        // file.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("imgURL").endsWith("img/bbs/1683.png"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() {
        MainActivity main = launchApp();
        RecyclerView list = main.findViewById(R.id.bbsRecyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // Each poll scrolls up 1 pixel and then down 10000, so the list moves even when it is
        // already at the end and the scroll handling runs again. Polling stops when the last-post
        // toast shows.
        waitFor(() -> {
            list.scrollBy(0, -1);
            list.scrollBy(0, 10000);
            return main.getString(R.string.last_post_toast).equals(ShadowToast.getTextOfLatestToast());
        });
        List<BbsData> shown = ((BbsAdapter) list.getAdapter()).items;
        // Pages must not overlap: a post loaded twice would make the list longer than its count of
        // distinct ids.
        assertEquals(shown.size(), shown.stream().map(BbsData::getId).distinct().count());
    }

    @Test
    public void userDetailListsTheirPostsAndTheAuthorDeletesOne() throws Exception {
        // Port 0 lets the system pick a free port, and APIService.Address.server is then pointed
        // at it; NewBbsReplyActivity reads that field on each request.
        AppServer own = AppServer.start(0); // deletes a seeded post: on a server of its own
        APIService.Address.server = own.url();
        logInOnPhone("cato@example.com");
        Intent intent = new Intent().putExtra("user_id", "cato@example.com");
        UserDetailActivity user = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        RecyclerView list = user.findViewById(R.id.bbsRecyclerView);
        waitFor(() -> row(list, R.id.bbs_basic_content, PHOTO_POST) != null);
        // Every row of the user's list must show the same user name.
        for (int i = 0; i < list.getChildCount(); i++)
            assertEquals("Cato", ((TextView) list.getChildAt(i).findViewById(R.id.bbs_basic_user_id)).getText().toString());

        row(list, R.id.bbs_basic_content, PHOTO_POST).performClick();
        Intent open = shadowOf(user).getNextStartedActivity();
        BbsDetailActivity detail = Robolectric.buildActivity(BbsDetailActivity.class, open).setup().get();
        waitFor(() -> shadowOf(detail).getOptionsMenu().findItem(R.id.deck_detail_delete).isVisible());
        shadowOf(detail).clickMenuItem(R.id.deck_detail_delete);
        confirm();
        waitFor(detail::isFinishing);
        // The detail screen's result is handed back to the user screen by hand, after which the
        // deleted row must leave the list. The server then answers 404 for that post.
        shadowOf(user).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> row(list, R.id.bbs_basic_content, PHOTO_POST) == null);
        assertEquals(404, ((HttpURLConnection) new URL(own.url() + "bbs/1683").openConnection()).getResponseCode());
        own.stop();
    }

    @Test
    public void likeThenUnlikeChangesTheCount() {
        logInOnPhone("t5-like@example.com");
        BbsDetailActivity detail = openPost(1680);
        TextView likes = detail.findViewById(R.id.bbs_detail_like_cnt);
        int before = Integer.parseInt(likes.getText().toString());

        View like = detail.findViewById(R.id.bbs_detail_like_cardview);
        like.performClick();
        // Each tap toggles the like, so the count goes up by one and then back, for example 3, 4,
        // 3. The delete item stays hidden because this user did not write the post.
        waitFor(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        like.performClick();
        waitFor(() -> likes.getText().toString().equals(String.valueOf(before)));
        assertFalse(shadowOf(detail).getOptionsMenu().findItem(R.id.deck_detail_delete).isVisible());
    }

    @Test
    public void postedReplyShowsAndItsAuthorDeletesIt() {
        logInOnPhone("t5-reply@example.com");
        BbsDetailActivity detail = openPost(1680);
        RecyclerView replies = detail.findViewById(R.id.bbs_detail_reply_recyclerview);
        // nanoTime makes the text unique, so rows left by earlier runs on the same server are not
        // matched.
        String text = "댓글 " + System.nanoTime();
        ((EditText) detail.findViewById(R.id.bbs_detail_reply_edittext)).setText(text);
        detail.findViewById(R.id.bbs_detail_reply_button).performClick();
        waitFor(() -> row(replies, R.id.reply_list_reply, text) != null);

        // The position is taken before deleting, because the row's text changes and the row can no
        // longer be found by it.
        int position = replies.getChildAdapterPosition(row(replies, R.id.reply_list_reply, text));
        row(replies, R.id.reply_list_reply, text).findViewById(R.id.reply_list_delete).performClick();
        confirm();
        // A deleted reply keeps its place in the list and shows placeholder text instead of being
        // removed.
        waitFor(() -> "삭제된 댓글입니다.".contentEquals(((TextView) replies.getChildAt(position).findViewById(R.id.reply_list_reply)).getText()));
    }

    @Test
    public void replyToABoardReplyAppearsUnderIt() {
        logInOnPhone("t5-rereply@example.com");
        BbsDetailActivity detail = openPost(1681);
        RecyclerView replies = detail.findViewById(R.id.bbs_detail_reply_recyclerview);
        String parent = "공유덱 탭에 좋은 덱이 많아요.";
        waitFor(() -> row(replies, R.id.reply_list_reply, parent) != null);
        // The re-reply button on the parent's row starts NewBbsReplyActivity, whose thread begins
        // with that parent; the test waits for it.
        row(replies, R.id.reply_list_reply, parent).findViewById(R.id.reply_list_re_reply_insert).performClick();

        Intent open = shadowOf(detail).getNextStartedActivity();
        NewBbsReplyActivity answer = Robolectric.buildActivity(NewBbsReplyActivity.class, open).setup().get();
        RecyclerView thread = answer.findViewById(R.id.new_bbs_reply_recyclerview);
        waitFor(() -> row(thread, R.id.reply_list_reply, parent) != null);
        String text = "대댓글 " + System.nanoTime();
        ((EditText) answer.findViewById(R.id.new_bbs_reply_edittext)).setText(text);
        answer.findViewById(R.id.new_bbs_reply_button).performClick();
        // On success, NewBbsReplyActivity sets its result and finishes.
        waitFor(answer::isFinishing);

        // The result is passed to the detail screen, which reloads the replies. The new reply must
        // come after its parent and show the re-reply marker.
        shadowOf(detail).receiveResult(open, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        waitFor(() -> row(replies, R.id.reply_list_reply, text) != null);
        View mine = row(replies, R.id.reply_list_reply, text);
        assertTrue(replies.getChildAdapterPosition(mine) > replies.getChildAdapterPosition(row(replies, R.id.reply_list_reply, parent)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.reply_list_re_image).getVisibility());
    }

    @Test
    public void emojiOnlyReplyIsRefusedAsEmpty() {
        logInOnPhone("t5-emoji@example.com");
        BbsDetailActivity detail = openPost(1680);
        ((EditText) detail.findViewById(R.id.bbs_detail_reply_edittext)).setText("\uD83D\uDE00");
        detail.findViewById(R.id.bbs_detail_reply_button).performClick();
        // The refusal is read right after the click, without waiting, so it happens before any
        // request.
        assertEquals(detail.getString(R.string.bbs_insert_require), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        BbsDetailActivity detail = openPost(1680);
        // Liking while logged out opens a dialog, and accepting it must start the login screen.
        detail.findViewById(R.id.bbs_detail_like_cardview).performClick();
        confirm();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorAnswerToThePostKeepsItsScreenAndTapsBeforeItLoadsDoNothing() throws Exception {
        logInOnPhone("t5-error@example.com");
        // The post's path answers with errors, so the screen never gets the post.
        answerErrorsFor("bbs/1680"); // the post and its replies
        BbsDetailActivity detail = Robolectric.buildActivity(BbsDetailActivity.class, new Intent().putExtra("id", 1680)).setup().get();
        EditText reply = detail.findViewById(R.id.bbs_detail_reply_edittext);
        reply.setText("댓글");
        // After two seconds of idling, these taps must have sent and started nothing: the typed
        // reply is still there and no activity was launched.
        tap(detail.findViewById(R.id.bbs_detail_like_cardview));
        tap(detail.findViewById(R.id.bbs_detail_reply_button));
        tap(detail.findViewById(R.id.bbs_detail_user_img));
        idleFor(2000);
        assertEquals("댓글", reply.getText().toString());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void errorAnswersToRepliesAndTheLikeCheckKeepTheScreenAndTheUnsentReply() throws Exception {
        logInOnPhone("t5-error-replies@example.com");
        answerErrorsFor("/replies", "like/check");
        BbsDetailActivity detail = openPost(1680);
        // The replies and like-check requests fail, yet the post itself loads.
        idleFor(2000);
        EditText reply = detail.findViewById(R.id.bbs_detail_reply_edittext);
        reply.setText("보내지 못한 댓글");
        View send = detail.findViewById(R.id.bbs_detail_reply_button);
        send.performClick();
        // After the send fails, the button is enabled again and the reply text stays for another
        // try.
        waitFor(send::isEnabled);
        assertEquals("보내지 못한 댓글", reply.getText().toString());
    }

    /** Opens a post as the lists do, and waits until it is shown. */
    private static BbsDetailActivity openPost(int id) {
        BbsDetailActivity detail = Robolectric.buildActivity(BbsDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        TextView content = detail.findViewById(R.id.bbs_detail_content);
        // The post counts as shown once its content text is not empty.
        waitFor(() -> content.length() > 0);
        return detail;
    }

    /** Presses the positive button of the dialog on top. */
    private static void confirm() {
        // android.R.id.button1 is the positive button of a platform alert dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** Board times come as UTC: a post and a reply made just now read as just now on a device in New York. */
    @Test
    public void postAndReplyMadeNowShowAsJustNowInAnotherZone() {
        // The default zone is JVM-wide and other tests read it, so it is saved here and restored
        // in finally.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // The expected label is what PrettyTime writes in Korean for a moment one second ago.
            // A UTC time read as New York local time would be hours off and produce a different
            // label.
            String justNow = new PrettyTime(new Locale("ko")).format(new Date(System.currentTimeMillis() - 1000)), text = "방금 댓글 " + System.nanoTime();
            // The reply is posted straight to the server, so its createDt is the server's time of
            // now.
            JsonObject reply = serverJson("POST", "bbs/replies", "{\"bbsId\":1680,\"reply\":\"" + text + "\",\"userId\":\"cato@example.com\"}").getAsJsonObject();
            RecyclerView replies = openPost(1680).findViewById(R.id.bbs_detail_reply_recyclerview);
            waitFor(() -> row(replies, R.id.reply_list_reply, text) != null);
            assertEquals(justNow, text(row(replies, R.id.reply_list_reply, text), R.id.reply_list_create_dt));

            // the server holds no post of today: a seeded one is shown as if posted with the reply
            JsonObject post = serverJson("GET", "bbs/1680", null).getAsJsonObject();
            // The post's time is replaced by the reply's; the adapter is then emptied and given
            // only this post.
            post.add("createDt", reply.get("createDt"));
            RecyclerView list = launchApp().findViewById(R.id.bbsRecyclerView);
            waitFor(() -> list.getChildCount() > 0);
            ((BbsAdapter) list.getAdapter()).clearItems();
            ((BbsAdapter) list.getAdapter()).setItems(new ArrayList<>(Collections.singletonList(new Gson().fromJson(post, BbsData.class))));
            // Waits until row 0 is bound. The board may add the next page after it, which leaves
            // row 0 in place.
            waitFor(() -> list.findViewHolderForAdapterPosition(0) != null); // the next page may follow it
            assertEquals(justNow, text(list.findViewHolderForAdapterPosition(0).itemView, R.id.bbs_basic_create_dt));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
