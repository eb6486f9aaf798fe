/*
 * Checks the ranking screen in the Korean locale. The first row should match the server's top
 * user, and tapping it should start UserDetailActivity for a result with that user's id. The
 * logged-in user's row should be tinted with R.color.health while others stay transparent. A
 * cancelled result delivered after recreating the screen should not finish it, and an error answer
 * should leave the list empty.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "ko-rKR")
public class UserRankActivityTest extends ServerTest {
    @Test
    public void listsUsersByScoreAndOpensTheTappedOne() throws IOException {
        // The expected top user is read from the server before the screen loads it, so both follow
        // the same order.
        JsonObject top = ranking().get(0).getAsJsonObject();
        UserRankActivity rank = Robolectric.buildActivity(UserRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.rankRecyclerView);
        waitFor(() -> list.getChildCount() > 0);

        View first = list.getChildAt(0);
        assertEquals(top.get("name").getAsString(), text(first, R.id.rank_user_name));
        assertEquals(top.get("score").getAsString(), text(first, R.id.rank_score));
        first.performClick();
        // ForResult: the tap starts the detail for a result, which is what the rotation test later
        // answers.
        Intent detail = shadowOf(rank).getNextStartedActivityForResult().intent;
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(top.get("id").getAsString(), detail.getStringExtra("user_id"));
    }

    @Test
    public void ownRowStandsOut() throws IOException {
        // Logging in as the second-ranked user puts the own row at index 1, with index 2 as a row
        // of someone else.
        logInOnPhone(ranking().get(1).getAsJsonObject().get("id").getAsString(), "me");
        UserRankActivity rank = Robolectric.buildActivity(UserRankActivity.class).setup().get();
        RecyclerView list = rank.findViewById(R.id.rankRecyclerView);
        // More than two children are needed so that index 2 exists.
        waitFor(() -> list.getChildCount() > 2);

        assertEquals(rank.getColor(R.color.health), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        // Colour 0 is fully transparent, so the other row has no tint.
        assertEquals(0, ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
    }

    @Test
    public void detailClosingAfterARotationDoesNotCrash() {
        ActivityController<UserRankActivity> controller = Robolectric.buildActivity(UserRankActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rankRecyclerView);
        waitFor(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0));

        // recreate builds a new activity instance, as a rotation would, while the detail is still
        // open.
        UserRankActivity rotated = controller.recreate().get();
        // Delivers the detail's cancelled result, with null data, straight to the new instance.
        rotated.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertFalse(rotated.isFinishing());
    }

    @Test
    public void errorAnswerLeavesTheListEmpty() throws IOException {
        answerErrorsFor("users/rank");
        UserRankActivity rank = Robolectric.buildActivity(UserRankActivity.class).setup().get();
        // A failed call gives nothing to wait for, so the test idles a fixed 1500 ms before
        // counting rows.
        idleFor(1500);

        assertEquals(0, ((RecyclerView) rank.findViewById(R.id.rankRecyclerView)).getChildCount());
    }

    /** The server's user ranking, best first. */
    private static JsonArray ranking() {
        return serverJson("GET", "users/rank", null).getAsJsonArray();
    }
}
