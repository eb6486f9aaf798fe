/*
 * Checks the home tab fragment against the test server. Each test seeds data through server calls,
 * shows the fragment in a bare activity after the splash, waits for the lists to fill, and then
 * checks rows and the intents their taps start. The ko-rKR tests also cover the board-post list,
 * and error answers must leave every list empty. The last test switches the default time zone to
 * check that times read as UTC show as relative labels.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendenia.legendsofruneterradictionary.BbsDetailActivity;
import com.zendenia.legendsofruneterradictionary.CardReplyActivity;
import com.zendenia.legendsofruneterradictionary.DeckDetailActivity;
import com.zendenia.legendsofruneterradictionary.R;
import com.zendenia.legendsofruneterradictionary.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ServerTest {
    @Test
    public void showsLatestDecksAndCardCommentsEachOpeningItsDetail() throws IOException {
        // The nanoTime suffix keeps each name distinct, so a row can be matched to this run and
        // not to decks or comments left on the server by earlier runs.
        String deckName = "Home deck " + System.nanoTime(), comment = "Home comment " + System.nanoTime();
        // The body is built by string concatenation; deckName holds no quote marks, so the JSON
        // stays valid. The returned id is later compared with the intent extra.
        JsonObject deck = serverJson("POST", "en/decks", "{\"userId\":\"bren@example.com\",\"deckName\":\"" + deckName
                + "\",\"note\":\"\",\"deckCode\":\"" + EXAMPLE_DECK_CODE + "\",\"cardCodes\":\"01PZ019\\n\"}").getAsJsonObject();
        callServer("POST", "en/cardreplies", "{\"cardCode\":\"01FR012\",\"reply\":\"" + comment + "\",\"userId\":\"bren@example.com\"}");

        AppCompatActivity activity = showHome();
        RecyclerView decks = activity.findViewById(R.id.home_fragment__recyclerview_deckshare);
        RecyclerView comments = activity.findViewById(R.id.home_fragment__recyclerview_cardreply);
        waitFor(() -> decks.getChildCount() > 0 && comments.getChildCount() > 0);

        // Assumes the server lists the newest deck and comment first, so the ones just posted are
        // at position 0.
        assertEquals(deckName, text(decks.getChildAt(0), R.id.home_deckshare_list_deckname));
        assertEquals(comment, text(comments.getChildAt(0), R.id.list_home_card_reply_reply));
        // the board section is shown in ko_KR only
        assertEquals(View.GONE, activity.findViewById(R.id.home_fragment_bbs_title).getVisibility());

        Intent deckDetail = open(activity, decks);
        assertEquals(DeckDetailActivity.class.getName(), deckDetail.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails the check unless the deck's id
        // were 0.
        assertEquals(deck.get("id").getAsInt(), deckDetail.getIntExtra("id", 0));
        Intent replies = open(activity, comments);
        assertEquals(CardReplyActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals("01FR012", replies.getStringExtra("cardCode"));
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanHomeAlsoShowsBoardPostsOpeningThePost() throws IOException {
        // The first item of bbs/home is taken as the post the fragment shows first.
        JsonObject newest = serverJson("GET", "bbs/home", null).getAsJsonArray().get(0).getAsJsonObject();

        AppCompatActivity activity = showHome();
        RecyclerView posts = activity.findViewById(R.id.home_fragment__recyclerview_bbs);
        waitFor(() -> posts.getChildCount() > 0);

        assertEquals(View.VISIBLE, posts.getVisibility());
        assertEquals(newest.get("content").getAsString(), text(posts.getChildAt(0), R.id.list_home_bbs_content));
        Intent detail = open(activity, posts);
        assertEquals(BbsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.get("id").getAsInt(), detail.getIntExtra("id", 0));
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void errorAnswersLeaveTheHomeListsEmpty() throws IOException {
        answerErrorsFor("home", "cardreplies");
        AppCompatActivity activity = showHome();
        // No row is expected to appear, so the test idles for a fixed time rather than waiting on
        // a condition, then checks that the lists stayed empty.
        idleFor(1500);

        // The board list is included because this test runs in ko-rKR, where it is shown.
        for (int id : new int[]{R.id.home_fragment__recyclerview_deckshare, R.id.home_fragment__recyclerview_cardreply,
                R.id.home_fragment__recyclerview_bbs})
            assertEquals(0, activity.<RecyclerView>findViewById(id).getChildCount());
    }

    /** Runs the splash, which caches the cards, then shows the Home tab as MainActivity's pager holds it. */
    private static AppCompatActivity showHome() {
        runSplash();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        return activity;
    }

    /** Taps the list's first row and returns the screen it starts. */
    private static Intent open(AppCompatActivity activity, RecyclerView list) {
        // getNextStartedActivity removes the intent it returns, so each call to open sees the
        // screen started by its own tap.
        list.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Home times come as UTC: a deck and a card comment made just now read "moments ago" on a device in New York. */
    @Test
    public void deckAndCommentMadeNowShowAsJustNowInAnotherZone() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is switched before the server calls and before the fragment is shown, and the
        // finally block restores it so later tests keep the default.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            String deckName = "Timed deck " + System.nanoTime(), comment = "Timed comment " + System.nanoTime();
            shareDeckOnServer("bren@example.com", deckName, EXAMPLE_DECK_CODE);
            callServer("POST", "en/cardreplies", "{\"cardCode\":\"01FR012\",\"reply\":\"" + comment + "\",\"userId\":\"bren@example.com\"}");
            AppCompatActivity activity = showHome();
            RecyclerView decks = activity.findViewById(R.id.home_fragment__recyclerview_deckshare);
            RecyclerView comments = activity.findViewById(R.id.home_fragment__recyclerview_cardreply);
            // Rows are found by their text rather than their position, because other decks or
            // comments may sort ahead of this run's.
            waitFor(() -> row(decks, R.id.home_deckshare_list_deckname, deckName) != null
                    && row(comments, R.id.list_home_card_reply_reply, comment) != null);
            // If the UTC time were read as New York local time, it would be hours off, and the
            // label would not read "moments ago".
            assertEquals("moments ago", text(row(decks, R.id.home_deckshare_list_deckname, deckName), R.id.home_deckshare_time));
            assertEquals("moments ago", text(row(comments, R.id.list_home_card_reply_reply, comment), R.id.list_home_card_reply_time));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
