// Stands in for the browser SDK's launcher (com.welrilio.sap.launcher.Sap_act_main_launcher), which
// registers the app with its vendor and starts the SDK. Here it starts only the SDK's notification-bar
// entry, when that is on; the app id is not sent anywhere.
package com.welrilio.sap.launcher;

import android.content.Context;

import com.welrilio.sap.utils.Sap_Func;

public class Sap_act_main_launcher {

    /**
     * @param notiBarDefault    notification-bar entry on when its state was never set
     * @param lockScreenDefault entry shown on the lock screen when Sap_Func.setNotiBarLockScreen was never called
     */
    public static void initsapStart(Context context, String appId, boolean notiBarDefault, boolean lockScreenDefault) {
        Sap_Func.startNotiBar(context, notiBarDefault, lockScreenDefault);
    }
}
