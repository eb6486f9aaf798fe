/*
 * Robolectric tests for the browser settings screen, run by RobolectricTestRunner directly. Most
 * rows open a radio dialog: choose taps the row and clicks a list entry, and ok or typeAndOk
 * confirm that dialog or the edit dialog a custom entry opens over it. What a row saved is checked
 * on a freshly opened screen. The download folder row hands off to Sap_SettingDownActivity, whose
 * result the test passes back by hand.
 */
package com.welrilio.sap.browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilio.sap.R;
import com.welrilio.sap.browser.utils.Sap_Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser settings screen: each row's dialog, what it saves and what the screen shows again. */
@RunWith(RobolectricTestRunner.class)
public class Sap_SettingsActivityTest {

    private static Sap_SettingsActivity open() {
        // setup() runs the lifecycle through resume, so the labels already show the stored values.
        return Robolectric.buildActivity(Sap_SettingsActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a settings row and picks a row of the radio dialog it opens; returns that dialog. */
    private static Dialog choose(Activity a, int row, int position) {
        a.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.sap_dialog_list);
        // getChildAt(position) takes the laid-out row at that index, which matches the adapter
        // position only while the list is not scrolled. The position also serves as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
        return dialog;
    }

    private static void ok(Dialog dialog) {
        dialog.findViewById(R.id.sap_dialog_ok).performClick();
    }

    /** Types into the edit dialog a radio row opened (the latest dialog) and confirms it. */
    private static void typeAndOk(String text) {
        // The latest dialog is the edit dialog, opened on top of the radio dialog that chose the
        // custom entry.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.sap_dialog_edit)).setText(text);
        ok(edit);
    }

    private static int notifications(Activity a) {
        // Counts the notifications currently posted, for the notification bar row.
        return shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void eachRowSavesAndShowsItsChoice() {
        Sap_SettingsActivity a = open();
        // Picks the second mode, the second homepage and the fourth search engine; a second screen
        // must show the matching labels.
        ok(choose(a, R.id.lay_browser_mode, 1));
        ok(choose(a, R.id.lay_homepage, 1));
        ok(choose(a, R.id.lay_search_engine, 3));

        Sap_SettingsActivity again = open();
        assertEquals("Desktop", text(again, R.id.tv_browser_mode));
        assertEquals("Blank page", text(again, R.id.tv_homepage));
        assertEquals("Naver", text(again, R.id.tv_search_engine));
    }

    @Test
    public void notificationBarRowPostsAndRemovesTheEntry() {
        Sap_SettingsActivity a = open();
        // Each tap on the row toggles the setting. The first tap posts one notification and stores
        // checked; the second removes it and stores unchecked. Each open() reads the stored state.
        a.findViewById(R.id.lay_setting_notibar).performClick();
        assertEquals(1, notifications(a));
        assertTrue(((CheckBox) open().findViewById(R.id.setting_checkbox_notibar)).isChecked());

        a.findViewById(R.id.lay_setting_notibar).performClick();
        assertEquals(0, notifications(a));
        assertFalse(((CheckBox) open().findViewById(R.id.setting_checkbox_notibar)).isChecked());
    }

    @Test
    public void customHomepageIsShownAndOfferedAgainAfterDefault() {
        Sap_SettingsActivity a = open();
        // Entry 2 is the custom homepage, which opens an edit dialog; confirming the edit dialog
        // also closes the radio dialog.
        Dialog radio = choose(a, R.id.lay_homepage, 2);
        typeAndOk("http://127.0.0.1/home");
        assertFalse(radio.isShowing());
        assertEquals("http://127.0.0.1/home", text(a, R.id.tv_homepage));

        // Going back to entry 0 shows "Default", yet the typed URL is kept: choosing entry 2 again
        // fills the edit box with it.
        ok(choose(a, R.id.lay_homepage, 0));
        assertEquals("Default", text(a, R.id.tv_homepage));

        choose(a, R.id.lay_homepage, 2);
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.sap_dialog_edit);
        assertEquals("http://127.0.0.1/home", edit.getText().toString());
    }

    @Test
    public void customSearchUrlIsSavedWithTheCustomRow() {
        Sap_SettingsActivity a = open();
        Dialog radio = choose(a, R.id.lay_search_engine, 0);
        // Unlike the homepage row, confirming the URL leaves the radio dialog open, so that dialog
        // is confirmed too.
        typeAndOk("http://127.0.0.1/search?q=");
        ok(radio);

        Sap_SettingsActivity again = open();
        assertEquals("Custom URL", text(again, R.id.tv_search_engine));
        choose(again, R.id.lay_search_engine, 0);
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.sap_dialog_edit);
        assertEquals("http://127.0.0.1/search?q=", edit.getText().toString());
    }

    @Test
    public void customDownloadFolderComesFromThePickerAndDefaultRestoresIt() {
        // The folder is created before the picker opens, so the picker's list contains "Music" and
        // the search below stops on it.
        new File(Sap_Constants.EXTERNAL_STORAGE, "Music").mkdirs();
        Sap_SettingsActivity a = open();
        Dialog radio = choose(a, R.id.lay_down_src, 1);
        // Entry 1 starts the folder picker for a result. Its intent is reused both to build the
        // picker and to return the answer.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;

        Sap_SettingDownActivity picker = Robolectric.buildActivity(Sap_SettingDownActivity.class, request).setup().get();
        ListView folders = picker.findViewById(R.id.sap_down_list);
        int music = 0;
        while (!"Music".equals(folders.getAdapter().getItem(music))) music++;
        folders.performItemClick(null, music, music);
        picker.findViewById(R.id.sap_down_select).performClick();
        // The picker's result is passed to the settings screen by hand, using the picker's result
        // code and data.
        shadowOf(a).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertFalse(radio.isShowing());
        // A new screen shows the external storage root joined with "/Music"; choosing entry 0 then
        // restores "/Download".
        assertEquals(Sap_Constants.EXTERNAL_STORAGE + "/Music", text(open(), R.id.tv_down_src));

        ok(choose(a, R.id.lay_down_src, 0));
        assertEquals(Sap_Constants.EXTERNAL_STORAGE + "/Download", text(open(), R.id.tv_down_src));
    }

    @Test
    public void cancelledPickerKeepsTheFolderAndTheDialog() {
        Sap_SettingsActivity a = open();
        Dialog radio = choose(a, R.id.lay_down_src, 1);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // A cancelled picker returns no data, so the radio dialog stays open and the folder
        // remains the default.
        shadowOf(a).receiveResult(request, Activity.RESULT_CANCELED, null);

        assertTrue(radio.isShowing());
        assertEquals(Sap_Constants.EXTERNAL_STORAGE + "/Download", text(a, R.id.tv_down_src));
    }
}
