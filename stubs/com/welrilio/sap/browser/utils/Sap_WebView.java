// Stands in for the browser SDK's web view (com.welrilio.sap.browser.utils.Sap_WebView): a WebView
// that takes the browser settings (user agent, image blocking, cookies).
package com.welrilio.sap.browser.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrilio.sap.settings.BrowserSettingObject;

public class Sap_WebView extends WebView {

    public static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0 Safari/537.36";

    public Sap_WebView(Context context) {
        super(context);
    }

    public Sap_WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applySettings(BrowserSettingObject obj, boolean incognito) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(!incognito);
        settings.setBlockNetworkImage(obj.isBlockImages());
        if (obj.getUserAgentString().length() > 0) {
            settings.setUserAgentString(obj.getUserAgentString());
        } else if (obj.getAgentchoose() == 2) {
            settings.setUserAgentString(DESKTOP_USER_AGENT);
        } else {
            settings.setUserAgentString(null);
        }
        CookieManager.getInstance().setAcceptCookie(incognito ? obj.isIncognitoCookies() : obj.isCookies());
    }
}
