/*
 * Holds a deck's name, code and note in public fields, which can be read directly or through the
 * getters. The constructor sets only the name and code, so deckNote starts as null.
 */
package com.zendenia.legendsofruneterradictionary.Data;

public class LibraryList {
    public String deckName;
    public String deckCode;
    public String deckNote;

    public LibraryList(String deckName, String deckCode) {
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
