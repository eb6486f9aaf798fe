/*
 * Travels both ways: board replies from the server are read into it, and the app fills a new
 * instance through its setters before posting it. Fields with only getters, such as id, createDt
 * and userName, can arrive only through JSON.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reply to a board post; bbsId, reply and userId are sent when posting one, parent and depth for a reply to a reply.
 */
public class BbsReplyData {
    @SerializedName("bbsId")
    @Expose
    private Integer bbsId;
    @SerializedName("createDt")
    @Expose
    private String createDt;
    /**
     * An int, so a reply whose JSON lacks delFlag reads as 0.
     */
    @SerializedName("delFlag")
    @Expose
    private int delFlag;
    /**
     * Defaults to 0, so a reply whose depth is never set is posted with depth 0; Gson writes
     * primitive fields even when they hold the default.
     */
    @SerializedName("depth")
    @Expose
    private int depth;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Null unless setParent is called; Gson's default settings omit null fields, so a reply
     * without a parent is posted with no parent key at all.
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

    public Integer getBbsId() {
        return bbsId;
    }

    public void setBbsId(Integer bbsId) {
        this.bbsId = bbsId;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public void setDepth(int depth) {
        this.depth = depth;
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

    public String getUserName() {
        return userName;
    }
}
