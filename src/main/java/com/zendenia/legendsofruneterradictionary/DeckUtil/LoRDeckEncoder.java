/*
 * Converts a list of cards with copy counts into a deck code string, and back again. Decoding
 * turns Base32 into bytes, checks the header byte, and then reads varints through a shared cursor.
 * Encoding writes the same byte layout into a stream and then Base32-encodes it. Both directions
 * share the faction tables, so the header version of an encoded deck is the lowest version that
 * knows every faction in it.
 */
package com.zendenia.legendsofruneterradictionary.DeckUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Deck codes: unpadded Base32 (RFC 4648) of a version byte and varints holding the cards grouped
 * by copy count (3, 2, 1) and by set and faction, then the cards with more copies one by one.
 * A code that is not valid throws IllegalArgumentException.
 */
public class LoRDeckEncoder {
    private static final int FORMAT = 1;
    private static final int MAX_VERSION = 5;
    /**
     * The index of each character is the 5-bit value it stands for; lower-case letters are not in
     * it, so they fail decoding.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    /**
     * A faction's index here is the id written into the code; null slots are ids with no faction,
     * which decoding rejects and factionId never returns.
     */
    private static final String[] FACTIONS = {"DE", "FR", "IO", "NX", "PZ", "SI", "BW", "SH", null, "MT", "BC", null, "RU"};
    // the version that first knows each faction id
    private static final int[] FACTION_VERSIONS = {1, 1, 1, 1, 1, 1, 2, 3, 0, 2, 4, 0, 5};

    /**
     * Reads groups for counts 3, 2 and 1, each as a card total, a set, a faction id and then one
     * number per card. Every remaining byte is then read as count, set, faction and number runs
     * for cards with more copies. Cards come back in code order, not sorted.
     */
    public static List<CardCodeAndCount> getDeckFromCode(String code) {
        byte[] bytes = base32Decode(code);
        if (bytes.length == 0) {
            throw new IllegalArgumentException("empty deck code");
        }
        // Example: a header byte of 0x12 gives format 1 and version 2.
        int format = (bytes[0] & 0xFF) >> 4;
        int version = bytes[0] & 0x0F;
        if (format != FORMAT || version < 1 || version > MAX_VERSION) {
            throw new IllegalArgumentException("unknown deck code format or version");
        }
        // A one-element array lets readVarint advance the cursor for its caller.
        int[] pos = {1};
        List<CardCodeAndCount> result = new ArrayList<>();
        for (int count = 3; count > 0; count--) {
            int groups = readVarint(bytes, pos);
            for (int g = 0; g < groups; g++) {
                int cards = readVarint(bytes, pos);
                int set = readVarint(bytes, pos);
                String faction = faction(readVarint(bytes, pos), version);
                for (int c = 0; c < cards; c++) {
                    result.add(new CardCodeAndCount(cardCode(set, faction, readVarint(bytes, pos)), count));
                }
            }
        }
        while (pos[0] < bytes.length) {
            int count = readVarint(bytes, pos);
            int set = readVarint(bytes, pos);
            String faction = faction(readVarint(bytes, pos), version);
            result.add(new CardCodeAndCount(cardCode(set, faction, readVarint(bytes, pos)), count));
        }
        return result;
    }

