/*
 * Robolectric tests that drive the deck builder tab the way a user would and then check what it
 * shows. Each test opens the builder through the inherited helpers, picks grid cards or taps
 * buttons, and works any dialog it opens through ShadowDialog. It then compares toasts, the
 * counter texts, the deck column's card rows and the cost chart's stacked bars with expected
 * values. The deckRows and stacks helpers turn the adapter and chart state into plain strings so
 * that whole states can be compared in one assertion. The last test holds a finger down with its
 * own longPress helper.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.SavedDeck;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deck builder tab (job 8): build, export, import, remove, chart and filters. */
public class BuilderFragmentTest extends BuilderScreen {
    @Test
    public void builtDeckComesBackFromItsSavedCode() {
        // Two copies of the first grid card and one of the second, so the built deck holds 3
        // cards, which the final count assertion expects again.
        openBuilderOnIonia();
        pick(0);
        pick(0);
        pick(1);
        List<String> built = deckRows();

        // The export dialog must show the same code as the builder's own code text.
        tap(screen.findViewById(R.id.build_deckcode_button));
        Dialog export = ShadowDialog.getLatestDialog();
        assertEquals(text(R.id.build_deckcode_text), ((TextView) export.findViewById(R.id.deckcode_text)).getText().toString());
        ((EditText) export.findViewById(R.id.deckcode_name)).setText("T3 built deck");
        // A non-empty name lets the save go through, which puts the deck in the list that import
        // shows.
        tap(export.findViewById(R.id.dialog_save));

        tap(screen.findViewById(R.id.builder_deckcode_clear));
        // Clearing asks for confirmation first, so the deck only empties after the AlertDialog's
        // positive button is tapped.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0", text(R.id.builder_sum_count_text));

        tap(screen.findViewById(R.id.builder_deckcode_import));
        Dialog open = ShadowDialog.getLatestDialog();
        RecyclerView saved = open.findViewById(R.id.import_recyclerview);
        // The saved-deck list binds its rows after layout, so the test waits until row 0 has a
        // view holder before tapping its name.
        waitFor(() -> saved.findViewHolderForAdapterPosition(0) != null);
        tap(saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_deckname));
        tap(open.findViewById(R.id.import_deck_open));
        // Comparing sorted "code xN" rows shows that each card code and copy count came back from
        // the saved code, not just the total.
        assertEquals(built, deckRows());
        assertEquals("3", text(R.id.builder_sum_count_text));
    }

    @Test
    public void exportedCodeIsCopiedAndShared() {
        openBuilderOnIonia();
        pick(0);
        tap(screen.findViewById(R.id.build_deckcode_button));
        Dialog export = ShadowDialog.getLatestDialog();
        String code = text(R.id.build_deckcode_text);

        // Copy fills the clipboard and share starts an activity, so both can be checked after the
        // two taps.
        tap(export.findViewById(R.id.dialog_copy));
        tap(export.findViewById(R.id.dialog_share));

        ClipboardManager clipboard = host.getSystemService(ClipboardManager.class);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing goes through a chooser whose wrapped intent carries the deck code as EXTRA_TEXT.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(code, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pastedCodeFillsCountsAndCostChart() {
        openBuilder();
        // The paste button reads the clipboard, so the example code is placed there before the
        // import dialog opens.
        host.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("deckCode", EXAMPLE_DECK_CODE));
        tap(screen.findViewById(R.id.builder_deckcode_import));
        Dialog open = ShadowDialog.getLatestDialog();
        tap(open.findViewById(R.id.import_clip_paste));
        tap(open.findViewById(R.id.import_deck_open));

        // The three type counts add up to the total: 6 champions + 19 units + 15 spells = 40.
        assertEquals(Arrays.asList("40", "6", "19", "15"), Arrays.asList(text(R.id.builder_sum_count_text),
                text(R.id.builder_champ_count_text), text(R.id.builder_unit_count_text), text(R.id.builder_spell_count_text)));
        // Copies per cost 0..7+, Ionia (first in deck order) on PiltoverZaun, from the server's seed cards.
        BarDataSet bars = ((BarChart) screen.findViewById(R.id.chart3)).getData().getDataSetByIndex(0);
        // Each entry is "first region/second region" copies for costs 0 to 7+; the first numbers
        // sum to 20 and the second to 20, giving the 40 cards.
        assertEquals("[1/3, 3/0, 2/3, 5/4, 2/2, 2/1, 2/0, 3/7]", stacks(bars));
        // The colour order must match the stack order, with the first region's colour at index 0.
        assertEquals(Arrays.asList(ContextCompat.getColor(host, R.color.BgIonia), ContextCompat.getColor(host, R.color.BgPilt)), bars.getColors());
    }

    @Test
    public void removingCopiesUpdatesCountsAndEmptiesChart() {
        openBuilderOnIonia();
        pick(0);
        pick(0);

        // Each tap on a deck card row removes one copy, so the two copies go 2 to 1 to 0.
        tapFirstDeckCard();
        assertEquals("1", text(R.id.builder_sum_count_text));
        tapFirstDeckCard();
        assertEquals("0", text(R.id.builder_sum_count_text));
        assertEquals(new ArrayList<String>(), deckRows());
        // An emptied deck still leaves eight bars, each with zero in both stacks, rather than no
        // chart data.
        assertEquals("[0/0, 0/0, 0/0, 0/0, 0/0, 0/0, 0/0, 0/0]",
                stacks(((BarChart) screen.findViewById(R.id.chart3)).getData().getDataSetByIndex(0)));
    }

    @Test
    public void filtersNarrowTheGrid() {
        openBuilder();
        tap(screen.findViewById(R.id.builder_search_ionia));
        tap(screen.findViewById(R.id.builder_typeSpell));
        tap(screen.findViewById(R.id.builder_rarityEpic));
        tap(screen.findViewById(R.id.builder_cost3));
        // The four filters combine, so every card left in the grid must match all of them at once.
        waitForGrid(c -> c.getRegionRef().equals("Ionia") && c.getType().equals("Spell")
                && c.getRarityRef().equals("Epic") && c.getCost() == 3);

        // Typing the first remaining card's name must narrow the grid to exactly one card.
        String name = grid().filteredItems.get(0).getName();
        ((EditText) screen.findViewById(R.id.builder_cardSearchEditText)).setText(name);
        waitForGrid(c -> c.getName().equals(name));
        assertEquals(1, grid().getItemCount());
    }

    @Test
    public void wrongCodeIsRefusedOnImport() {
        openBuilderOnIonia();
        pick(0);

        tap(screen.findViewById(R.id.builder_deckcode_import));
        Dialog open = ShadowDialog.getLatestDialog();
        ((EditText) open.findViewById(R.id.import_deckcode)).setText("NOT-A-DECK-CODE");
        tap(open.findViewById(R.id.import_deck_open));

        // A code that cannot be read gives the wrong-code toast and keeps the deck already built,
        // so the count stays at 1.
        assertEquals(host.getString(R.string.wrong_deck_code), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(R.id.builder_sum_count_text));
    }

    @Test
    public void emptyDeckHasNoCode() {
        openBuilder();
        tap(screen.findViewById(R.id.build_deckcode_button));

        // With no cards, export only shows a toast and never opens the code dialog.
        assertEquals(host.getString(R.string.no_cards), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void savingNeedsADeckName() {
        openBuilderOnIonia();
        pick(0);
        tap(screen.findViewById(R.id.build_deckcode_button));
        Dialog export = ShadowDialog.getLatestDialog();
        tap(export.findViewById(R.id.dialog_save));

        // Saving without a name shows a toast, leaves the dialog open and stores nothing under
        // "savedDecks".
        assertEquals(host.getString(R.string.deckcode_dialog_insert_deckName_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(export.isShowing());
        assertTrue(new TinyDB(host).getListObject("savedDecks", SavedDeck.class).isEmpty());
    }

    private void tapFirstDeckCard() {
        RecyclerView deck = screen.findViewById(R.id.deckRecyclerView);
        List<CardList> rows = ((DeckAdapter) deck.getAdapter()).items;
        // The deck adapter mixes section-0 rows with card rows in section 1, so the first card
        // row's position is looked up instead of assuming 0.
        int position = rows.indexOf(rows.stream().filter(c -> c.getSection() == 1).findFirst().get());
        waitFor(() -> deck.findViewHolderForAdapterPosition(position) != null);
        tap(deck.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The deck column's card rows as "code xN", sorted. */
    private List<String> deckRows() {
        DeckAdapter deck = (DeckAdapter) ((RecyclerView) screen.findViewById(R.id.deckRecyclerView)).getAdapter();
        // Only section-1 rows are kept, and sorting makes the result independent of the order in
        // which the deck column shows cards.
        return deck.items.stream().filter(c -> c.getSection() == 1)
                .map(c -> c.getCardCode() + " x" + c.getCount()).sorted().collect(Collectors.toList());
    }

    /** Each cost bar as "first region/second region" copies. */
    private static String stacks(BarDataSet bars) {
        // getYVals gives the stack values, index 0 for the first region and 1 for the second, and
        // the int casts drop the float formatting.
        return bars.getValues().stream().map(BarEntry::getYVals)
                .map(y -> (int) y[0] + "/" + (int) y[1]).collect(Collectors.toList()).toString();
    }

    /** A long press opens the card and stops there: the grid's card is not picked, the deck's card not removed. */
    @Test
    public void longPressOpensTheCardWithoutPickingOrRemovingIt() {
        openBuilderOnIonia();
        pick(0);
        // A long press on the grid card must not add a copy, so the count stays at the 1 from
        // pick(0).
        longPress(((RecyclerView) screen.findViewById(R.id.builderRecyclerView)).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("1", text(R.id.builder_sum_count_text));

        RecyclerView deck = screen.findViewById(R.id.deckRecyclerView);
        List<CardList> rows = ((DeckAdapter) deck.getAdapter()).items;
        int position = rows.indexOf(rows.stream().filter(c -> c.getSection() == 1).findFirst().get());
        waitFor(() -> deck.findViewHolderForAdapterPosition(position) != null);
        longPress(deck.findViewHolderForAdapterPosition(position).itemView);
        assertEquals("1", text(R.id.builder_sum_count_text));
        // Each of the two long presses starts CardDetailActivity, so two started activities are
        // read in turn.
        assertEquals(CardDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CardDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // The touch lands at (5, 5) inside the view, and DOWN and UP share the same down time, so
        // they form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper past the long-press timeout lets the view's long-press
        // callback run before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Running the remaining queued work makes sure anything the UP event posted happens before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
