/*
 * A single process-wide holder, created lazily, for the card list and the keyword list. Both lists
 * are null until their setters run, so addToArray and both lookups need those setters called
 * first. Each lookup scans linearly and returns the first match, or a newly constructed empty
 * object when nothing matches.
 */
package com.zendenia.legendsofruneterradictionary;

import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.KeywordInfo;

import java.util.ArrayList;

public class SingletoneCards {

    private static SingletoneCards mInstance = null;

    private ArrayList<CardList> list = null;
    private ArrayList<KeywordInfo> keywordInfos = null;

    private SingletoneCards(){}

    public static SingletoneCards getInstance(){
        if(mInstance == null){
            mInstance = new SingletoneCards();
        }
        return mInstance;
    }

    public ArrayList<CardList> getArray(){
        return list;
    }

    /**
     * Appends to the list stored by setArray. That reference is kept exactly as passed in, so the
     * caller's list grows too.
     */
    public void addToArray(CardList c_row){
        this.list.add(c_row);
    }

    public void setArray(ArrayList<CardList> _list){
        this.list = _list;
    }

    public void setKeywordInfos(ArrayList<KeywordInfo> _list){
        this.keywordInfos = _list;
    }

    public CardList getCardFromCode(String _str) {
        CardList result = new CardList();
        for(CardList row : this.list){
            if(row.getCardCode().equals(_str)){
                result = row;
                break;
            }
        }

        return result;
    }

    /**
     * Keyword matching uses exact, case-sensitive equals.
     */
    public KeywordInfo getKeywordDescription(String _str){
        KeywordInfo result = new KeywordInfo();
        for(KeywordInfo row : this.keywordInfos){
            if(row.getKeyword().equals(_str)){
                result = row;
                break;
            }
        }

        return result;
    }
}
