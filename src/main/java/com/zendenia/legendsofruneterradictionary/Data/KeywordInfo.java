/*
 * A read-only keyword entry from the keyword lists; both values come from the JSON keys keyword
 * and description and are null when a key is absent.
 */
package com.zendenia.legendsofruneterradictionary.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A keyword and its description.
 */
public class KeywordInfo {
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("description")
    @Expose
    private String description;

    public String getKeyword() {
        return keyword;
    }

    public String getDescription() {
        return description;
    }
}
