// Stands in for the browser SDK's helper class (com.welrilio.sap.utils.Sap_Func): the browser settings
// kept in SharedPreferences, the notification-bar entry (a real notification that opens the browser,
// shown while its state is on), clearing history, cookies and cache through WebView's own stores,
// and the SDK version.
package com.welrilio.sap.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import androidx.core.app.NotificationCompat;

import com.welrilio.sap.R;
import com.welrilio.sap.browser.Sap_BrowserActivity;
import com.welrilio.sap.settings.BrowserSettingObject;

import java.util.ArrayList;
import java.util.Arrays;

public class Sap_Func {

    public static final String SDK_VERSION = "1.0";

    public static final String PREFS_NAME = "sap_browser_settings";
    public static final String NOTI_CHANNEL_ID = "sap_noti_bar";
    public static final int NOTI_ID = 7100;

    private static final String KEY_NOTI_STATE = "noti_bar_state";
    private static final String KEY_NOTI_LOCK_SCREEN = "noti_bar_lock_screen";
    private static final String KEY_HISTORY = "history";

    /** The running application (getBrowserSettingObject and setBrowserSettingObject take no context). */
    private static Context getApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getVersionname() {
        return SDK_VERSION;
    }

    //----------------------------------
    // Settings
    //----------------------------------
    public static BrowserSettingObject getBrowserSettingObject() {
        SharedPreferences prefs = getPrefs(getApplication());
        BrowserSettingObject obj = new BrowserSettingObject();
        obj.setAgentchoose(prefs.getInt("agentchoose", obj.getAgentchoose()));
        obj.setUserAgentString(prefs.getString("user_agent", obj.getUserAgentString()));
        obj.setDownload(prefs.getString("download", obj.getDownload()));
        obj.setHome(prefs.getString("home", obj.getHome()));
        obj.setUserDefineHome(prefs.getString("user_define_home", obj.getUserDefineHome()));
        obj.setSearch(prefs.getInt("search", obj.getSearch()));
        obj.setSearchurl(prefs.getString("searchurl", obj.getSearchurl()));
        obj.setCache(prefs.getBoolean("cache", obj.isCache()));
        obj.setClearHistoryExit(prefs.getBoolean("clear_history_exit", obj.isClearHistoryExit()));
        obj.setClearCookiesExit(prefs.getBoolean("clear_cookies_exit", obj.isClearCookiesExit()));
        obj.setBlockImages(prefs.getBoolean("block_images", obj.isBlockImages()));
        obj.setCookies(prefs.getBoolean("cookies", obj.isCookies()));
        obj.setRestoreClosed(prefs.getBoolean("restore_closed", obj.isRestoreClosed()));
        obj.setIncognitoCookies(prefs.getBoolean("incognito_cookies", obj.isIncognitoCookies()));
        return obj;
    }

    public static void setBrowserSettingObject(BrowserSettingObject obj) {
        getPrefs(getApplication()).edit()
                .putInt("agentchoose", obj.getAgentchoose())
                .putString("user_agent", obj.getUserAgentString())
                .putString("download", obj.getDownload())
                .putString("home", obj.getHome())
                .putString("user_define_home", obj.getUserDefineHome())
                .putInt("search", obj.getSearch())
                .putString("searchurl", obj.getSearchurl())
                .putBoolean("cache", obj.isCache())
                .putBoolean("clear_history_exit", obj.isClearHistoryExit())
                .putBoolean("clear_cookies_exit", obj.isClearCookiesExit())
                .putBoolean("block_images", obj.isBlockImages())
                .putBoolean("cookies", obj.isCookies())
                .putBoolean("restore_closed", obj.isRestoreClosed())
                .putBoolean("incognito_cookies", obj.isIncognitoCookies())
                .apply();
    }

    //----------------------------------
    // Notification bar
    //----------------------------------
    public static boolean isNotiBarState(Context context) {
        return getPrefs(context).getBoolean(KEY_NOTI_STATE, false);
    }

    /** Whether the notification-bar entry also shows on the lock screen. */
    public static void setNotiBarLockScreen(Context context, boolean show) {
        getPrefs(context).edit().putBoolean(KEY_NOTI_LOCK_SCREEN, show).apply();
    }

    /** Turns the notification-bar entry on and posts it again with the current homepage. */
    public static void notiUpdate(Context context) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putBoolean(KEY_NOTI_STATE, true).apply();
        showNotiBar(context, prefs.getBoolean(KEY_NOTI_LOCK_SCREEN, false));
    }

    /** Turns the notification-bar entry off and removes it. */
    public static void notiCancel(Context context) {
        getPrefs(context).edit().putBoolean(KEY_NOTI_STATE, false).apply();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTI_ID);
    }

    /** Posts the entry when its state is on (the SDK's start). */
    public static void startNotiBar(Context context, boolean notiBarDefault, boolean lockScreenDefault) {
        SharedPreferences prefs = getPrefs(context);
        if (!prefs.contains(KEY_NOTI_STATE)) {
            prefs.edit().putBoolean(KEY_NOTI_STATE, notiBarDefault).apply();
        }
        if (!prefs.contains(KEY_NOTI_LOCK_SCREEN)) {
            prefs.edit().putBoolean(KEY_NOTI_LOCK_SCREEN, lockScreenDefault).apply();
        }
        if (prefs.getBoolean(KEY_NOTI_STATE, false)) {
            showNotiBar(context, prefs.getBoolean(KEY_NOTI_LOCK_SCREEN, false));
        }
    }

    private static void showNotiBar(Context context, boolean lockScreen) {
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTI_CHANNEL_ID,
                    app.getString(R.string.sap_noti_channel), NotificationManager.IMPORTANCE_LOW));
        }

        String home = getBrowserSettingObject().getHome();
        Intent intent = new Intent(app, Sap_BrowserActivity.class);
        intent.putExtra(Sap_BrowserActivity.EXTRA_URL, home);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, NOTI_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_search)
                .setContentTitle(app.getString(R.string.sap_noti_title))
                .setContentText(home)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setVisibility(lockScreen ? NotificationCompat.VISIBILITY_PUBLIC : NotificationCompat.VISIBILITY_SECRET);
        manager.notify(NOTI_ID, builder.build());
    }

    //----------------------------------
    // History, cookies, cache
    //----------------------------------
    /** Pages the browser host has opened outside incognito mode, oldest first. */
    public static ArrayList<String> getHistory(Context context) {
        String saved = getPrefs(context).getString(KEY_HISTORY, "");
        ArrayList<String> list = new ArrayList<String>();
        if (saved.length() > 0) {
            list.addAll(Arrays.asList(saved.split("\n")));
        }
        return list;
    }

    public static void addHistory(Context context, String url) {
        String saved = getPrefs(context).getString(KEY_HISTORY, "");
        getPrefs(context).edit().putString(KEY_HISTORY, saved.length() > 0 ? saved + "\n" + url : url).apply();
    }

    public static void clearHistory(Context context) {
        getPrefs(context).edit().remove(KEY_HISTORY).apply();
        WebViewDatabase.getInstance(context).clearFormData();
    }

    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    public static void webViewTempFileClear(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
