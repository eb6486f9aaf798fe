// Stands in for the browser SDK's toast helper (com.welrilio.sap.utils.Sap_Toast): a short Toast.
package com.welrilio.sap.utils;

import android.content.Context;
import android.widget.Toast;

public class Sap_Toast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }
}
