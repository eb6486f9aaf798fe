/*
 * Checks the deck-code codec in three ways. A fixed code is decoded to its card list. A deck whose
 * cards carry four different set prefixes is encoded and then decoded back. A code whose first
 * byte names an unsupported version must throw. The codes helper groups decoded cards by copy
 * count and sorts each group, so no assertion depends on the order the decoder returns.
 */
package com.zendenia.legendsofruneterradictionary;

import com.zendenia.legendsofruneterradictionary.DeckUtil.CardCodeAndCount;
import com.zendenia.legendsofruneterradictionary.DeckUtil.LoRDeckEncoder;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** Deck codes (DeckUtil.LoRDeckEncoder), which the builder, the library and the shared decks read and write. */
public class DeckCodeTest {
    private static final String EXAMPLE = "CEAAECABAQJRWHBIFU2DOOYIAEBAMCIMCINCILJZAICACBANE4VCYBABAILR2HRL";

    @Test
    public void exampleCodeGivesItsTwentyFourCardsAndFortyCopies() {
        List<CardCodeAndCount> deck = LoRDeckEncoder.getDeckFromCode(EXAMPLE);

        // Sixteen cards at two copies and eight at one give 32 + 8 = 40. The sum catches a wrong
        // count even when every card code is right.
        assertEquals(40, deck.stream().mapToInt(c -> c.count).sum());
        assertEquals(Arrays.asList("01IO006", "01IO009", "01IO012", "01IO018", "01IO026", "01IO036", "01IO045", "01IO057",
                "01PZ019", "01PZ027", "01PZ028", "01PZ040", "01PZ045", "01PZ052", "01PZ055", "01PZ059"), codes(deck, 2));
        assertEquals(Arrays.asList("01IO023", "01IO029", "01IO030", "01IO043", "01PZ013", "01PZ039", "01PZ042", "01PZ044"), codes(deck, 1));
    }

    @Test
    public void laterRegionsSurviveTheirCode() {
        List<CardCodeAndCount> deck = Arrays.asList(new CardCodeAndCount("04SH001", 3), new CardCodeAndCount("03MT002", 2),
                new CardCodeAndCount("02BW003", 2), new CardCodeAndCount("01DE004", 1));

        // The result of encoding is fed straight back to the decoder. Each card must come back
        // with its own count, whatever order the decoder lists them in.
        List<CardCodeAndCount> back = LoRDeckEncoder.getDeckFromCode(LoRDeckEncoder.getCodeFromDeck(deck));
        assertEquals(Arrays.asList("04SH001"), codes(back, 3));
        assertEquals(Arrays.asList("02BW003", "03MT002"), codes(back, 2));
        assertEquals(Arrays.asList("01DE004"), codes(back, 1));
    }

    @Test
    public void unknownVersionIsRefused() {
        // "CE" -> "CY" turns the first byte 0x11 (format 1, version 1) into 0x16 (version 6).
        assertThrows(RuntimeException.class, () -> LoRDeckEncoder.getDeckFromCode("CY" + EXAMPLE.substring(2)));
    }

    /**
     * Returns the codes of cards with exactly that count, sorted. An empty list means no card has
     * that count, so a missing card fails the equality check.
     */
    private static List<String> codes(List<CardCodeAndCount> deck, int count) {
        return deck.stream().filter(c -> c.count == count).map(c -> c.cardCode).sorted().collect(Collectors.toList());
    }
}
