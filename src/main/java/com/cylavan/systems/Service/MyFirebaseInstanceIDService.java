/*
 * Reacts to a refresh of the Firebase Instance ID token. It reads the new token, saves it in the
 * private "regkey" preferences under "regId", logs a step, and then broadcasts the token inside
 * the app.
 */
package com.cylavan.systems.Service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();


    @Override
    public void onTokenRefresh() {
        // getToken can return null when no token has been generated yet. That null is then stored
        // and broadcast unchanged.
        String regId = FirebaseInstanceId.getInstance().getToken();
        storeRegIdInPref(regId);
        sendRegistrationToServer(regId);
        // A receiver must register with LocalBroadcastManager for this exact action string to get
        // the token. Such broadcasts stay within this app's process.
        Intent registrationComplete = new Intent("0004coinapp");
        registrationComplete.putExtra("token", regId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String regId) {

        Log.e(TAG, "sendRegistrationToServer: token received");
    }

    private void storeRegIdInPref(String regId) {

        // commit writes synchronously, so the token is stored before the broadcast goes out.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("regkey", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", regId);
        editor.commit();
    }

}
