/*
 * Gson model for one user's ranking entry. It holds an id, name, image, score and ranking, plus
 * six activity counters mapped from snake_case keys such as deckshare_num and bbsreply_num. Every
 * number is an Integer, so it stays null when its key is missing, and code that unboxes one must
 * check for null first. The getters and setters only pass values through; score and ranking are
 * stored as received and are not computed or checked against each other here.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRank {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("score")
    @Expose
    private Integer score;
    @SerializedName("ranking")
    @Expose
    private Integer ranking;

    /**
     * These counter accessors appear above their fields, which Java allows; each one reads or
     * writes the field of the matching name.
     */
    public Integer getDeckreplyNum() {
        return deckreplyNum;
    }

    public void setDeckreplyNum(Integer deckreplyNum) {
        this.deckreplyNum = deckreplyNum;
    }

    public Integer getDecklikesNum() {
        return decklikesNum;
    }

    public void setDecklikesNum(Integer decklikesNum) {
        this.decklikesNum = decklikesNum;
    }

    public Integer getBbsNum() {
        return bbsNum;
    }

    public void setBbsNum(Integer bbsNum) {
        this.bbsNum = bbsNum;
    }

    public Integer getBbsreplyNum() {
        return bbsreplyNum;
    }

    public void setBbsreplyNum(Integer bbsreplyNum) {
        this.bbsreplyNum = bbsreplyNum;
    }

    public Integer getBbslikesNum() {
        return bbslikesNum;
    }

    public void setBbslikesNum(Integer bbslikesNum) {
        this.bbslikesNum = bbslikesNum;
    }

    /**
     * The JSON keys are snake_case while the Java names are camelCase, so only the SerializedName
     * strings link the two. Renaming a field keeps the mapping, but editing one of these strings
     * breaks it.
     */
    @SerializedName("deckshare_num")
    @Expose
    private Integer deckshareNum;
    @SerializedName("deckreply_num")
    @Expose
    private Integer deckreplyNum;
    @SerializedName("decklikes_num")
    @Expose
    private Integer decklikesNum;
    @SerializedName("bbs_num")
    @Expose
    private Integer bbsNum;
    @SerializedName("bbsreply_num")
    @Expose
    private Integer bbsreplyNum;
    @SerializedName("bbslikes_num")
    @Expose
    private Integer bbslikesNum;

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getDeckshareNum() {
        return deckshareNum;
    }

    public void setDeckshareNum(Integer deckshareNum) {
        this.deckshareNum = deckshareNum;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
