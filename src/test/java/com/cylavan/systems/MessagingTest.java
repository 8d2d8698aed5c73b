/*
 * Calls the token-refresh and messaging services directly, as the messaging host would. It then
 * checks what they leave behind: the saved and broadcast token, and the notifications posted to
 * NotificationManager, read back through Robolectric's shadow. The image test serves a drawable
 * from the project over a local HTTP server, so the service downloads a real image without outside
 * network access.
 */
package com.cylavan.systems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cylavan.systems.Activity.SplashActivity;
import com.cylavan.systems.Service.MyFirebaseInstanceIDService;
import com.cylavan.systems.Service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The token refresh and push messages, called as the messaging host would. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Builds a message from alternating key and value arguments, so ("message", "Hello") becomes
     * one data entry. An odd count fails on the missing value.
     */
    private static RemoteMessage message(String... entries) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < entries.length; i += 2) bundle.putString(entries[i], entries[i + 1]);
        return new RemoteMessage(bundle);
    }

    @Test
    public void refreshedTokenIsStoredAndBroadcast() {
        final String[] broadcast = new String[1];
        // The receiver is registered before the refresh so that it catches the broadcast the
        // service sends with this action.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = intent.getStringExtra("token");
            }
        }, new IntentFilter("0004coinapp"));
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // LocalBroadcastManager delivers asynchronous broadcasts through the main looper, so the
        // receiver runs only here.
        TestData.idle();
        String stored = app.getSharedPreferences("regkey", 0).getString("regId", null);
        assertNotNull(stored);
        // The token saved under regId in the regkey preferences must be the same one that was
        // broadcast.
        assertEquals(stored, broadcast[0]);
    }

    @Test
    public void messageWithoutImageShowsThePlainNotificationThatOpensTheSplash() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message("message", "Hello"));
        // The plain notification is expected under id 1410, and its tap intent is expected to
        // start SplashActivity.
        Notification shown = shadowOf(notifications).getNotification(1410);
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void messageWithImageShowsTheBigPictureNotification() throws Exception {
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/coinico.png"));
        // Port 0 lets the system pick a free port, which is read back below to build the image
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/coin.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        try {
            String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/coin.png";
            Robolectric.setupService(MyFirebaseMessagingService.class)
                    .onMessageReceived(message("message", "Big news", "image", image));
        } finally {
            // The server stops before the asserts, so the test expects the image to be downloaded
            // within onMessageReceived.
            server.stop(0);
        }
        // The image notification is expected under id 0 on channel "0", with the message as its
        // title and the downloaded image as its large icon.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("Big news", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("0", shown.getChannelId());
        assertEquals(48, shown.getLargeIcon().loadDrawable(app).getIntrinsicWidth());
        assertNotNull(notifications.getNotificationChannel("0"));
    }
}
