/*
 * Wraps the players array of a JSON response, which Gson turns into a list of GameRankData. The
 * list stays null if the key is missing.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RankAPIData {

    @SerializedName("players")
    @Expose
    private ArrayList<GameRankData> players;

    public ArrayList<GameRankData> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<GameRankData> players) {
        this.players = players;
    }
}
