/*
 * A mutable bean: each field is written through its setter and most are read back through a
 * getter. No setter checks its argument, so nulls and empty strings are stored as given. The
 * @SerializedName keys let the same camel-case names be read from or written as JSON.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card as the card screens show it, filled from a CardList.
 */
public class CardInfo {
    @SerializedName("cardCode")
    @Expose
    private String cardCode;
    @SerializedName("cardURL")
    @Expose
    private String cardURL;
    @SerializedName("flavorText")
    @Expose
    private String flavorText;
    @SerializedName("imgURL")
    @Expose
    private String imgURL;
    /**
     * One String rather than a list of KeywordInfo; any splitting into separate keywords is left
     * to the reader.
     */
    @SerializedName("keywords")
    @Expose
    private String keywords;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("rarityRef")
    @Expose
    private String rarityRef;
    @SerializedName("region")
    @Expose
    private String region;
    /**
     * Mapped to the camel-case key regionRef, unlike CardReply, which maps the lower-case key
     * regionref.
     */
    @SerializedName("regionRef")
    @Expose
    private String regionRef;
    @SerializedName("type")
    @Expose
    private String type;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardURL() {
        return cardURL;
    }

    public void setCardURL(String cardURL) {
        this.cardURL = cardURL;
    }

    public String getFlavorText() {
        return flavorText;
    }

    public void setFlavorText(String flavorText) {
        this.flavorText = flavorText;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRarityRef(String rarityRef) {
        this.rarityRef = rarityRef;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionRef() {
        return regionRef;
    }

    public void setRegionRef(String regionRef) {
        this.regionRef = regionRef;
    }

    public void setType(String type) {
        this.type = type;
    }
}
