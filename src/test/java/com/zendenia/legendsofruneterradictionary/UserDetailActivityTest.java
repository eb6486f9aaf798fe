/*
 * Checks the user detail screen in the Korean locale. It verifies the score, counts and deck list
 * of a freshly created user with one deck and two comments. It checks that the posts tab shows
 * only that user's posts, and that an error answer to the ranking leaves the stats empty. Every
 * test opens the screen through open, which runs the splash first so the cards the deck rows need
 * are stored.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@Config(qualifiers = "ko-rKR")
public class UserDetailActivityTest extends ServerTest {
    @Test
    public void showsTheUsersStatsAndDecks() throws IOException {
        // System.nanoTime makes the id new on each run, so the counts start from zero even on a
        // server that kept earlier users.
        String id = "detail" + System.nanoTime() + "@example.com", deckName = "Deck " + id;
        callServer("POST", "users/login", "{\"id\":\"" + id + "\",\"name\":\"Detail\"}");
        // The created deck's JSON is kept because its id is the deckId of the comments posted
        // next.
        JsonObject deck = serverJson("POST", "ko/decks", "{\"userId\":\"" + id + "\",\"deckName\":\"" + deckName + "\",\"note\":\"\","
                + "\"deckCode\":\"" + EXAMPLE_DECK_CODE + "\",\"cardCodes\":\"01PZ019\\n\"}").getAsJsonObject();
        for (int i = 0; i < 2; i++) callServer("POST", "ko/replies", "{\"deckId\":" + deck.get("id") + ",\"reply\":\"hi\",\"userId\":\"" + id + "\"}");

        View detail = open(id);
        RecyclerView decks = detail.findViewById(R.id.deckshareRecyclerView);
        // The name and the deck list arrive separately, so the wait covers both before anything is
        // read.
        waitFor(() -> text(detail, R.id.user_detail_user_name).equals("Detail") && decks.getChildCount() > 0);

        // One shared deck at 10 and two comments at 2 each: 10 + 2 × 2 = 14.
        assertEquals("14", text(detail, R.id.user_detail_score)); // 10 a shared deck, 2 a comment
        assertEquals("1", text(detail, R.id.user_detail_deckshare_num));
        assertEquals("2", text(detail, R.id.user_detail_deckreply_num));
        assertEquals(deckName, text(decks.getChildAt(0), R.id.deckshare_list_deckname));
    }

    @Test
    public void postsTabListsOnlyThatUsersPosts() throws IOException {
        String newest = null, author = null;
        // The first post in the answer gives newest. The first later post by someone else gives
        // author, so a list of everyone's posts would start with a different row.
        for (JsonElement post : serverJson("GET", "bbs", null).getAsJsonArray()) {
            String user = post.getAsJsonObject().get("userId").getAsString();
            if (newest == null) newest = user;
            else if (author == null && !user.equals(newest)) author = user; // not the newest post's author, so everyone's list differs
        }
        List<String> theirs = new ArrayList<>();
        // The posts the server lists for that author, in its order, as the expected contents.
        for (JsonElement post : serverJson("GET", "bbs?user=" + author, null).getAsJsonArray()) theirs.add(post.getAsJsonObject().get("content").getAsString());

        RecyclerView posts = open(author).findViewById(R.id.bbsRecyclerView);
        waitFor(() -> posts.getChildCount() > 0);

        List<String> shown = texts(posts, R.id.bbs_basic_content);
        // Only the rows laid out on screen exist as children, so the expectation is cut to the
        // same length before comparing.
        assertEquals(theirs.subList(0, shown.size()), shown);
    }

    @Test
    public void errorAnswerToTheRankingLeavesTheStatsEmpty() throws IOException {
        answerErrorsFor("users/rank");
        View detail = open(newUser());
        // There is nothing to wait for when the call fails, so the test idles a fixed 1500 ms
        // before checking.
        idleFor(1500);

        // An empty name shows the screen filled in none of the user's stats.
        assertEquals("", text(detail, R.id.user_detail_user_name));
    }

    /** Opens the user's detail as the ranking screen does, after the splash has stored the cards its deck rows show; gives its views. */
    private static View open(String userId) {
        // runSplash has to finish before the activity is built, because the deck rows read the
        // cards it stores.
        runSplash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("user_id", userId);
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get().getWindow().getDecorView();
    }
}
