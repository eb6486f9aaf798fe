/*
 * One shape for several quiz answers: a ranking row with image, name, position and score, or a
 * single value. Every field is an object type with no setter, so any key an answer lacks reads
 * back as null.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A quiz ranking row; score also carries the counts QuizFragment shows.
 */
public class QuizRankData {
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ranking")
    @Expose
    private Integer ranking;
    /**
     * Unboxing into an int throws NullPointerException when the answer carried no score key.
     */
    @SerializedName("score")
    @Expose
    private Integer score;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public Integer getRanking() {
        return ranking;
    }

    public Integer getScore() {
        return score;
    }
}
