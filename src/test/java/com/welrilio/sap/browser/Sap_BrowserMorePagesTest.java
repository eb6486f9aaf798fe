/*
 * Robolectric tests that drive the browser host, Sap_BrowserActivity, through real touch events
 * and its "more" layer. openMore builds a visible activity, opens the layer and pages its
 * ViewPager. tap sends a down and an up through the window, and idle lets the main looper run
 * posted work after each step. The first test instead starts the app and follows the notification
 * it posts to the browser.
 */
package com.welrilio.sap.browser;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.welrilio.sap.R;
import com.zendenia.legendsofruneterradictionary.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's start from the main screen, and the browser host's "more" pages. */
public class Sap_BrowserMorePagesTest extends ServerTest {

    private static final String PAGE = "http://127.0.0.1/page";

    /**
     * Shadow of the application's notification manager, fetched fresh on each call.
     */
    private static ShadowNotificationManager notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static void idle() {
        // Runs the main looper's tasks due within the next 100 ms, so posted clicks and layout
        // changes complete before the test checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the browser host at PAGE and shows its "more" layer at the given page. */
    private static Sap_BrowserActivity openMore(Intent intent, int page) {
        // visible() attaches the window so the views are measured and laid out; tap needs their
        // sizes and positions.
        Sap_BrowserActivity browser = Robolectric.buildActivity(Sap_BrowserActivity.class, intent).setup().visible().get();
        browser.findViewById(R.id.sap_browser_more).performClick();
        ((ViewPager) browser.findViewById(R.id.sap_browser_more_pager)).setCurrentItem(page, false);
        idle();
        return browser;
    }

    private static Intent browserAt(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), Sap_BrowserActivity.class)
                .putExtra(Sap_BrowserActivity.EXTRA_URL, url);
    }

    /** A finger put down on the middle of the view and lifted there, through the window. */
    private static void tap(Activity activity, View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Centre of the view in window coordinates. A view at (100, 200) that is 80 wide and 40
        // high gets x = 140, y = 220.
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        // Dispatching from the decor view sends the event through the whole hierarchy's touch
        // handling, unlike performClick, which calls the listener directly.
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up lands at the same point 50 ms after the down, so it reads as a short tap;
        // metaState is 0.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void mainScreenStartsTheSdkWhoseNotificationOpensTheBrowser() {
        // Storage permissions are granted before launch, and the test then expects exactly one
        // notification.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        launchApp();

        assertEquals(1, notifications().size());
        Notification entry = notifications().getAllNotifications().get(0);
        // The notification's content intent must target the browser host.
        Intent open = shadowOf(entry.contentIntent).getSavedIntent();
        assertEquals(Sap_BrowserActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void firstPageItemReachesTheBrowserHost() {
        Sap_BrowserActivity browser = openMore(browserAt(PAGE), 0);
        tap(browser, browser.findViewById(R.id.lay_copy));

        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy item puts the page URL on the clipboard, and the layer is then hidden as
        // INVISIBLE rather than GONE.
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.INVISIBLE, browser.findViewById(R.id.sap_browser_more_layer).getVisibility());
    }

    @Test
    public void secondPageItemReachesTheBrowserHost() {
        Sap_BrowserActivity browser = openMore(browserAt(PAGE), 1);
        tap(browser, browser.findViewById(R.id.lay_pagesearch));

        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.sap_dialog_title);
        assertEquals("Find in page", title.getText().toString());
        assertEquals(View.INVISIBLE, browser.findViewById(R.id.sap_browser_more_layer).getVisibility());
    }

    @Test
    public void incognitoItemOpensTheOtherModeAndOffersTheWayBack() {
        Sap_BrowserActivity browser = openMore(browserAt(PAGE), 0);
        assertEquals("Incognito", ((TextView) browser.findViewById(R.id.tv_incognito)).getText().toString());
        tap(browser, browser.findViewById(R.id.lay_Incognito));

        // The other mode comes as a new activity while this one finishes. Building that activity
        // from the intent shows the label that offers the way back.
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertTrue(browser.isFinishing());
        Sap_BrowserActivity incognito = openMore(next, 0);
        assertEquals("Normal mode", ((TextView) incognito.findViewById(R.id.tv_incognito)).getText().toString());
    }
}
