/*
 * Carries a deck id and a user id, which Gson maps to and from the JSON keys deck_id and user_id.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeData {

    @SerializedName("deck_id")
    @Expose
    private Integer deckId;
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * The constructor's id argument is stored as deckId.
     */
    public LikeData(Integer id, String userId) {
        this.deckId = id;
        this.userId = userId;
    }

    public Integer getDeckId() {
        return deckId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeckId(Integer deckId) {
        this.deckId = deckId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
