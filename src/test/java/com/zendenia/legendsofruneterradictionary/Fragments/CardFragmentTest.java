/*
 * Checks the card grid fragment, hosted alone in a plain AppCompatActivity after the splash has
 * cached the cards. Each test taps filter buttons or types search text, then checks the count
 * label and the rows on screen against the cached list, filtered by a predicate that mirrors the
 * same choices. Every test must call showCards first, because it sets activity and cards, which
 * click and waitForCards read. One test adds ThreadedFilterShadow to show that the adapter's count
 * changes only once the main thread runs.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenia.legendsofruneterradictionary.CardDetailActivity;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.R;
import com.zendenia.legendsofruneterradictionary.ServerTest;
import com.zendenia.legendsofruneterradictionary.ThreadedFilterShadow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CardFragmentTest extends ServerTest {
    /**
     * Set by showCards; cards is the cached list that every expected result is filtered from.
     */
    private AppCompatActivity activity;
    private List<CardList> cards;

    @Test
    public void filtersByRegionTypeRarityCostAndTextThenOpensTheCard() {
        showCards();
        // Mirrors the four buttons tapped below, so cost3 is expected to match cost 3 exactly,
        // unlike the open-ended cost7 bucket.
        Predicate<CardList> chosen = c -> c.getRegionRef().equals("Noxus") && c.getType().equals("Unit")
                && c.getRarityRef().equals("Common") && c.getCost() == 3;
        for (int id : new int[]{R.id.regionNoxus, R.id.typeUnit, R.id.rarityCommon, R.id.cost3}) click(id);
        waitForCards(chosen);

        // get() throws if no cached card is a common, 3-cost Noxus unit, so the seed data must
        // hold at least one.
        CardList card = cards.stream().filter(chosen).findFirst().get();
        ((EditText) activity.findViewById(R.id.cardSearchEditText)).setText(card.getName());
        // Matching by identity expects a count of exactly 1, so the test fails if another card
        // with the same name also passes the four filters.
        waitForCards(c -> c == card);

        RecyclerView list = activity.findViewById(R.id.cardRecyclerView);
        // After the filters, the only row is the chosen card, and tapping it starts
        // CardDetailActivity with the card's code as the cardCode extra.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(card.getCardCode(), detail.getStringExtra("cardCode"));
    }

    /** The shortcut buttons must store the "region!filter" pair the adapter's filter reads. */
    @Test
    public void shortcutRegionButtonsShowOnlyTheirRegion() {
        showCards();
        String[] regions = {"Demacia", "Freljord", "Ionia", "Noxus", "PiltoverZaun", "ShadowIsles"};
        int[] buttons = {R.id.search_demacia, R.id.search_freljord_text, R.id.search_ionia, R.id.search_noxus_text,
                R.id.search_piltoverzaun, R.id.search_shadowisles_text, R.id.search_demacia_text, R.id.search_freljord,
                R.id.search_ionia_text, R.id.search_noxus, R.id.search_piltoverzaun_text, R.id.search_shadowisles};
        // Button i maps to regions[i % 6], so each region is tried twice, once from each list of
        // buttons; for example i = 7 gives 7 % 6 = 1, which is Freljord with search_freljord. The
        // button order must line up with the regions array.
        for (int i = 0; i < buttons.length; i++) {
            String region = regions[i % regions.length];
            click(buttons[i]);
            waitForCards(c -> c.getRegionRef().equals(region));
        }
        // Both "all" buttons must clear the region filter, and the second is tried while Noxus is
        // still selected.
        click(R.id.search_all_text);
        waitForCards(c -> true);
        click(R.id.search_noxus);
        click(R.id.search_all);
        waitForCards(c -> true);
    }

    @Test
    public void costSevenShowsEveryCardFromSevenUp() {
        showCards();
        click(R.id.cost7);
        // The 7 button is open-ended: a cost of 9 still counts.
        waitForCards(c -> c.getCost() >= 7);
    }

    @Test
    public void championTypeClearsRarityAndResetClearsEveryFilter() {
        showCards();
        click(R.id.rarityCommon);
        // Common was chosen first, but all champions are expected afterwards, so choosing Champion
        // must drop the rarity filter.
        click(R.id.typeChampion);
        waitForCards(c -> c.getType().equals("Champion"));

        click(R.id.cost2);
        ((EditText) activity.findViewById(R.id.cardSearchEditText)).setText("Brave");
        // Cost 2, the typed text and the Champion type are all set at this point; reset must clear
        // each of them and empty the search box.
        click(R.id.search_reset_btn);
        waitForCards(c -> true);
        assertEquals("", ((EditText) activity.findViewById(R.id.cardSearchEditText)).getText().toString());
    }

    /** Runs the splash, which caches the cards, then shows the Cards tab as MainActivity's pager holds it. */
    private void showCards() {
        runSplash();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow builds the fragment's views at once, so the findViewById calls after it find
        // them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CardFragment()).commitNow();
        cards = CardListUtil.getCardLists(activity);
    }

    private void click(int id) {
        tap(activity.findViewById(id));
    }

    /** Waits until the count shows exactly the cards that match and every row on screen is one of them. */
    private void waitForCards(Predicate<CardList> matches) {
        List<String> codes = cards.stream().filter(matches).map(CardList::getCardCode).collect(Collectors.toList());
        // The expected label is the match count followed by the card_count_string resource; for
        // example, 3 matches give "3" and then that string.
        String count = codes.size() + activity.getString(R.string.card_count_string);
        TextView countText = activity.findViewById(R.id.cardCountText);
        RecyclerView list = activity.findViewById(R.id.cardRecyclerView);
        waitFor(() -> {
            // An empty grid never passes, so a predicate that matches no card would wait without
            // end.
            if (!countText.getText().toString().equals(count) || list.getChildCount() == 0) return false;
            // Only attached rows are checked; each shown card code must be in the matching set,
            // while rows scrolled off screen are not seen.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView code = list.getChildAt(i).findViewById(R.id.list_card_cardCode);
                if (!codes.contains(code.getText().toString())) return false;
            }
            return true;
        });
    }

    /** The filter runs on its own thread: the cards the grid reads change only when the main thread is told. */
    @Test
    @Config(shadows = ThreadedFilterShadow.class)
    public void typedFilterChangesTheGridOnTheMainThread() throws InterruptedException {
        showCards();
        waitForCards(c -> true);
        RecyclerView list = activity.findViewById(R.id.cardRecyclerView);
        ((EditText) activity.findViewById(R.id.cardSearchEditText)).setText(cards.get(0).getName());
        // With the shadowed filter, this sleep lets the filter thread finish while the main looper
        // stays idle, so the adapter must still report the full count.
        Thread.sleep(1000); // the filter thread is done; the main thread has not run
        assertEquals(cards.size(), list.getAdapter().getItemCount());
        // The count drops only once the main thread has handled the result.
        waitFor(() -> list.getAdapter().getItemCount() < cards.size());
    }
}
