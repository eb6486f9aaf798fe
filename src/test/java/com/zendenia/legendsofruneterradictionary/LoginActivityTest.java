/*
 * Drives the sign-in screen without the real sign-in UI. signIn taps the button, takes the intent
 * started for a result, and feeds a chosen result straight back. The tests check that a user is
 * stored to match the server's record, that a cancelled sign-in stays logged out, and that signing
 * in again after logout sends the device's push token to the server.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTest {
    @Test
    public void signInSendsUserToServerAndStoresItThenProfileShowsIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity shadow = signIn(login, Activity.RESULT_OK, new Intent());
        // The login screen finishing marks the end of the sign-in flow, so the stored values are
        // read only after it.
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String id = SaveSharedPreference.getUserId(login);
        // The stored name must match the name the server keeps under the stored id.
        assertEquals(serverUser(id).get("name").getAsString(), SaveSharedPreference.getUserName(login));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(SaveSharedPreference.getUserName(login),
                ((EditText) profile.findViewById(R.id.login_editText_name)).getText().toString());
    }

    @Test
    public void cancelledSignInLeavesUserLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, Activity.RESULT_CANCELED, null);
        waitFor(() -> true);

        assertFalse(login.isFinishing());
        assertFalse(SaveSharedPreference.isLogin(login));
    }

    @Test
    public void loginAfterLogoutSendsTheDevicesPushToken() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, Activity.RESULT_OK, new Intent());
        waitFor(login::isFinishing);
        // The id is captured before logout, so the token check later looks up the same user.
        String id = SaveSharedPreference.getUserId(login);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.user_logout_btn).performClick();
        waitFor(profile::isFinishing);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(again, Activity.RESULT_OK, new Intent());
        waitFor(again::isFinishing);

        // getResult() is read straight from the task, so it assumes the token task has already
        // completed.
        String deviceToken = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(deviceToken, tokenAtServer(id));
    }

    /** Taps the sign-in button and answers the sign-in screen it opens. */
    private static ShadowActivity signIn(LoginActivity login, int resultCode, Intent data) {
        login.findViewById(R.id.login_sign_in_button).performClick();
        ShadowActivity shadow = shadowOf(login);
        // Only one activity is started for a result, and receiveResult hands that intent's result
        // code and data back to the login screen.
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(signIn, resultCode, data);
        return shadow;
    }
}
