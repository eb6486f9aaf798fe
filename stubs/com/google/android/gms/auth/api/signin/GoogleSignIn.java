// Stand-in for Google Sign-In's GoogleSignIn: every sign-in that comes back with a result succeeds
// with one fixed local account; one that comes back without data (cancelled) fails.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** The sign-in service's status code for a sign-in the user cancelled. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static final GoogleSignInAccount LOCAL_ACCOUNT = new GoogleSignInAccount(
            "100000000000000000001",
            "Local Player",
            "local.player@example.com",
            Uri.parse("android.resource://android/drawable/sym_def_app_icon"),
            "local-id-token");

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** data is the result Intent of the sign-in screen started with getSignInIntent(). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(LOCAL_ACCOUNT);
    }
}