    /**
     * Each card's count picks its section: 3, 2 and 1 go in the grouped part, counts above 3 go in
     * the trailing runs, and a count below 1 throws before any code is returned. A card code must
     * be seven characters with a known faction in positions 2 and 3, or factionId throws.
     */
    public static String getCodeFromDeck(List<CardCodeAndCount> deck) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int version = 1;
        for (CardCodeAndCount card : deck) {
            // Example: a card of faction index 10 raises a version-1 deck to 4.
            version = Math.max(version, FACTION_VERSIONS[factionId(card.cardCode)]);
        }
        out.write(FORMAT << 4 | version);
        for (int count = 3; count > 0; count--) {
            // cards of this count, grouped by set and faction (the first four characters)
            Map<String, List<String>> groups = new LinkedHashMap<>();
            for (CardCodeAndCount card : deck) {
                if (card.count == count) {
                    String key = card.cardCode.substring(0, 4);
                    if (!groups.containsKey(key)) {
                        groups.put(key, new ArrayList<String>());
                    }
                    groups.get(key).add(card.cardCode);
                }
            }
            List<List<String>> sorted = new ArrayList<>(groups.values());
            for (List<String> group : sorted) {
                Collections.sort(group);
            }
            // Groups go smallest first, with ties broken by their lowest card code, so the same
            // deck always encodes to the same code whatever the input order.
            Collections.sort(sorted, new Comparator<List<String>>() {
                @Override
                public int compare(List<String> a, List<String> b) {
                    return a.size() != b.size() ? a.size() - b.size() : a.get(0).compareTo(b.get(0));
                }
            });
            writeVarint(out, sorted.size());
            for (List<String> group : sorted) {
                writeVarint(out, group.size());
                writeVarint(out, setOf(group.get(0)));
                writeVarint(out, factionId(group.get(0)));
                for (String cardCode : group) {
                    writeVarint(out, numberOf(cardCode));
                }
            }
        }
        List<CardCodeAndCount> many = new ArrayList<>();
        for (CardCodeAndCount card : deck) {
            if (card.count > 3) {
                many.add(card);
            } else if (card.count < 1) {
                throw new IllegalArgumentException("bad count " + card.count + " for " + card.cardCode);
            }
        }
        Collections.sort(many, new Comparator<CardCodeAndCount>() {
            @Override
            public int compare(CardCodeAndCount a, CardCodeAndCount b) {
                return a.cardCode.compareTo(b.cardCode);
            }
        });
        for (CardCodeAndCount card : many) {
            writeVarint(out, card.count);
            writeVarint(out, setOf(card.cardCode));
            writeVarint(out, factionId(card.cardCode));
            writeVarint(out, numberOf(card.cardCode));
        }
        return base32Encode(out.toByteArray());
    }

    /**
     * Also rejects a faction newer than the code's version, e.g. faction index 12 in a version-4
     * code.
     */
    private static String faction(int id, int version) {
        if (id < 0 || id >= FACTIONS.length || FACTIONS[id] == null || FACTION_VERSIONS[id] > version) {
            throw new IllegalArgumentException("unknown faction id " + id);
        }
        return FACTIONS[id];
    }

    private static String cardCode(int set, String faction, int number) {
        // Set and number are printed as two and three digits, so larger values would not fit.
        // Example: set 1, faction DE and number 12 give 01DE012.
        if (set > 99 || number > 999) {
            throw new IllegalArgumentException("bad card " + set + faction + number);
        }
        return String.format(Locale.ROOT, "%02d%s%03d", set, faction, number);
    }

    private static int factionId(String cardCode) {
        int id = cardCode.length() == 7 ? Arrays.asList(FACTIONS).indexOf(cardCode.substring(2, 4)) : -1;
        if (id < 0) {
            throw new IllegalArgumentException("bad card code " + cardCode);
        }
        return id;
    }

    private static int setOf(String cardCode) {
        return Integer.parseInt(cardCode.substring(0, 2));
    }

    private static int numberOf(String cardCode) {
        return Integer.parseInt(cardCode.substring(4, 7));
    }

    /**
     * Little-endian base-128: each byte adds its low seven bits at the next shift, and a clear
     * high bit ends the number. A longer run than five bytes, or running out of bytes, throws.
     * Example: 0xAC then 0x02 give 44 + 2 * 128 = 300.
     */
    private static int readVarint(byte[] bytes, int[] pos) {
        int value = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            if (pos[0] >= bytes.length) {
                throw new IllegalArgumentException("deck code ends inside a number");
            }
            int b = bytes[pos[0]++] & 0xFF;
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("number too long in deck code");
    }

    private static void writeVarint(ByteArrayOutputStream out, int value) {
        // Emits seven bits at a time, with the high bit set while more remain, so 300 becomes 0xAC
        // then 0x02. The unsigned shift lets a negative value end after five bytes.
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    private static byte[] base32Decode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char ch : text.toCharArray()) {
            int v = ALPHABET.indexOf(ch);
            if (v < 0) {
                throw new IllegalArgumentException("not a Base32 character: " + ch);
            }
            // Five bits come in per character, and a byte goes out each time eight have gathered.
            // Bits shifted past the top of the int are never read, and last bits short of a byte
            // are dropped, e.g. two characters give one byte.
            buffer = buffer << 5 | v;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.write(buffer >> bits & 0xFF);
            }
        }
        return out.toByteArray();
    }

    private static String base32Encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = buffer << 8 | (b & 0xFF);
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                sb.append(ALPHABET.charAt(buffer >> bits & 0x1F));
            }
        }
        // Pads the last partial group with zero bits on the right; no '=' padding is added, so one
        // byte encodes to two characters.
        if (bits > 0) {
            sb.append(ALPHABET.charAt(buffer << (5 - bits) & 0x1F));
        }
        return sb.toString();
    }
}
