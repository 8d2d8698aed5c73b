/*
 * Turns incoming Firebase Cloud Messaging data payloads into system notifications. For the image
 * path it first downloads the picture and waits for the download to finish. It then posts a
 * big-picture notification whose channel and ID both come from num. The plain path posts under the
 * fixed ID 1410, with a tap action that reopens SplashActivity. num stays 0, so each image
 * notification replaces the previous one, and each plain notification replaces the previous plain
 * one.
 */
package com.cylavan.systems.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cylavan.systems.Activity.SplashActivity;
import com.cylavan.systems.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    Bitmap bitmap;
    /**
     * Serves both as the string channel ID "0" and as the integer notification ID. It starts at 0
     * and nothing shown here changes it.
     */
    private int num =0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The text is the data entry "message"; with an image address in "image" the big-picture
        // notification is shown, else the plain one.
        super.onMessageReceived(remoteMessage);
        String message = remoteMessage.getData().get("message");
        String imageUrl = remoteMessage.getData().get("image");
        // If the download fails, bitmap is null and the big-picture notification is still built,
        // using that null as its icon and picture.
        if (imageUrl != null) {
            bitmap = getBitmapfromUrl(imageUrl);
            sendNotificationWithBigImage(message, bitmap, imageUrl);
        } else {
            sendMyNotification(message);
        }

    }

    /**
     * Opens the address, decodes the whole response body as one image and returns it. Any
     * exception, such as a malformed URL, a network error or an HTTP error status, returns null,
     * and decodeStream also returns null for data it can't decode. The finally block disconnects
     * on every path that opened a connection.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null) connection.disconnect();
        }
    }


    private void sendMyNotification(String message) {

        Intent intent = new Intent(this, SplashActivity.class);
        // If a SplashActivity is already in the task, CLEAR_TOP removes the activities above it
        // instead of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // FLAG_ONE_SHOT lets this tap intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1410, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Message")
                .setContentText(message)
                .setAutoCancel(true)  //dismisses the notification on click
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the ID is fixed, a newer plain notification replaces an older one that is still
        // showing.
        notificationManager.notify(1410, notificationBuilder.build());
    }


    private void sendNotificationWithBigImage(String message, Bitmap bitmap, String imageUrl) {

        // The message is used as both the title and the text. DEFAULT_ALL and high priority
        // control sound, vibration and lights before Android 8.0. From 8.0 on, the channel's own
        // settings control them instead.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(bitmap)
                .setContentTitle(message)
                .setContentText(message)
                .setAutoCancel(true)
                .setChannelId(String.valueOf(num))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 (API 26). Creating a channel whose ID already
        // exists does not change its importance, lights or vibration, so edits here have no effect
        // on devices that already have channel "0".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(
                    String.valueOf(num),
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Values alternate between off and on durations in milliseconds, starting with a 100
            // ms wait and then 200 ms of vibration.
            notificationChannel.setVibrationPattern(
                    new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationBuilder.setChannelId(String.valueOf(num));

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(num /* ID of notification */, notificationBuilder.build());

    }


}
