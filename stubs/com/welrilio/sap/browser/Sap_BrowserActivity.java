// Stands in for the browser SDK's browser host (com.welrilio.sap.browser.Sap_BrowserActivity): one
// Sap_WebView with an address bar and a bottom bar (back, forward, home, more, settings). "More" shows
// the "more" layer, a pager with Sap_BrowserMorePage1 and Sap_BrowserMorePage2, whose items call the
// plain actions below. Start it with an Intent; extras EXTRA_URL (page to open, else the homepage
// setting) and EXTRA_INCOGNITO.
package com.welrilio.sap.browser;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrilio.sap.R;
import com.welrilio.sap.browser.utils.Sap_WebEdit_Dialog;
import com.welrilio.sap.browser.utils.Sap_WebView;
import com.welrilio.sap.settings.BrowserSettingObject;
import com.welrilio.sap.utils.Sap_Func;
import com.welrilio.sap.utils.Sap_Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Sap_BrowserActivity extends FragmentActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_INCOGNITO = "extra_incognito";
    private static final String KEY_LAST_URL = "last_url";

    private Sap_WebView mWebView;
    private List<Sap_WebView> mWebViews = new ArrayList<Sap_WebView>();
    private EditText mUrlEdit;
    private View mMoreLayer;
    private BrowserSettingObject mBrowSetObj;
    private boolean mIncognito;
    private Sap_WebEdit_Dialog mFindDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_sap_browser);

        mIncognito = getIntent().getBooleanExtra(EXTRA_INCOGNITO, false);
        mBrowSetObj = Sap_Func.getBrowserSettingObject();

        mUrlEdit = (EditText) findViewById(R.id.sap_browser_url);
        mWebView = (Sap_WebView) findViewById(R.id.sap_browser_webview);
        mWebView.applySettings(mBrowSetObj, mIncognito);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mUrlEdit.setText(url);
                if (!mIncognito) {
                    Sap_Func.addHistory(getApplicationContext(), url);
                }
            }
        });
        mWebViews.add(mWebView);

        mUrlEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                loadPage(mUrlEdit.getText().toString());
                return true;
            }
        });

        mMoreLayer = findViewById(R.id.sap_browser_more_layer);
        ViewPager pager = (ViewPager) findViewById(R.id.sap_browser_more_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Sap_BrowserMorePage1() : new Sap_BrowserMorePage2();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        findViewById(R.id.sap_browser_go).setOnClickListener(mBarClickListener);
        findViewById(R.id.sap_browser_back).setOnClickListener(mBarClickListener);
        findViewById(R.id.sap_browser_forward).setOnClickListener(mBarClickListener);
        findViewById(R.id.sap_browser_home).setOnClickListener(mBarClickListener);
        findViewById(R.id.sap_browser_more).setOnClickListener(mBarClickListener);
        findViewById(R.id.sap_browser_settings).setOnClickListener(mBarClickListener);

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null && mBrowSetObj.isRestoreClosed() && !mIncognito) {
            url = getSharedPreferences(Sap_Func.PREFS_NAME, MODE_PRIVATE).getString(KEY_LAST_URL, null);
        }
        loadPage(url != null ? url : mBrowSetObj.getHome());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings may have changed in Sap_SettingsActivity.
        mBrowSetObj = Sap_Func.getBrowserSettingObject();
        mWebView.applySettings(mBrowSetObj, mIncognito);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mIncognito && mWebView.getUrl() != null) {
            getSharedPreferences(Sap_Func.PREFS_NAME, MODE_PRIVATE).edit()
                    .putString(KEY_LAST_URL, mWebView.getUrl()).apply();
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            if (mBrowSetObj.isCache()) mWebView.clearCache(true);
            if (mBrowSetObj.isClearHistoryExit()) Sap_Func.clearHistory(this);
            if (mBrowSetObj.isClearCookiesExit()) Sap_Func.clearCookies(this);
        }
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mMoreLayer.getVisibility() == View.VISIBLE) {
            controllLayerMore(false);
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private View.OnClickListener mBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sap_browser_go) {
                loadPage(mUrlEdit.getText().toString());
            } else if (v.getId() == R.id.sap_browser_back) {
                if (mWebView.canGoBack()) mWebView.goBack();
            } else if (v.getId() == R.id.sap_browser_forward) {
                if (mWebView.canGoForward()) mWebView.goForward();
            } else if (v.getId() == R.id.sap_browser_home) {
                loadPage(mBrowSetObj.getHome());
            } else if (v.getId() == R.id.sap_browser_more) {
                controllLayerMore(mMoreLayer.getVisibility() != View.VISIBLE);
            } else if (v.getId() == R.id.sap_browser_settings) {
                startActivity(new Intent(getApplicationContext(), Sap_SettingsActivity.class));
            }
        }
    };

    /** Opens an address as typed; one without a scheme gets "http://". */
    public void loadPage(String text) {
        String url = text.trim();
        if (!url.contains("://") && !url.startsWith("about:")) {
            url = "http://" + url;
        }
        mUrlEdit.setText(url);
        mWebView.loadUrl(url);
    }

    private String getCurrentUrl() {
        return mWebView.getUrl() != null ? mWebView.getUrl() : mUrlEdit.getText().toString();
    }

    //----------------------------------
    // Called by the "more" pages
    //----------------------------------
    /** Shows (true) or hides (false) the "more" layer. Hidden pages stay created. */
    public void controllLayerMore(boolean show) {
        mMoreLayer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isIncognito() {
        return mIncognito;
    }

    public List<Sap_WebView> getWebViews() {
        return mWebViews;
    }

    /** No QR scanner in this stand-in. */
    public void openQrCode() {
        Sap_Toast.showToast(this, R.string.sap_not_available);
    }

    /** Lists the visited pages (this stand-in keeps no bookmarks); a chosen one opens. */
    public void openHistoryBookmarks(String tab) {
        final ArrayList<String> history = Sap_Func.getHistory(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.sap_history)
                .setItems(history.toArray(new String[history.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadPage(history.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void shareContent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getCurrentUrl());
        startActivity(Intent.createChooser(intent, null));
    }

    public void landingIncognitoActivity() {
        startActivity(new Intent(this, Sap_BrowserActivity.class).putExtra(EXTRA_INCOGNITO, true));
        finish();
    }

    public void landingNormalActivity() {
        startActivity(new Intent(this, Sap_BrowserActivity.class).putExtra(EXTRA_INCOGNITO, false));
        finish();
    }

    public void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", getCurrentUrl()));
        Sap_Toast.showToast(this, R.string.sap_link_copied);
    }

    public void openPageInfo() {
        new AlertDialog.Builder(this)
                .setTitle(mWebView.getTitle() != null ? mWebView.getTitle() : getCurrentUrl())
                .setMessage(getCurrentUrl())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Saves the visible page as a PNG in the app's external Pictures folder. */
    public void openCapture() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mWebView.getWidth()), Math.max(1, mWebView.getHeight()),
                Bitmap.Config.ARGB_8888);
        mWebView.draw(new Canvas(bitmap));
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "capture_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Sap_Toast.showToast(this, getString(R.string.sap_capture_saved, file.getAbsolutePath()));
        } catch (Exception e) {
            Sap_Toast.showToast(this, R.string.sap_not_available);
        }
    }

    /** Asks the launcher to pin a shortcut that opens the current page here. */
    public void addHomeScreen() {
        String url = getCurrentUrl();
        Intent intent = new Intent(this, Sap_BrowserActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(EXTRA_URL, url);
        String label = mWebView.getTitle() != null && mWebView.getTitle().length() > 0 ? mWebView.getTitle() : url;
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "sap_" + url)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(this, R.drawable.bottom_menu_default_icon13))
                .setIntent(intent)
                .build();
        if (!ShortcutManagerCompat.requestPinShortcut(this, shortcut, null)) {
            Sap_Toast.showToast(this, R.string.sap_not_available);
        }
    }

    /** Asks for a word and highlights it in the page. */
    public void findInPage() {
        mFindDialog = new Sap_WebEdit_Dialog(this, getString(R.string.sap_find_in_page), "", 100);
        mFindDialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.findAllAsync(mFindDialog.getEdit1Msg().toString());
                mFindDialog.dismiss();
            }
        });
        mFindDialog.show();
    }

    /** Opens the system's list of downloads. */
    public void openDownload() {
        try {
            startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
        } catch (ActivityNotFoundException e) {
            Sap_Toast.showToast(this, R.string.sap_not_available);
        }
    }
}
