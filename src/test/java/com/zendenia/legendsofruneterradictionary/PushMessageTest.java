/*
 * Robolectric tests of push handling. MyFirebaseMessagingService turns a data message into a
 * notification, and tapping that notification leads through the splash and main screen to the
 * deck's detail. The main screen sends the push token to the server and records a topic
 * subscription. A second notification must not change where an earlier one leads. Messages are
 * handed straight to onMessageReceived, and notifications are read back from
 * ShadowNotificationManager.
 */
package com.zendenia.legendsofruneterradictionary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zendenia.legendsofruneterradictionary.Helper.MyFirebaseMessagingService;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageTest extends ServerTest {
    @Test
    public void dataMessageBecomesNotificationThatOpensTheDeck() {
        Map<String, String> data = new HashMap<>();
        data.put("type", "deck");
        data.put("id", "2");
        data.put("title", "New comment");
        data.put("body", "Someone commented on your deck");
        // The image URL is built from the local server's address, so it resolves on the test
        // server and not the network.
        data.put("image_url", APIService.Address.server + "img/users/dana.png");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // Posting may wait on work the looper runs, so waitFor runs it until exactly one
        // notification is shown.
        waitFor(() -> notifications.size() == 1);

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("New comment", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Someone commented on your deck", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent inside the PendingIntent without sending it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap's intent goes to the splash; the main screen it opens then starts
        // DeckDetailActivity, which is built from that recorded intent.
        MainActivity main = launchApp(tap);
        DeckDetailActivity deck = Robolectric.buildActivity(DeckDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView note = deck.findViewById(R.id.deck_detail_note);
        // The deck note is loaded from the server after setup. "Pressure from turn one." is the
        // local server's note for deck 2.
        waitFor(() -> note.getText().length() > 0);
        assertEquals("Pressure from turn one.", note.getText().toString());
    }

    @Test
    public void mainScreenSendsTokenToServerAndSubscribesNoticeTopic() {
        Context app = RuntimeEnvironment.getApplication();
        String id = "push" + System.nanoTime() + "@example.com";
        // logInOnPhone uses the id as the name.
        logInOnPhone(id);
        // The user is signed up on the server before the app starts, so the main screen has a
        // server record to send the token to.
        tokenAtServer(id);

        launchApp();
        // tokenAtServer signs in again on each poll and returns the stored fcm_token, or null if
        // there is none. The wait ends only when the phone's token is non-empty and equal to the
        // server's.
        waitFor(() -> !SaveSharedPreference.getFcmToken(app).isEmpty()
                && SaveSharedPreference.getFcmToken(app).equals(tokenAtServer(id)));
        // The topics set is read from the messaging_stand_in preferences and must include
        // "notice_en".
        assertTrue(app.getSharedPreferences("messaging_stand_in", Context.MODE_PRIVATE)
                .getStringSet("topics", null).contains("notice_en"));
    }

    @Test
    public void anEarlierNotificationStillOpensItsDeckAfterASecondArrives() throws PendingIntent.CanceledException {
        // The manager is fetched once, so the count rises across both messages.
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        for (int id = 2; id <= 3; id++) {
            Map<String, String> data = new HashMap<>();
            data.put("type", "deck");
            data.put("id", String.valueOf(id));
            data.put("title", "Deck " + id);
            Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
            // id 2 expects 1 notification and id 3 expects 2; the count is copied into a final
            // local so the lambda can use it.
            int posted = id - 1;
            waitFor(() -> notifications.size() == posted);
        }

        for (Notification shown : notifications.getAllNotifications())
            if ("Deck 2".equals(shown.extras.getString(Notification.EXTRA_TITLE))) shown.contentIntent.send();
        // The pending intent starts its activity from the application, so the intent is read from
        // the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("id"));
    }
}
