/*
 * Robolectric tests for the advanced browser settings screen; each test starts a fresh activity
 * through open() and acts by clicking rows. Settings are checked by opening a second activity and
 * reading what it shows, so a value held only in the first screen's views would not pass. Dialogs
 * are reached through ShadowDialog's latest dialog, and the started service through the
 * application's shadow.
 */
package com.welrilio.sap.browser;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import com.welrilio.sap.R;
import com.welrilio.sap.service.BaseRequestService;
import com.welrilio.sap.utils.Sap_Func;
import com.zendenia.legendsofruneterradictionary.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advanced browser settings: the seven options, clearing history, and the hidden sync row. */
public class Sap_AdvancedSettingsActivityTest extends ServerTest {

    /**
     * Each pair is a tappable row and the checkbox it drives: the test clicks the row and reads
     * the checkbox.
     */
    private static final int[][] OPTIONS = {
            {R.id.advanced_del_temp_file_layout, R.id.advanced_checkbox_de_temp_file},
            {R.id.advanced_clear_history_exit_layout, R.id.advanced_checkbox_clear_history_exit},
            {R.id.advanced_clear_cookies_exit_layout, R.id.advanced_checkbox_clear_cookies_exit},
            {R.id.advanced_image_block_layout, R.id.advanced_checkbox_image_block},
            {R.id.advanced_cookies_permission_layout, R.id.advanced_checkbox_cookies_permission},
            {R.id.advanced_start_tab_layout, R.id.advanced_checkbox_start_tab},
            {R.id.advanced_incognito_cookies_permission_layout, R.id.advanced_checkbox_incognito_cookies_permission},
    };

    private static Sap_AdvancedSettingsActivity open() {
        // setup() runs create, start and resume, so the screen has read its saved settings before
        // the test touches it.
        return Robolectric.buildActivity(Sap_AdvancedSettingsActivity.class).setup().get();
    }

    private static boolean checked(Sap_AdvancedSettingsActivity a, int id) {
        return ((CheckBox) a.findViewById(id)).isChecked();
    }

    /**
     * Tapping every row once must flip every option. A new screen showing the opposite of each
     * first value proves the tap both toggled and stored it; for example, an option first shown
     * unchecked must read checked on the second screen.
     */
    @Test
    public void eachOptionIsSavedAndShownAgain() {
        Sap_AdvancedSettingsActivity a = open();
        boolean[] before = new boolean[OPTIONS.length];
        for (int i = 0; i < OPTIONS.length; i++) {
            before[i] = checked(a, OPTIONS[i][1]);
            a.findViewById(OPTIONS[i][0]).performClick();
        }

        Sap_AdvancedSettingsActivity again = open();
        for (int i = 0; i < OPTIONS.length; i++) {
            assertNotEquals("option " + i, before[i], checked(again, OPTIONS[i][1]));
        }
    }

    @Test
    public void clearHistoryAsksFirstThenClearsAndSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        // One visited entry is stored before the screen opens, so the counts below are 1 and then
        // 0.
        Sap_Func.addHistory(app, "http://127.0.0.1/visited");
        Sap_AdvancedSettingsActivity a = open();

        a.findViewById(R.id.advanced_clear_history_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog must leave the history untouched.
        confirm.findViewById(R.id.sap_dialog_cancel).performClick();
        assertEquals(1, Sap_Func.getHistory(app).size());

        a.findViewById(R.id.advanced_clear_history_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sap_dialog_ok).performClick();
        // The toast is polled for rather than read right after the click, so the clearing may
        // complete later than the click.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("History deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(Sap_Func.getHistory(app).isEmpty());
    }

    @Test
    public void syncRowAppearsOnlyAfterTenTapsInARow() {
        Sap_AdvancedSettingsActivity a = open();
        View version = a.findViewById(R.id.advanced_lay_version);
        View sync = a.findViewById(R.id.advanced_setting_sync_layout);
        // Nine taps, then a tap on another row, then one more. The other row breaks the run, so
        // the count restarts and stands at 1, not 10, and the sync row stays hidden.
        for (int i = 0; i < 9; i++) version.performClick();
        a.findViewById(R.id.advanced_clear_cache_layout).performClick();
        version.performClick();
        assertEquals(View.GONE, sync.getVisibility());

        // Nine more taps make ten in a row since the break, which shows the row.
        for (int i = 0; i < 9; i++) version.performClick();
        assertEquals(View.VISIBLE, sync.getVisibility());
    }

    @Test
    public void confirmedSyncStartsTheSyncServiceAndHidesTheRow() {
        ActivityController<Sap_AdvancedSettingsActivity> controller =
                Robolectric.buildActivity(Sap_AdvancedSettingsActivity.class).setup();
        Sap_AdvancedSettingsActivity a = controller.get();
        // Ten taps on the version row reveal the sync row, as in the previous test.
        for (int i = 0; i < 10; i++) a.findViewById(R.id.advanced_lay_version).performClick();
        a.findViewById(R.id.advanced_setting_sync_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sap_dialog_ok).performClick();

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BaseRequestService.class.getName(), service.getComponent().getClassName());
        // The service intent must carry 500 as its sync type extra; 0 is only the default read
        // when the extra is missing.
        assertEquals(500, service.getIntExtra("extra_sync_type", 0));
        assertEquals(View.GONE, a.findViewById(R.id.advanced_setting_sync_layout).getVisibility());

        // After the service starts, the newest dialog is a progress dialog, and pausing then
        // resuming the activity must dismiss it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        controller.pause().resume();
        assertFalse(progress.isShowing());
    }
}
