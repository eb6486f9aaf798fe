package com.zendenia.legendsofruneterradictionary.DeckUtil;

/**
 * One card of a deck code: its card code (e.g. 01DE012) and how many copies.
 */
public class CardCodeAndCount {
    public String cardCode;
    public int count;

    public CardCodeAndCount(String cardCode, int count) {
        this.cardCode = cardCode;
        this.count = count;
    }
}
