package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendenia.legendsofruneterradictionary.Data.Users;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "ko-rKR")
public class UserRankActivityTest extends ServerTest {
    @Test
    public void listsUsersByScoreAndOpensTheTappedOne() throws IOException {
        JsonObject top = ranking().get(0).getAsJsonObject();
        UserRankActivity rank = Robolectric.buildActivity(UserRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.rankRecyclerView);
        waitFor(() -> list.getChildCount() > 0);

        View first = list.getChildAt(0);
        assertEquals(top.get("name").getAsString(), text(first, R.id.rank_user_name));
        assertEquals(top.get("score").getAsString(), text(first, R.id.rank_score));
        first.performClick();
        Intent detail = shadowOf(rank).getNextStartedActivityForResult().intent;
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(top.get("id").getAsString(), detail.getStringExtra("user_id"));
    }

    @Test
    public void ownRowStandsOut() throws IOException {
        Users me = new Users();
        me.setId(ranking().get(1).getAsJsonObject().get("id").getAsString());
        me.setName("me");
        SaveSharedPreference.setUser(RuntimeEnvironment.getApplication(), me);
        UserRankActivity rank = Robolectric.buildActivity(UserRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.rankRecyclerView);
        waitFor(() -> list.getChildCount() > 2);

        assertEquals(rank.getColor(R.color.health), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The server's user ranking, best first. */
    private static JsonArray ranking() throws IOException {
        try (Reader in = new InputStreamReader(new URL(APIService.Address.server + "users/rank").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        }
    }
}
