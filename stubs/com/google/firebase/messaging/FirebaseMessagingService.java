// Stand-in for Firebase Cloud Messaging: nothing reaches a server; the messaging host (a test here)
// starts the service and hands it messages. Only the members this app calls are here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
