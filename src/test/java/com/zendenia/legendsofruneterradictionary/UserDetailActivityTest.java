package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "ko-rKR")
public class UserDetailActivityTest extends ServerTest {
    @Test
    public void showsTheUsersStatsAndDecks() throws IOException {
        String id = "detail" + System.nanoTime() + "@example.com", deckName = "Deck " + id;
        send("users/login", "{\"id\":\"" + id + "\",\"name\":\"Detail\"}");
        JsonObject deck = send("ko/decks", "{\"userId\":\"" + id + "\",\"deckName\":\"" + deckName + "\",\"note\":\"\","
                + "\"deckCode\":\"CEAAECABAQJRWHBIFU2DOOYIAEBAMCIMCINCILJZAICACBANE4VCYBABAILR2HRL\",\"cardCodes\":\"01PZ019\\n\"}").getAsJsonObject();
        for (int i = 0; i < 2; i++) send("ko/replies", "{\"deckId\":" + deck.get("id") + ",\"reply\":\"hi\",\"userId\":\"" + id + "\"}");

        View detail = open(id);
        RecyclerView decks = detail.findViewById(R.id.deckshareRecyclerView);
        waitFor(() -> text(detail, R.id.user_detail_user_name).equals("Detail") && decks.getChildCount() > 0);

        assertEquals("14", text(detail, R.id.user_detail_score)); // 10 a shared deck, 2 a comment
        assertEquals("1", text(detail, R.id.user_detail_deckshare_num));
        assertEquals("2", text(detail, R.id.user_detail_deckreply_num));
        assertEquals(deckName, text(decks.getChildAt(0), R.id.deckshare_list_deckname));
    }

    @Test
    public void postsTabListsOnlyThatUsersPosts() throws IOException {
        String newest = null, author = null;
        for (JsonElement post : send("bbs", null).getAsJsonArray()) {
            String user = post.getAsJsonObject().get("userId").getAsString();
            if (newest == null) newest = user;
            else if (author == null && !user.equals(newest)) author = user; // not the newest post's author, so everyone's list differs
        }
        List<String> theirs = new ArrayList<>();
        for (JsonElement post : send("bbs?user=" + author, null).getAsJsonArray()) theirs.add(post.getAsJsonObject().get("content").getAsString());

        RecyclerView posts = open(author).findViewById(R.id.bbsRecyclerView);
        waitFor(() -> posts.getChildCount() > 0);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < posts.getChildCount(); i++) shown.add(text(posts.getChildAt(i), R.id.bbs_basic_content));
        assertEquals(theirs.subList(0, shown.size()), shown);
    }

    /** Opens the user's detail as the ranking screen does, after the splash has stored the cards its deck rows show; gives its views. */
    private static View open(String userId) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("user_id", userId);
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Asks the server: a GET, or a POST of the JSON body when there is one. */
    private static JsonElement send(String path, String json) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(APIService.Address.server + path).openConnection();
        if (json != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
