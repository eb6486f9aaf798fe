/*
 * Pairs a deck name with a deck code. Both are public fields set by the constructor, and they can
 * be reached directly or through the getters and setters.
 */
package com.zendenia.legendsofruneterradictionary.Data;

public class SavedDeck {


    public String deckName;
    public String deckCode;

    public SavedDeck(String deckName, String deckCode) {
        this.deckName = deckName;
        this.deckCode = deckCode;
    }

    public String getDeckName() {
        return deckName;
    }

    public String getDeckCode() {
        return deckCode;
    }

    public void setDeckName(String deckName) {
        this.deckName = deckName;
    }

    public void setDeckCode(String deckCode) {
        this.deckCode = deckCode;
    }
}
