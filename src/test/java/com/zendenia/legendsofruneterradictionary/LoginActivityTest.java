package com.zendenia.legendsofruneterradictionary;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTest {
    @Test
    public void signInSendsUserToServerAndStoresItThenProfileShowsIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity shadow = signIn(login, Activity.RESULT_OK, new Intent());
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String id = SaveSharedPreference.getUserId(login);
        assertEquals(serverUserName(id), SaveSharedPreference.getUserName(login));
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

    /** Taps the sign-in button and answers the sign-in screen it opens. */
    private static ShadowActivity signIn(LoginActivity login, int resultCode, Intent data) {
        login.findViewById(R.id.login_sign_in_button).performClick();
        ShadowActivity shadow = shadowOf(login);
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(signIn, resultCode, data);
        return shadow;
    }

    /** The user's name as the server's ranking lists it; fails when the server does not hold the user. */
    private static String serverUserName(String id) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(APIService.Address.server + "users/rank").openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement user : new Gson().fromJson(in, JsonArray.class))
                if (user.getAsJsonObject().get("id").getAsString().equals(id)) return user.getAsJsonObject().get("name").getAsString();
        }
        throw new AssertionError("server does not hold " + id);
    }
}
