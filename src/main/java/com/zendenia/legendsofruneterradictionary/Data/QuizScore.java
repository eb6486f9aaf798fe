package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A quiz result sent to the server: who played and the score reached.
 */
public class QuizScore {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("score")
    @Expose
    private int score;

    public QuizScore(String userId, int score) {
        this.userId = userId;
        this.score = score;
    }
}
