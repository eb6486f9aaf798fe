/*
 * Robolectric tests of the deck builder's limits. Each test pushes the builder one step past a
 * limit by picking cards, importing a full deck or tapping region buttons. It then checks that the
 * refusal toast appears and that the count or region highlight is unchanged. The highlighted
 * helper reads a region button's background colour to tell whether the region is chosen.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The deck builder's rules: 6 champions, 40 cards, 3 copies of a card, two regions of which a used one stays. */
public class BuilderLimitsTest extends BuilderScreen {
    @Test
    public void atMostSixChampions() {
        openBuilder();
        tap(screen.findViewById(R.id.builder_search_ionia));
        tap(screen.findViewById(R.id.builder_typeChampion));
        // With Ionia and the champion type chosen, the grid is expected to show only Ionian
        // champion-rarity cards before any pick.
        waitForGrid(c -> c.getRegionRef().equals("Ionia") && c.getRarityRef().equals("Champion"));
        // Picking cards 0 and 1 three times each adds 3 copies of two champions, which is 6
        // champions.
        for (int i = 0; i < 3; i++) {
            pick(0);
            pick(1);
        }
        // A seventh champion from a third card is refused, so the champion count stays at 6.
        pick(2);

        assertEquals(host.getString(R.string.buileder_message_max_champion), ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(R.id.builder_champ_count_text));
    }

    @Test
    public void atMostFortyCards() {
        openBuilder();
        tap(screen.findViewById(R.id.builder_deckcode_import));
        Dialog open = ShadowDialog.getLatestDialog();
        ((EditText) open.findViewById(R.id.import_deckcode)).setText(EXAMPLE_DECK_CODE);
        // The imported example deck already holds 40 cards, so any further pick must be refused.
        tap(open.findViewById(R.id.import_deck_open));
        tap(screen.findViewById(R.id.builder_typeUnit));
        waitForGrid(c -> c.getType().equals("Unit"));
        // Any unit from the grid is enough to try a 41st card.
        pick(0);

        assertEquals(host.getString(R.string.buileder_message_full_deck), ShadowToast.getTextOfLatestToast());
        assertEquals("40", text(R.id.builder_sum_count_text));
    }

    @Test
    public void atMostThreeCopiesOfACard() {
        openBuilderOnIonia();
        for (int i = 0; i < 4; i++) {
            pick(0);
        }

        // The fourth pick of the same card is refused, leaving 3 copies.
        assertEquals(host.getString(R.string.buileder_message_samecard_max3), ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(R.id.builder_sum_count_text));
    }

    @Test
    public void atMostTwoRegions() {
        openBuilder();
        tap(screen.findViewById(R.id.builder_search_ionia));
        tap(screen.findViewById(R.id.builder_search_noxus));
        tap(screen.findViewById(R.id.builder_search_demacia));

        assertEquals(host.getString(R.string.buileder_message_max_region), ShadowToast.getTextOfLatestToast());
        // The third region is refused, Demacia stays unselected and Noxus keeps its highlight.
        assertFalse(highlighted(R.id.builder_search_demacia));
        assertTrue(highlighted(R.id.builder_search_noxus));
    }

    @Test
    public void usedRegionStaysUnusedOneGoes() {
        openBuilder();
        tap(screen.findViewById(R.id.builder_search_ionia));
        tap(screen.findViewById(R.id.builder_search_noxus));
        waitForGrid(c -> c.getRegionRef().equals("Ionia") || c.getRegionRef().equals("Noxus"));
        // The picked card is expected to be Ionian, since tapping Ionia afterwards is refused as a
        // region in use.
        pick(0);
        tap(screen.findViewById(R.id.builder_search_ionia));
        assertEquals(host.getString(R.string.buileder_message_now_using_deck), ShadowToast.getTextOfLatestToast());
        assertTrue(highlighted(R.id.builder_search_ionia));

        tap(screen.findViewById(R.id.builder_search_noxus));
        // Noxus has no card in the deck, so tapping it deselects it and the grid falls back to
        // Ionia alone.
        assertFalse(highlighted(R.id.builder_search_noxus));
        waitForGrid(c -> c.getRegionRef().equals("Ionia"));
    }

    /** A chosen region's button has the attack colour behind it. */
    private boolean highlighted(int id) {
        Drawable background = screen.findViewById(id).getBackground();
        // Any background other than a ColorDrawable in the attack colour counts as not
        // highlighted.
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == ContextCompat.getColor(host, R.color.attack);
    }
}
