/*
 * Saves decks into TinyDB and shows the library fragment in a bare host activity. Tapping a row
 * gives DeckAnalysisActivity's intent, which is started by hand, and the tests then read its
 * counts, bar colours, chart stacks, clipboard, delete dialog and error toast. openLibrary must
 * run before openRow or row, because it sets host and list.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.zendenia.legendsofruneterradictionary.Data.SavedDeck;
import com.zendenia.legendsofruneterradictionary.Fragments.LibraryFragment;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library tab and a saved deck's analysis (job 9). */
public class LibraryTest extends ServerTest {
    /**
     * Kept as a controller, not just the activity, so a test can pause and resume the host and
     * have the library read its decks again.
     */
    private ActivityController<AppCompatActivity> host;
    private RecyclerView list;

    @Test
    public void savedDeckOpensItsAnalysis() {
        openLibrary(new SavedDeck("T3 example", EXAMPLE_DECK_CODE));
        DeckAnalysisActivity analysis = openRow(0);

        // From the server's seed cards: 6 champions, 19 units, 15 spells; 14 common, 4 rare, 16 epic, 6 champion copies.
        assertEquals(Arrays.asList("6", "19", "15"), Arrays.asList(sectionCount(analysis, R.id.deck_analysis_champ_recyclerview),
                sectionCount(analysis, R.id.deck_analysis_unit_recyclerview), sectionCount(analysis, R.id.deck_analysis_spell_recyclerview)));
        // The coin value, 3,980, is a tenth of the shard value, 39,800.
        assertEquals(Arrays.asList("14", "4", "16", "6", "39,800", "3,980"), Arrays.asList(
                text(analysis, R.id.deck_analysis_common), text(analysis, R.id.deck_analysis_rare), text(analysis, R.id.deck_analysis_epic),
                text(analysis, R.id.deck_analysis_champ), text(analysis, R.id.deck_analysis_shards), text(analysis, R.id.deck_analysis_coin)));
        // Regions in deck order (Ionia, then PiltoverZaun) and their copies per cost 0..7+.
        assertEquals(Arrays.asList(ContextCompat.getColor(analysis, R.color.BgIonia), ContextCompat.getColor(analysis, R.color.BgPilt)),
                Arrays.asList(color(analysis, R.id.deck_analysis_bar_a), color(analysis, R.id.deck_analysis_bar_b)));
        // One entry per cost bucket 0 to 7+, written as Ionia/PiltoverZaun copies; for example,
        // "3/7" means 3 Ionia and 7 PiltoverZaun copies at cost 7 or more. Each side sums to 20,
        // making 40 copies in all, which matches the 6 + 19 + 15 in the section counts.
        assertEquals("[1/3, 3/0, 2/3, 5/4, 2/2, 2/1, 2/0, 3/7]", stacks(analysis.findViewById(R.id.chart2)));
    }

    @Test
    public void analysisCopiesCodeAndDeletesDeckAfterConfirm() {
        openLibrary(new SavedDeck("T3 keep", EXAMPLE_DECK_CODE), new SavedDeck("T3 delete", EXAMPLE_DECK_CODE));
        // Opens the second deck, so the delete must remove that one and leave "T3 keep".
        DeckAnalysisActivity analysis = openRow(1);

        tap(analysis.findViewById(R.id.deck_analysis_copy));
        assertEquals(EXAMPLE_DECK_CODE, analysis.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(analysis).clickMenuItem(R.id.deck_analysis_delete);
        // The delete menu item only opens a confirm dialog; the deck is removed only after the
        // positive button.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(analysis.isFinishing());
        // Pausing and resuming the host must make the library reload the stored decks, which
        // should now hold only the kept one.
        host.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("T3 keep", text(row(0).findViewById(R.id.library_deckName)));
    }

    @Test
    public void badSavedCodeShowsWrongDeckCode() {
        openLibrary(new SavedDeck("T3 broken", "NOT-A-DECK-CODE"));
        DeckAnalysisActivity analysis = openRow(0);

        assertEquals(analysis.getString(R.string.wrong_deck_code), ShadowToast.getTextOfLatestToast());
        // An invalid code still shows the raw saved text, along with the wrong-code toast.
        assertEquals("NOT-A-DECK-CODE", text(analysis, R.id.deck_analysis_deckcode));
    }

    /** Stores the cards the way the app does (the splash) and these saved decks the way DeckcodeDialog does, then shows the library tab. */
    private void openLibrary(SavedDeck... decks) {
        runSplash();
        // Stored under the savedDecks key, which the library fragment is expected to read.
        new TinyDB(RuntimeEnvironment.getApplication()).putListObject("savedDecks", new ArrayList<Object>(Arrays.asList(decks)));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LibraryFragment library = new LibraryFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, library).commitNow();
        list = library.getView().findViewById(R.id.libraryListRecyclerView);
    }

    /** Taps a saved deck and starts the screen it asks for. */
    private DeckAnalysisActivity openRow(int position) {
        tap(row(position));
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        return Robolectric.buildActivity(DeckAnalysisActivity.class, intent).setup().get();
    }

    private View row(int position) {
        // A view holder exists only once the row has been laid out, so the test waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The count on a section's header row. */
    private static String sectionCount(DeckAnalysisActivity analysis, int section) {
        RecyclerView rows = analysis.findViewById(section);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the section header, which holds the count.
        return text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.builder_section_count));
    }

    /** Each cost bar of the chart as "first region/second region" copies. */
    private static String stacks(BarChart chart) {
        // Each BarEntry is stacked; y[0] and y[1] are the two regions' copies, cast to int for the
        // string.
        return chart.getData().getDataSetByIndex(0).getValues().stream().map(BarEntry::getYVals)
                .map(y -> (int) y[0] + "/" + (int) y[1]).collect(Collectors.toList()).toString();
    }

    private static int color(DeckAnalysisActivity analysis, int id) {
        // The cast assumes the bar's background is a ColorDrawable.
        return ((ColorDrawable) analysis.findViewById(id).getBackground()).getColor();
    }

    private static String text(DeckAnalysisActivity analysis, int id) {
        return text(analysis.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
