/*
 * Carries a board post id and a user id, which Gson maps to and from the JSON keys bbs_id and
 * user_id.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BbsLikeData {

    @SerializedName("bbs_id")
    @Expose
    private Integer bbsId;
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * The constructor's id argument is stored as bbsId.
     */
    public BbsLikeData(Integer id, String userId) {
        this.bbsId = id;
        this.userId = userId;
    }

    public Integer getBbsId() {
        return bbsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBbsId(Integer bbsId) {
        this.bbsId = bbsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
