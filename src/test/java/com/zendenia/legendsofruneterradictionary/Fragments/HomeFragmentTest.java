package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendenia.legendsofruneterradictionary.APIService;
import com.zendenia.legendsofruneterradictionary.BbsDetailActivity;
import com.zendenia.legendsofruneterradictionary.CardReplyActivity;
import com.zendenia.legendsofruneterradictionary.DeckDetailActivity;
import com.zendenia.legendsofruneterradictionary.R;
import com.zendenia.legendsofruneterradictionary.ServerTest;
import com.zendenia.legendsofruneterradictionary.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ServerTest {
    private static final String DECK_CODE = "CEAAECABAQJRWHBIFU2DOOYIAEBAMCIMCINCILJZAICACBANE4VCYBABAILR2HRL";

    @Test
    public void showsLatestDecksAndCardCommentsEachOpeningItsDetail() throws IOException {
        String deckName = "Home deck " + System.nanoTime(), comment = "Home comment " + System.nanoTime();
        JsonObject deck = send("POST", "en/decks", "{\"userId\":\"bren@example.com\",\"deckName\":\"" + deckName
                + "\",\"note\":\"\",\"deckCode\":\"" + DECK_CODE + "\",\"cardCodes\":\"01PZ019\\n\"}");
        send("POST", "en/cardreplies", "{\"cardCode\":\"01FR012\",\"reply\":\"" + comment + "\",\"userId\":\"bren@example.com\"}");

        AppCompatActivity activity = showHome();
        RecyclerView decks = activity.findViewById(R.id.home_fragment__recyclerview_deckshare);
        RecyclerView comments = activity.findViewById(R.id.home_fragment__recyclerview_cardreply);
        waitFor(() -> decks.getChildCount() > 0 && comments.getChildCount() > 0);

        assertEquals(deckName, text(decks, R.id.home_deckshare_list_deckname));
        assertEquals(comment, text(comments, R.id.list_home_card_reply_reply));
        // the board section is shown in ko_KR only
        assertEquals(View.GONE, activity.findViewById(R.id.home_fragment_bbs_title).getVisibility());

        Intent deckDetail = open(activity, decks);
        assertEquals(DeckDetailActivity.class.getName(), deckDetail.getComponent().getClassName());
        assertEquals(deck.get("id").getAsInt(), deckDetail.getIntExtra("id", 0));
        Intent replies = open(activity, comments);
        assertEquals(CardReplyActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals("01FR012", replies.getStringExtra("cardCode"));
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanHomeAlsoShowsBoardPostsOpeningThePost() throws IOException {
        JsonObject newest = new Gson().fromJson(call("GET", "bbs/home", null), JsonArray.class).get(0).getAsJsonObject();

        AppCompatActivity activity = showHome();
        RecyclerView posts = activity.findViewById(R.id.home_fragment__recyclerview_bbs);
        waitFor(() -> posts.getChildCount() > 0);

        assertEquals(View.VISIBLE, posts.getVisibility());
        assertEquals(newest.get("content").getAsString(), text(posts, R.id.list_home_bbs_content));
        Intent detail = open(activity, posts);
        assertEquals(BbsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.get("id").getAsInt(), detail.getIntExtra("id", 0));
    }

    /** Runs the splash, which caches the cards, then shows the Home tab as MainActivity's pager holds it. */
    private static AppCompatActivity showHome() {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
        waitFor(() -> splash.peekNextStartedActivity() != null);
        splash.getNextStartedActivity();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        return activity;
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Taps the list's first row and returns the screen it starts. */
    private static Intent open(AppCompatActivity activity, RecyclerView list) {
        list.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static JsonObject send(String verb, String path, String json) throws IOException {
        return new Gson().fromJson(call(verb, path, json), JsonObject.class);
    }

    /** Asks the local server directly, as another user's app would. */
    private static String call(String verb, String path, String json) throws IOException {
        RequestBody body = json == null ? null : RequestBody.create(json, MediaType.get("application/json"));
        Request request = new Request.Builder().url(APIService.Address.server + path).method(verb, body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
