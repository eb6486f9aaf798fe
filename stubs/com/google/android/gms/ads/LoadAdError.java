// Stand-in for Google Mobile Ads' LoadAdError: why an ad did not load (here always "no fill").
package com.google.android.gms.ads;

public final class LoadAdError {

    /** The ads service's code for "no ad available". */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
