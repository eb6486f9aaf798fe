// Stand-in for Google Mobile Ads' FullScreenContentCallback: the events of a full-screen ad that
// the app listens to. Since no ad is ever shown, only the app's own code calls these.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
