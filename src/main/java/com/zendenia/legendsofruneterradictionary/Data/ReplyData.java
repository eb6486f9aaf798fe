/*
 * A deck comment carried both ways: the app fills deckId, reply, userId, parent and depth through
 * setters before insertReply or insertReReply, and reads the server's comments back through
 * getters. Unlike BbsReplyData, it also lets userImg and userName be set locally, while id and
 * delFlag can come only from JSON.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on a shared deck; parent and depth mark a reply to a comment.
 */
public class ReplyData {
    @SerializedName("createDt")
    @Expose
    private String createDt;
    /**
     * Null until setDeckId is called or the JSON supplies it; reading a deck's comments takes the
     * deck id as a path value in replyRequest instead.
     */
    @SerializedName("deckId")
    @Expose
    private Integer deckId;
    @SerializedName("delFlag")
    @Expose
    private int delFlag;
    /**
     * Defaults to 0, so a comment posted without setDepth goes out with depth 0.
     */
    @SerializedName("depth")
    @Expose
    private int depth;
    /**
     * No setter, so a ReplyData built in the app has a null id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Has a setter but no getter; left null for a top-level comment, and Gson's default settings
     * then leave the parent key out of the posted JSON.
     */
    @SerializedName("parent")
    @Expose
    private Integer parent;
    @SerializedName("reply")
    @Expose
    private String reply;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userImg")
    @Expose
    private String userImg;
    @SerializedName("userName")
    @Expose
    private String userName;

    public String getCreateDt() {
        return createDt;
    }

    public Integer getDeckId() {
        return deckId;
    }

    public void setDeckId(Integer deckId) {
        this.deckId = deckId;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public Integer getId() {
        return id;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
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

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
