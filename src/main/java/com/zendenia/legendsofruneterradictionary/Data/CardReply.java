/*
 * The same type serves the comment lists, the home list and the insert and delete calls. The app
 * sets only the fields that have setters, and everything else, such as id, createDt, depth and
 * userName, can be filled only from the server's JSON.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on a card; cardCode, reply and userId are sent when posting one. regionref is spelled as the code reads it.
 */
public class CardReply {
    @SerializedName("cardCode")
    @Expose
    private String cardCode;
    @SerializedName("createDt")
    @Expose
    private String createDt;
    /**
     * An int, so a comment whose JSON lacks delFlag reads as 0, and depth does the same.
     */
    @SerializedName("delFlag")
    @Expose
    private int delFlag;
    @SerializedName("depth")
    @Expose
    private int depth;
    /**
     * No setter, so a CardReply built in the app has a null id until one is read from JSON.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Mapped to the lower-case key regionref while CardInfo maps regionRef, so an answer using the
     * camel-case key would leave this field null.
     */
    @SerializedName("regionref")
    @Expose
    private String regionref;
    @SerializedName("reply")
    @Expose
    private String reply;
    @SerializedName("thumbURL")
    @Expose
    private String thumbURL;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userImg")
    @Expose
    private String userImg;
    @SerializedName("userName")
    @Expose
    private String userName;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCreateDt() {
        return createDt;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getDepth() {
        return depth;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegionref() {
        return regionref;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }
}
