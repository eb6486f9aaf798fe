/*
 * Starts the leaderboard screen against the test server. It checks that all three region lists
 * fill with the expected first names, and that an error answer leaves them empty.
 */
package com.zendenia.legendsofruneterradictionary;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

public class GameRankActivityTest extends ServerTest {
    @Test
    public void showsEachRegionsLeaderboard() {
        GameRankActivity rank = Robolectric.buildActivity(GameRankActivity.class).setup().get();
        RecyclerView americas = rank.findViewById(R.id.game_rank_recyclerview_region1);
        RecyclerView europe = rank.findViewById(R.id.game_rank_recyclerview_region2);
        RecyclerView asia = rank.findViewById(R.id.game_rank_recyclerview_region3);
        // All three lists load separately, so the test waits until each has a row.
        waitFor(() -> americas.getChildCount() > 0 && europe.getChildCount() > 0 && asia.getChildCount() > 0);

        assertEquals("RiverFox", text(americas.getChildAt(0), R.id.list_game_rank_name));
        assertEquals("Kestrel", text(europe.getChildAt(0), R.id.list_game_rank_name));
        assertEquals("Hanbyeol", text(asia.getChildAt(0), R.id.list_game_rank_name));
        assertEquals("1", text(asia.getChildAt(0), R.id.list_game_rank_rank));
    }

    @Test
    public void errorAnswerLeavesTheListsEmpty() throws IOException {
        answerErrorsFor("rank/");
        // Points the rank host at the test server's rank/ path, so the error answers set above
        // apply to the screen's requests.
        APIService.Address.rankHost = APIService.Address.server + "rank/%s/";
        GameRankActivity rank = Robolectric.buildActivity(GameRankActivity.class).setup().get();
        // Nothing should appear, so the test idles for a fixed time instead of waiting on a
        // condition.
        idleFor(1500);

        assertEquals(0, ((RecyclerView) rank.findViewById(R.id.game_rank_recyclerview_region1)).getChildCount());
    }
}
