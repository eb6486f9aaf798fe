// Stands in for the browser SDK's settings object (com.welrilio.sap.settings.BrowserSettingObject):
// the browser settings the SDK's settings screens read and write. Sap_Func stores it on the device.
package com.welrilio.sap.settings;

import android.os.Environment;

public class BrowserSettingObject {

    /** The default portal address the settings screen shows as "default". */
    public static final String DEFAULT_HOME = "http://www.homeportal.example/global_set.asp";

    private int agentchoose = 1;            // 1 mobile, 2 desktop
    private String userAgentString = "";
    private String download = Environment.DIRECTORY_DOWNLOADS;   // relative to external storage
    private String home = DEFAULT_HOME;
    private String userDefineHome = "";
    private int search = 1;                 // 0 custom URL, 1 Google, 2..6 the other engines
    private String searchurl = "";

    private boolean cache = false;          // delete temporary files on exit
    private boolean clearHistoryExit = false;
    private boolean clearCookiesExit = false;
    private boolean blockImages = false;
    private boolean cookies = true;
    private boolean restoreClosed = false;
    private boolean incognitoCookies = false;

    public int getAgentchoose() {
        return agentchoose;
    }

    public void setAgentchoose(int agentchoose) {
        this.agentchoose = agentchoose;
    }

    public String getUserAgentString() {
        return userAgentString;
    }

    public void setUserAgentString(String userAgentString) {
        this.userAgentString = userAgentString;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getUserDefineHome() {
        return userDefineHome;
    }

    public void setUserDefineHome(String userDefineHome) {
        this.userDefineHome = userDefineHome;
    }

    public int getSearch() {
        return search;
    }

    public void setSearch(int search) {
        this.search = search;
    }

    public String getSearchurl() {
        return searchurl;
    }

    public void setSearchurl(String searchurl) {
        this.searchurl = searchurl;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isClearHistoryExit() {
        return clearHistoryExit;
    }

    public void setClearHistoryExit(boolean clearHistoryExit) {
        this.clearHistoryExit = clearHistoryExit;
    }

    public boolean isClearCookiesExit() {
        return clearCookiesExit;
    }

    public void setClearCookiesExit(boolean clearCookiesExit) {
        this.clearCookiesExit = clearCookiesExit;
    }

    public boolean isBlockImages() {
        return blockImages;
    }

    public void setBlockImages(boolean blockImages) {
        this.blockImages = blockImages;
    }

    public boolean isCookies() {
        return cookies;
    }

    public void setCookies(boolean cookies) {
        this.cookies = cookies;
    }

    public boolean isRestoreClosed() {
        return restoreClosed;
    }

    public void setRestoreClosed(boolean restoreClosed) {
        this.restoreClosed = restoreClosed;
    }

    public boolean isIncognitoCookies() {
        return incognitoCookies;
    }

    public void setIncognitoCookies(boolean incognitoCookies) {
        this.incognitoCookies = incognitoCookies;
    }
}
