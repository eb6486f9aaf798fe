/*
 * Gson model of a user: LoginActivity fills it from the Google account and the messaging token,
 * sends it in the login request, and hands the server's reply to SaveSharedPreference.setUser.
 * Each field maps to the JSON key of the same name, and fcm_token can be set but has no getter
 * here.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A signed-in user; fcm_token is spelled as the code sets it.
 */
public class Users {
    @SerializedName("fcm_token")
    @Expose
    private String fcm_token;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("name")
    @Expose
    private String name;

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
