// Stand-in for Firebase Instance ID: tokens are made here, nothing reaches a server; the messaging
// host (a test here) starts the service and calls onTokenRefresh. Only the members this app calls are here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
