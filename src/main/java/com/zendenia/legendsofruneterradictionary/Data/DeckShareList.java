/*
 * One shared deck, used both for the rows of the deck lists and as the body of the insert, update,
 * delete and view calls. The app builds one through its setters for the code, name, note, both
 * regions, card codes, id and user. The counts likeCnt, viewCnt and replyCntCnt have no setters
 * and come only from the server's JSON.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shared deck; section 0 is a deck row. replyCntCnt is spelled as the code reads it.
 */
public class DeckShareList {
    /**
     * A setter with no getter, so the card codes reach the server only through the serialized
     * body.
     */
    @SerializedName("cardCodes")
    @Expose
    private String cardCodes;
    @SerializedName("createDt")
    @Expose
    private String createDt;
    @SerializedName("deckCode")
    @Expose
    private String deckCode;
    @SerializedName("deckName")
    @Expose
    private String deckName;
    /**
     * Settable, unlike the counts: the deck update and delete URLs hold no id, so a locally built
     * deck can name itself only through this field.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * An int, like viewCnt and replyCntCnt, so a missing key reads as 0 rather than null.
     */
    @SerializedName("likeCnt")
    @Expose
    private int likeCnt;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("region1")
    @Expose
    private String region1;
    @SerializedName("region2")
    @Expose
    private String region2;
    @SerializedName("replyCntCnt")
    @Expose
    private int replyCntCnt;
    /**
     * An int, so an answer without a section key reads as 0, which marks a deck row; any other
     * value has to be present in the JSON.
     */
    @SerializedName("section")
    @Expose
    private int section;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("viewCnt")
    @Expose
    private int viewCnt;

    public void setCardCodes(String cardCodes) {
        this.cardCodes = cardCodes;
    }

    public String getCreateDt() {
        return createDt;
    }

    public String getDeckCode() {
        return deckCode;
    }

    public void setDeckCode(String deckCode) {
        this.deckCode = deckCode;
    }

    public String getDeckName() {
        return deckName;
    }

    public void setDeckName(String deckName) {
        this.deckName = deckName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRegion1() {
        return region1;
    }

    public void setRegion1(String region1) {
        this.region1 = region1;
    }

    public String getRegion2() {
        return region2;
    }

    public void setRegion2(String region2) {
        this.region2 = region2;
    }

    public int getReplyCntCnt() {
        return replyCntCnt;
    }

    public int getSection() {
        return section;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getViewCnt() {
        return viewCnt;
    }
}
