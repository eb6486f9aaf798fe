/*
 * A read-only leaderboard row. rank and lp are Integer, so a row lacking either key yields null,
 * and unboxing it into an int throws NullPointerException; Players and GameRankData reuse it
 * unchanged.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a game leaderboard (the players list of Players).
 */
public class Player {
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lp")
    @Expose
    private Integer lp;

    public Integer getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public Integer getLp() {
        return lp;
    }
}
