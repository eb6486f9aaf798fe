// Stand-in for Google Mobile Ads' AdSize: the size of a banner that never loads, so it carries
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
