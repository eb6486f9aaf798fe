package com.zendenia.legendsofruneterradictionary;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenia.legendsofruneterradictionary.Adapters.CardAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Fragments.BuilderFragment;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.function.Predicate;

/** The deck builder tab, shown for BuilderFragmentTest and BuilderLimitsTest. The screen is tall enough for the card grid to show rows. */
@Config(qualifiers = "w400dp-h1000dp")
public abstract class BuilderScreen extends ServerTest {
    protected AppCompatActivity host;
    protected View screen;

    /** Stores the cards the way the app does (the splash), then shows the builder tab in an activity. */
    protected void openBuilder() {
        runSplash();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BuilderFragment builder = new BuilderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, builder).commitNow();
        screen = builder.getView();
    }

    /** Opens the builder and picks Ionia, waiting until the grid shows its cards. */
    protected void openBuilderOnIonia() {
        openBuilder();
        tap(screen.findViewById(R.id.builder_search_ionia));
        waitForGrid(c -> c.getRegionRef().equals("Ionia"));
    }

    /** The text the builder shows in the TextView with this id. */
    protected String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected CardAdapter grid() {
        return (CardAdapter) ((RecyclerView) screen.findViewById(R.id.builderRecyclerView)).getAdapter();
    }

    /** The grid filters off the main thread: waits until it shows cards and all of them pass. */
    protected void waitForGrid(Predicate<CardList> shown) {
        waitFor(() -> !grid().filteredItems.isEmpty() && grid().filteredItems.stream().allMatch(shown));
    }

    /** Taps the grid's card at this position. */
    protected void pick(int position) {
        RecyclerView cards = screen.findViewById(R.id.builderRecyclerView);
        cards.scrollToPosition(position);
        waitFor(() -> cards.findViewHolderForAdapterPosition(position) != null);
        tap(cards.findViewHolderForAdapterPosition(position).itemView);
    }
}
