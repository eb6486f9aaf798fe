/*
 * Tests the shared-deck feed fragment, the deck search screen and the new-deck editor against the
 * test server. Most tests host a DeckShareFragment in a bare FragmentActivity, wait until its
 * RecyclerView is settled, and read deck names and counts from the visible rows. Expectations come
 * from data created or read through the inherited server helpers. Screens the feed starts are
 * built from the captured intent, and their results are handed back with receiveResult. Error
 * cases redirect APIService.Address.server or turn on error answers, and some then point back at
 * the server to show that a refresh or retry works.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckShareAdapter;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.Fragments.DeckShareFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, the deck share feed: sort orders, own decks, decks commented on, refresh, load more, search, sharing a deck. */
public class DeckShareTest extends ServerTest {
    /**
     * A second deck code, whose deck the Ionia filter leaves out in the search tests.
     */
    private static final String DE_FR = "CEBAMAIBAEBAIBIHBIDQCAABAICAKBQHCIAACAIBAEEA";

    @Test
    public void sharedDeckTopsTheFeed() {
        String user = logInNewUser();
        FragmentActivity host = hostFeed();
        RecyclerView list = host.findViewById(R.id.deckshareRecyclerView);
        // The feed's first load must settle before the share button is tapped.
        waitFor(() -> shown(list) && list.getChildCount() > 0);

        // When logged in, the share button starts NewDeckActivity for a result.
        tap(host.findViewById(R.id.new_deckshare_button));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(NewDeckActivity.class.getName(), started.intent.getComponent().getClassName());
        NewDeckActivity newDeck = Robolectric.buildActivity(NewDeckActivity.class, started.intent).setup().get();
        // A unique name, so the first-row check cannot match a deck from another test or run.
        String name = "Shared " + System.nanoTime();
        // The editor opens with its import dialog showing, and the code and name are typed there.
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.import_deckcode).setText(EXAMPLE_DECK_CODE);
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.import_deckname).setText(name);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.import_deck_open));
        newDeck.<EditText>findViewById(R.id.newdeck_note).setText("Tempo list");
        shadowOf(newDeck).clickMenuItem(R.id.newdeck_done);
        waitFor(newDeck::isFinishing);

        // With the editor's result handed back, the feed must reload with the new deck first and
        // the author's name on it.
        shadowOf(host).receiveResult(started.intent, shadowOf(newDeck).getResultCode(), shadowOf(newDeck).getResultIntent());
        waitFor(() -> list.getChildCount() > 0 && names(list).get(0).equals(name));
        assertEquals(user + " name", text(list.getChildAt(0), R.id.deckshare_list_username));
    }

    @Test
    public void hotAndLikeOrdersSortByViewsAndLikes() {
        FragmentActivity host = hostFeed();
        RecyclerView list = host.findViewById(R.id.deckshareRecyclerView);
        waitFor(() -> shown(list) && list.getChildCount() > 0);

        tap(host.findViewById(R.id.deckshare_order_hot));
        waitFor(() -> shown(list) && list.getChildCount() > 1);
        // The first row must hold the highest view count among all English decks, and no row below
        // it may rise.
        assertDescending(most("viewCnt"), numbers(list, R.id.deckshare_list_views));

        tap(host.findViewById(R.id.deckshare_order_like));
        waitFor(() -> shown(list) && list.getChildCount() > 1);
        // Same check for the like order, against the highest like count.
        assertDescending(most("likeCnt"), numbers(list, R.id.deckshare_list_likes));
    }

    @Test
    public void ownDecksLoadTenThenMoreOnScroll() {
        String user = logInNewUser();
        // Twelve decks by one user, more than the first page of ten.
        for (int i = 1; i <= 12; i++) shareDeckOnServer(user, "Mine " + i, EXAMPLE_DECK_CODE);
        FragmentActivity host = hostFeed();
        RecyclerView list = host.findViewById(R.id.deckshareRecyclerView);
        waitFor(() -> shown(list) && list.getChildCount() > 0);

        tap(host.findViewById(R.id.deckshare_order_user_id));
        // The own-decks order shows a page of ten with the newest deck, "Mine 12", on top.
        waitFor(() -> shown(list) && list.getAdapter().getItemCount() == 10);
        assertEquals("Mine 12", names(list).get(0));

        // Scrolling to the tenth row loads the next page, and the count becomes 12.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // "Mine 1" is the oldest deck and comes last. It is a child only after being scrolled into
        // view.
        list.scrollToPosition(11);
        waitFor(() -> names(list).contains("Mine 1"));
    }

    @Test
    public void commentedShowsTheDecksTheUserCommentedOn() {
        String user = logInNewUser();
        // A fresh author, so the commented deck's name is unique to this run.
        String other = "other" + System.nanoTime() + "@example.com";
        int deckId = shareDeckOnServer(other, "Commented " + other, EXAMPLE_DECK_CODE).get("id").getAsInt();
        callServer("POST", "en/replies", "{\"deckId\":" + deckId + ",\"reply\":\"Nice\",\"userId\":\"" + user + "\"}");
        FragmentActivity host = hostFeed();
        RecyclerView list = host.findViewById(R.id.deckshareRecyclerView);
        waitFor(() -> shown(list) && list.getChildCount() > 0);

        tap(host.findViewById(R.id.deckshare_reply_user_id));
        waitFor(() -> shown(list) && list.getChildCount() > 0);
        // The new user has commented only on this deck, so it is the only row.
        assertEquals(Arrays.asList("Commented " + other), names(list));
    }

    @Test
    public void swipeDownShowsADeckSharedMeanwhile() {
        FragmentActivity host = hostFeed();
        RecyclerView list = host.findViewById(R.id.deckshareRecyclerView);
        waitFor(() -> shown(list) && list.getChildCount() > 0);
        String name = "Meanwhile " + System.nanoTime();
        // Shared after the feed has loaded, so only a refresh can bring it in.
        shareDeckOnServer("someone@example.com", name, EXAMPLE_DECK_CODE);

        swipeDown(host.findViewById(R.id.deckshare_swipe_layout));
        waitFor(() -> list.getChildCount() > 0 && names(list).get(0).equals(name));
    }

    @Test
    public void loggedOutShareAsksToLogIn() {
        FragmentActivity host = hostFeed();
        // Logged out, the share button shows the login popup instead of starting the editor.
        tap(host.findViewById(R.id.new_deckshare_button));

        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.login_popup_title), shadowOf(popup).getTitle().toString());
        tap(popup.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsAWordThenNarrowsToARegion() {
        String word = "Findme" + System.nanoTime();
        shareDeckOnServer("someone@example.com", word + " tempo", EXAMPLE_DECK_CODE);
        shareDeckOnServer("someone@example.com", word + " control", DE_FR);
        FragmentActivity host = hostFeed();
        tap(host.findViewById(R.id.deckshare_search_open));
        SearchDeckActivity search = Robolectric.buildActivity(SearchDeckActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.search_deck_recyclerview);

        search.<EditText>findViewById(R.id.search_deck_edittext).setText(word);
        tap(search.findViewById(R.id.search_deck_search_button));
        // The word alone matches both decks.
        waitFor(() -> shown(list) && list.getChildCount() == 2);

        // Selecting Ionia narrows the next search to the one matching deck.
        tap(search.findViewById(R.id.search_deck_ionia));
        tap(search.findViewById(R.id.search_deck_search_button));
        waitFor(() -> shown(list) && list.getChildCount() == 1);
        assertEquals(Arrays.asList(word + " tempo"), names(list));
    }

    @Test
    public void searchRefusesAOneLetterWordAndAThirdRegion() {
        SearchDeckActivity search = Robolectric.buildActivity(SearchDeckActivity.class).setup().get();
        search.<EditText>findViewById(R.id.search_deck_edittext).setText("a");
        tap(search.findViewById(R.id.search_deck_search_button));
        // A one-letter word is refused with the deck_search_2words toast.
        assertEquals(search.getString(R.string.deck_search_2words), ShadowToast.getTextOfLatestToast());

        tap(search.findViewById(R.id.search_deck_ionia));
        tap(search.findViewById(R.id.search_deck_noxus));
        tap(search.findViewById(R.id.search_deck_demacia));
        // Two regions are accepted, and the third tap shows the max-region toast.
        assertEquals(search.getString(R.string.buileder_message_max_region), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newDeckRefusesABadCodeAndAnEmptyDescription() {
        String user = logInNewUser();
        runSplash();
        NewDeckActivity newDeck = Robolectric.buildActivity(NewDeckActivity.class).setup().get();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.import_deckcode).setText("NOTADECKCODE");
        // The decoder rejects this code, so the toast reports it and the deck stays empty.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.import_deck_open));
        assertEquals(newDeck.getString(R.string.wrong_deck_code), ShadowToast.getTextOfLatestToast());
        // Done on an empty deck reports new_deck_empty_deck.
        shadowOf(newDeck).clickMenuItem(R.id.newdeck_done);
        assertEquals(newDeck.getString(R.string.new_deck_empty_deck), ShadowToast.getTextOfLatestToast());

        tap(newDeck.findViewById(R.id.newdeck_deckcode_import));
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.import_deckcode).setText(EXAMPLE_DECK_CODE);
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.import_deckname).setText("No description");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.import_deck_open));
        // A valid code with no note: done reports the empty description and the editor stays open.
        shadowOf(newDeck).clickMenuItem(R.id.newdeck_done);
        assertEquals(newDeck.getString(R.string.new_deck_empty_description), ShadowToast.getTextOfLatestToast());
        assertFalse(newDeck.isFinishing());
        // Nothing was shared, so the feed ordered by this user does not mention them.
        assertFalse(callServer("GET", "en/decks?order=" + user, null).contains(user));
    }

    // ---- helpers ----

    /** The feed as MainActivity's pager adds it: a DeckShareFragment with an empty "user_id" argument; the cards cached first. */
    private static FragmentActivity hostFeed() {
        runSplash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeckShareFragment feed = new DeckShareFragment();
        Bundle args = new Bundle();
        args.putString("user_id", "");
        feed.setArguments(args);
        // commitNow adds the fragment at once, so its views exist when the test looks them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        return host;
    }

    /**
     * Pulls the list down. Robolectric runs no view animation to its end, so the spinner's settle animation is
     * ended here, as the platform would end it.
     */
    private static void swipeDown(ViewGroup layout) {
        // Every event uses the same timestamp. The moves step 40 pixels from 60 to 900, which is
        // 22 moves, ending well below the start, and the release is at 900.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 900; y += 40)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        try {
            // onAnimationEnd is a protected View method, so it is reached by reflection. The list
            // is skipped and every other child gets the call.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++)
                if (!(layout.getChildAt(i) instanceof RecyclerView)) end.invoke(layout.getChildAt(i));
        } catch (ReflectiveOperationException e) {
            // Wraps the checked reflection error so the helper can be called without a throws
            // clause.
            throw new RuntimeException(e);
        }
    }

    private static boolean shown(RecyclerView list) {
        // Settled means no layout is pending and no adapter change is waiting, so the attached
        // children match the adapter's data.
        return !list.isLayoutRequested() && !list.hasPendingAdapterUpdates();
    }

    private static List<String> names(RecyclerView list) {
        return texts(list, R.id.deckshare_list_deckname);
    }

    private static List<Integer> numbers(RecyclerView list, int id) {
        List<Integer> out = new ArrayList<>();
        // Parses each visible row's text as an integer. Non-numeric text throws
        // NumberFormatException and fails the test.
        for (int i = 0; i < list.getChildCount(); i++) out.add(Integer.parseInt(text(list.getChildAt(i), id)));
        return out;
    }

    /** The highest value of a count among all English shared decks, as the server holds them. */
    private static int most(String count) {
        int most = 0;
        // The search with an empty word is used as the list of all English decks. The result is 0
        // if that list is empty.
        for (JsonElement deck : serverJson("GET", "en/decks/search?word=", null).getAsJsonArray())
            most = Math.max(most, deck.getAsJsonObject().get(count).getAsInt());
        return most;
    }

    /** The rows start at the highest value and never rise. */
    private static void assertDescending(int highest, List<Integer> values) {
        // Checking the first value against the true maximum catches a list that only looks
        // descending over a partial page.
        assertEquals(highest, (int) values.get(0));
        // Each row must be no greater than the one above it. On failure the message shows the
        // whole list.
        for (int i = 1; i < values.size(); i++) assertTrue(values.toString(), values.get(i - 1) >= values.get(i));
    }

    @Test
    public void anErrorAnswerLeavesTheFeedEmptyAndARefreshLoadsIt() throws IOException {
        // Turned on before the feed exists, so its first load meets an error answer.
        answerErrorsFor("decks");
        FragmentActivity host = hostFeed();
        RecyclerView list = host.findViewById(R.id.deckshareRecyclerView);
        // A fixed idle time, because a failed load leaves no view change to wait for.
        idleFor(1500);
        assertEquals(0, list.getAdapter().getItemCount());

        pointAtServer();
        // With the server back, a pull to refresh must fill the list.
        swipeDown(host.findViewById(R.id.deckshare_swipe_layout));
        waitFor(() -> shown(list) && list.getChildCount() > 0);
    }

    @Test
    public void searchErrorAnswersLeaveTheScreenUsable() throws IOException {
        answerErrorsFor("decks/search");
        // Each locale gets a fresh screen. setQualifiers changes the configuration the next
        // activity is built with.
        for (String qualifiers : new String[]{"en-rUS", "ko-rKR"}) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            SearchDeckActivity search = Robolectric.buildActivity(SearchDeckActivity.class).setup().get();
            search.<EditText>findViewById(R.id.search_deck_edittext).setText("tempo");
            tap(search.findViewById(R.id.search_deck_search_button));
            idleFor(1000);
            // An error answer leaves no rows, in either locale.
            assertEquals(0, search.<RecyclerView>findViewById(R.id.search_deck_recyclerview).getChildCount());
        }
    }

    @Test
    public void failedShareTellsTheUserAndCanBeRetried() throws IOException {
        logInNewUser();
        runSplash();
        NewDeckActivity newDeck = Robolectric.buildActivity(NewDeckActivity.class).setup().get();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.import_deckcode).setText(EXAMPLE_DECK_CODE);
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.import_deckname).setText("Retried");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.import_deck_open));
        newDeck.<EditText>findViewById(R.id.newdeck_note).setText("Tempo list");
        MenuItem done = shadowOf(newDeck).getOptionsMenu().findItem(R.id.newdeck_done);

        // The share first fails to connect, then gets an error answer, then succeeds.
        APIService.Address.server = "http://127.0.0.1:1/"; // nothing listens there
        newDeck.onOptionsItemSelected(done);
        waitFor(done::isEnabled);
        assertEquals(newDeck.getString(R.string.splash_network_error), ShadowToast.getTextOfLatestToast());
        // Counting toasts tells the second failure apart from the first, whose text may be the
        // same.
        int toasts = ShadowToast.shownToastCount();
        answerErrorsFor("en/decks");
        newDeck.onOptionsItemSelected(done);
        waitFor(() -> done.isEnabled() && ShadowToast.shownToastCount() == toasts + 1);
        pointAtServer();
        newDeck.onOptionsItemSelected(done);
        waitFor(newDeck::isFinishing);
    }


    /** Deck times come as UTC: a deck shared just now reads "moments ago" on a device in New York. */
    @Test
    public void deckSharedNowShowsAsJustNowInAnotherZone() {
        // The default zone is replaced for this test and restored in the finally block, so later
        // tests keep their zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            String name = "Just shared " + System.nanoTime();
            shareDeckOnServer("someone@example.com", name, EXAMPLE_DECK_CODE);
            RecyclerView list = hostFeed().findViewById(R.id.deckshareRecyclerView);
            // The deck is found by its name among the visible rows rather than by its position.
            waitFor(() -> shown(list) && row(list, R.id.deckshare_list_deckname, name) != null);
            assertEquals("moments ago", text(row(list, R.id.deckshare_list_deckname, name), R.id.deckshare_list_create_dt));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void deckAddedToTheFeedIsListedOnce() {
        RecyclerView list = hostFeed().findViewById(R.id.deckshareRecyclerView);
        waitFor(() -> shown(list) && list.getChildCount() > 0);
        DeckShareAdapter adapter = (DeckShareAdapter) list.getAdapter();
        int before = adapter.getItemCount();
        // The server's JSON answer is turned into a DeckShareList with Gson and added at the end
        // position. The count must rise by exactly one, not by more.
        adapter.addItem(new Gson().fromJson(shareDeckOnServer("someone@example.com", "Added", EXAMPLE_DECK_CODE), DeckShareList.class), before);
        assertEquals(before + 1, adapter.getItemCount());
    }

    /** The region filter runs on its own thread: the rows the list reads change only when the main thread is told. */
    @Test
    @Config(shadows = ThreadedFilterShadow.class)
    public void regionFilterChangesTheRowsOnTheMainThread() throws InterruptedException {
        String word = "Filtered" + System.nanoTime();
        shareDeckOnServer("someone@example.com", word + " tempo", EXAMPLE_DECK_CODE);
        shareDeckOnServer("someone@example.com", word + " control", DE_FR);
        runSplash();
        SearchDeckActivity search = Robolectric.buildActivity(SearchDeckActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.search_deck_recyclerview);
        search.<EditText>findViewById(R.id.search_deck_edittext).setText(word);
        tap(search.findViewById(R.id.search_deck_search_button));
        // Both decks are listed before the filter runs, so any drop comes from the filter alone.
        waitFor(() -> shown(list) && list.getChildCount() == 2);

        ((DeckShareAdapter) list.getAdapter()).getFilter().filter("Ionia!XX"); // as the screen filters a search
        // Under ThreadedFilterShadow the filtering runs on another thread. After the sleep it has
        // finished, but no main-thread message has run yet.
        Thread.sleep(1000); // the filter thread is done; the main thread has not run
        // The adapter must still report two rows, because the filtered rows may be published only
        // on the main thread.
        assertEquals(2, list.getAdapter().getItemCount());
        // Once the main thread runs, the list settles on the one deck the filter keeps.
        waitFor(() -> shown(list) && list.getChildCount() == 1);
    }
}
