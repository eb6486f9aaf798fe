/*
 * Turns each incoming data message into a system notification. onMessageReceived reads type,
 * title, body, id and image_url from the data map and asks Glide to load the image as a bitmap.
 * Only when that load succeeds or fails does it call sendPushNotification, with the loaded bitmap
 * or the bundled app icon. sendPushNotification builds a tap intent to SplashActivity carrying
 * type and id, makes sure the channel exists, briefly wakes the device, posts the notification
 * under the shared static counter and then advances that counter.
 */
package com.zendenia.legendsofruneterradictionary.Helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zendenia.legendsofruneterradictionary.R;
import com.zendenia.legendsofruneterradictionary.SplashActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM:messgae";
    /**
     * Shared by every message handled in this process and used as both the notification id and the
     * PendingIntent request code; it starts again at 0 when the process restarts, so a later
     * notification can take the id of an older one still showing.
     */
    private static int count = 0;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Only the data payload is read; a missing key gives null, which is passed on unchanged.
        Map<String,String> data = message.getData();
        String type = data.get("type");
        String title = data.get("title");
        String body = data.get("body");
        String id = data.get("id");
        String image_url = data.get("image_url");

        // The load is asynchronous and the notification is posted from its callback, so nothing
        // appears until Glide delivers the bitmap or reports a failure.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(image_url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        sendPushNotification(type, body, title, id, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Falling back to the bundled icon means a failed image load still
                        // produces a notification.
                        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.lor_icon);
                        sendPushNotification(type, body, title, id, largeIcon);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }

    private void sendPushNotification(String type, String body, String title, String id, Bitmap largeIcon) {
        Intent intent = new Intent(this, SplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        intent.putExtras(bundle);
        // NEW_TASK lets the activity start from a service context, and CLEAR_TASK drops any
        // existing task, so a tap opens SplashActivity afresh with type and id in its extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The notification id is the request code, so each notification keeps its own
        // PendingIntent. FLAG_CANCEL_CURRENT replaces only one left under the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, count /*request code*/,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_noti_icon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setColor(0xFF000000)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on; creating a channel whose id already
        // exists leaves it unchanged, so repeating this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);
        }

        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // The timed acquire releases the lock by itself after 5000 ms, so no release call follows.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
        wakeLock.acquire(5 * 1000L);



        // Posting first and incrementing afterwards gives the first message id 0 and the next id
        // 1, so they show as separate notifications.
        notificationManager.notify(count /*ID of notification*/, notificationBuilder.build());
        count++;
    }
}
