/*
 * Holds a card code and its reply count, which Gson reads from the keys cardCode and reply_cnt.
 * replyCnt is an Integer, so it stays null when the key is absent.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardReplyCnt {
    @SerializedName("cardCode")
    @Expose
    private String cardCode;
    @SerializedName("reply_cnt")
    @Expose
    private Integer replyCnt;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public Integer getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(Integer replyCnt) {
        this.replyCnt = replyCnt;
    }
}
