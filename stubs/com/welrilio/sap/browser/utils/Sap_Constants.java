// Stands in for the browser SDK's constants (com.welrilio.sap.browser.utils.Sap_Constants): the
// external storage root that download folders are relative to.
package com.welrilio.sap.browser.utils;

import android.os.Environment;

public class Sap_Constants {

    public static final String EXTERNAL_STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath();
}
