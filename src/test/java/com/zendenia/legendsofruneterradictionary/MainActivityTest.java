/*
 * Robolectric tests of the main screen, each reached through the splash by launchApp against the
 * shared local server. They check the tab titles in the default and Korean locales, which screen
 * each header button starts for guests and signed-in users, and the exit dialog that the back key
 * raises. Screens opened by taps are never run; the test reads the intent that the activity's
 * shadow recorded. The helpers read the tab strip's text views and send a whole back key press.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {
    @Test
    public void showsTabsAndHeaderButtons() {
        MainActivity main = launchApp();
        ShadowActivity shadow = shadowOf(main);

        // In the default locale there are six tabs in this order, and the rank button is present
        // but hidden.
        assertEquals(Arrays.asList("Home", "Deck Share", "Quiz", "Cards", "Builder", "Library"), tabs(main));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.main_rank_button).getVisibility());
        // No user is held in SaveSharedPreference here, so the login image leads to LoginActivity
        // and not the profile.
        tap(main.findViewById(R.id.login_image_button));
        // getNextStartedActivity removes the intent it returns, so the next check reads only the
        // intent that the rank button started.
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.game_rank_button));
        assertEquals(GameRankActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanScreenAddsBoardTabAndUserRank() {
        MainActivity main = launchApp();

        List<String> tabs = tabs(main);
        assertEquals(7, tabs.size());
        // The extra tab sits third, after Home and Deck Share, so every later tab moves up one
        // place.
        assertEquals("Board", tabs.get(2));
        tap(main.findViewById(R.id.main_rank_button));
        assertEquals(UserRankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserOpensProfile() {
        // Only the phone's preferences are written and the server is never asked, yet the login
        // image now leads to ProfileActivity.
        logInOnPhone("aria@example.com", "Aria");
        MainActivity main = launchApp();

        tap(main.findViewById(R.id.login_image_button));
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsRandomCardAndFinishEndsTheApp() {
        MainActivity main = launchApp();

        // pressBack fails the test unless a dialog is showing after the key press.
        Dialog dialog = pressBack(main);
        String name = ((TextView) dialog.findViewById(R.id.finish_cardname)).getText().toString();
        // The card shown must be one of the cards that the splash cached, looked up by exact name.
        assertTrue(CardListUtil.getCardLists(main).stream().anyMatch(c -> c.getName().equals(name)));
        dialog.findViewById(R.id.finishDialog_finish_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelKeepsTheAppAndReviewOpensItsStorePage() {
        MainActivity main = launchApp();

        Dialog dialog = pressBack(main);
        dialog.findViewById(R.id.finishDialog_finish_cancel).performClick();
        assertFalse(dialog.isShowing());
        // After cancelling, a second back press raises the dialog again, and its review button
        // starts a view of the store page built from the package name.
        pressBack(main).findViewById(R.id.finishDialog_review_btn).performClick();
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), review.getData());
        // Neither cancel nor review may finish the activity.
        assertFalse(main.isFinishing());
    }

    private static List<String> tabs(MainActivity main) {
        // Child 0 of the tab layout is taken as the strip that holds one TextView per tab, in
        // order; any other view there fails the cast.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewpagertab)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        return titles;
    }

    private static Dialog pressBack(MainActivity main) {
        // Both the down and the up event are sent, so the activity sees a complete back press
        // whichever event it acts on.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // getLatestDialog returns the most recently shown dialog, which is the one this key press
        // raised.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
