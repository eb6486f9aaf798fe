/*
 * Stores and reads the card list and keyword list in TinyDB under the keys "cardLists" and
 * "keywordInfos". The two setters are instance methods that overwrite a stored list. The static
 * getters reload the whole list on every call and then return it, pick a random card from it, or
 * scan it for the first match by code or keyword.
 */
package com.zendenia.legendsofruneterradictionary.Helper;

import android.content.Context;

import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.KeywordInfo;

import java.util.ArrayList;
import java.util.Random;

public class CardListUtil {

    public void setKeywordInfo(Context context, ArrayList<KeywordInfo> keywordInfo){
        TinyDB tinyDB = new TinyDB(context);

        tinyDB.putListObject("keywordInfos", (ArrayList) keywordInfo);
    }

    public void setCardList(Context context, ArrayList<CardList> cards){
        TinyDB tinyDB = new TinyDB(context);

        tinyDB.putListObject("cardLists", (ArrayList) cards);
    }

    public static ArrayList<CardList> getCardLists(Context context){
        TinyDB tinyDB = new TinyDB(context);

        ArrayList<CardList> cardLists = (ArrayList) tinyDB.getListObject("cardLists", CardList.class);
        return cardLists;
    }

    public static CardList getCardFromCode(String cardcode, Context context){
        TinyDB tinyDB = new TinyDB(context);

        ArrayList<CardList> cardLists = (ArrayList) tinyDB.getListObject("cardLists", CardList.class);
        CardList getCard = new CardList();

        // Linear scan where the first match wins; with no match, including a null code, a new
        // empty CardList comes back, never null.
        for(CardList cards : cardLists){
            if(cards.getCardCode().equals(cardcode)){
                getCard = cards;
                break;
            }
        }
        return getCard;
    }

    public static CardList getRandomCard(Context context){
        TinyDB tinyDB = new TinyDB(context);

        ArrayList<CardList> cardLists = (ArrayList) tinyDB.getListObject("cardLists", CardList.class);

        Random rand = new Random();
        // nextInt(size) gives 0 to size-1, for example 0 to 2 for three cards; an empty list makes
        // it throw IllegalArgumentException.
        int rand_int = rand.nextInt(cardLists.size());

        return cardLists.get(rand_int);
    }

    public static KeywordInfo getKeywordDescription(String keyword,
                                                    Context context) {
        TinyDB tinyDB = new TinyDB(context);

        ArrayList<KeywordInfo> keywordInfos = (ArrayList) tinyDB.getListObject("keywordInfos", KeywordInfo.class);
        // Same first-match scan as for cards: an unknown keyword yields a new empty KeywordInfo.
        KeywordInfo keywordInfo = new KeywordInfo();

        for(KeywordInfo information : keywordInfos){
            if(information.getKeyword().equals(keyword)){
                keywordInfo = information;
                break;
            }
        }

        return keywordInfo;
    }
}
