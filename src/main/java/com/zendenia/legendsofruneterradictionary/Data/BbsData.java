/*
 * Carries one board post from the server to the app: the @SerializedName keys give the JSON names,
 * and with only getters the app cannot change a post after it is read.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A board post as the server sends it.
 */
public class BbsData {
    @SerializedName("category")
    @Expose
    private Integer category;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("createDt")
    @Expose
    private String createDt;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("imgURL")
    @Expose
    private String imgURL;
    @SerializedName("imgURL_thumb")
    @Expose
    private String imgURL_thumb;
    /**
     * An int, so a post whose JSON lacks likeCnt reads as 0, while a missing Integer such as id or
     * category reads as null; replyCnt behaves the same way.
     */
    @SerializedName("likeCnt")
    @Expose
    private int likeCnt;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("replyCnt")
    @Expose
    private int replyCnt;
    @SerializedName("userId")
    @Expose
    private String userId;

    public Integer getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDt() {
        return createDt;
    }

    /**
     * Null when the JSON has no id; unboxing it into an int then throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgURL() {
        return imgURL;
    }

    public String getImgURL_thumb() {
        return imgURL_thumb;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public String getName() {
        return name;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public String getUserId() {
        return userId;
    }
}
