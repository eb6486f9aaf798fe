package com.zendenia.legendsofruneterradictionary;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenia.legendsofruneterradictionary.Adapters.CardAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Fragments.BuilderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deck builder's rules: 6 champions, 40 cards, 3 copies of a card, two regions of which a used one stays. The screen is tall enough for the card grid to show rows. */
@Config(qualifiers = "w400dp-h1000dp")
public class BuilderLimitsTest extends ServerTest {
    private static final String EXAMPLE = "CEAAECABAQJRWHBIFU2DOOYIAEBAMCIMCINCILJZAICACBANE4VCYBABAILR2HRL";

    private AppCompatActivity host;
    private View screen;

    @Test
    public void atMostSixChampions() {
        openBuilder();
        click(screen.findViewById(R.id.builder_search_ionia));
        click(screen.findViewById(R.id.builder_typeChampion));
        waitForGrid(c -> c.getRegionRef().equals("Ionia") && c.getRarityRef().equals("Champion"));
        for (int i = 0; i < 3; i++) {
            pick(0);
            pick(1);
        }
        pick(2);

        assertEquals(host.getString(R.string.buileder_message_max_champion), ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(R.id.builder_champ_count_text));
    }

    @Test
    public void atMostFortyCards() {
        openBuilder();
        click(screen.findViewById(R.id.builder_deckcode_import));
        Dialog open = ShadowDialog.getLatestDialog();
        ((EditText) open.findViewById(R.id.import_deckcode)).setText(EXAMPLE);
        click(open.findViewById(R.id.import_deck_open));
        click(screen.findViewById(R.id.builder_typeUnit));
        waitForGrid(c -> c.getType().equals("Unit"));
        pick(0);

        assertEquals(host.getString(R.string.buileder_message_full_deck), ShadowToast.getTextOfLatestToast());
        assertEquals("40", text(R.id.builder_sum_count_text));
    }

    @Test
    public void atMostThreeCopiesOfACard() {
        openBuilder();
        click(screen.findViewById(R.id.builder_search_ionia));
        waitForGrid(c -> c.getRegionRef().equals("Ionia"));
        for (int i = 0; i < 4; i++) {
            pick(0);
        }

        assertEquals(host.getString(R.string.buileder_message_samecard_max3), ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(R.id.builder_sum_count_text));
    }

    @Test
    public void atMostTwoRegions() {
        openBuilder();
        click(screen.findViewById(R.id.builder_search_ionia));
        click(screen.findViewById(R.id.builder_search_noxus));
        click(screen.findViewById(R.id.builder_search_demacia));

        assertEquals(host.getString(R.string.buileder_message_max_region), ShadowToast.getTextOfLatestToast());
        assertFalse(highlighted(R.id.builder_search_demacia));
        assertTrue(highlighted(R.id.builder_search_noxus));
    }

    @Test
    public void usedRegionStaysUnusedOneGoes() {
        openBuilder();
        click(screen.findViewById(R.id.builder_search_ionia));
        click(screen.findViewById(R.id.builder_search_noxus));
        waitForGrid(c -> c.getRegionRef().equals("Ionia") || c.getRegionRef().equals("Noxus"));
        pick(0);
        click(screen.findViewById(R.id.builder_search_ionia));
        assertEquals(host.getString(R.string.buileder_message_now_using_deck), ShadowToast.getTextOfLatestToast());
        assertTrue(highlighted(R.id.builder_search_ionia));

        click(screen.findViewById(R.id.builder_search_noxus));
        assertFalse(highlighted(R.id.builder_search_noxus));
        waitForGrid(c -> c.getRegionRef().equals("Ionia"));
    }

    /** Stores the cards the way the app does (the splash), then shows the builder tab in an activity. */
    private void openBuilder() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BuilderFragment builder = new BuilderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, builder).commitNow();
        screen = builder.getView();
    }

    /** Clicks, then lets the main looper run (ButterKnife ignores a second click before that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A chosen region's button has the attack colour behind it. */
    private boolean highlighted(int id) {
        Drawable background = screen.findViewById(id).getBackground();
        return background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == ContextCompat.getColor(host, R.color.attack);
    }

    private CardAdapter grid() {
        return (CardAdapter) ((RecyclerView) screen.findViewById(R.id.builderRecyclerView)).getAdapter();
    }

    /** The grid filters off the main thread: waits until it shows cards and all of them pass. */
    private void waitForGrid(Predicate<CardList> shown) {
        waitFor(() -> !grid().filteredItems.isEmpty() && grid().filteredItems.stream().allMatch(shown));
    }

    /** Taps the grid's card at this position. */
    private void pick(int position) {
        RecyclerView cards = screen.findViewById(R.id.builderRecyclerView);
        cards.scrollToPosition(position);
        waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        click(cards.findViewHolderForAdapterPosition(position).itemView);
    }
}
