// Stand-in for Firebase's FirebaseMessagingService (firebase-messaging): a push arrives as an intent with action
// com.google.firebase.MESSAGING_EVENT whose extras are the message data ("from" is the sender); it is handed to
// onMessageReceived on the main thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                if (!"from".equals(key)) {
                    data.put(key, String.valueOf(extras.get(key)));
                }
            }
            // Any intent with extras reaches onMessageReceived on the main thread here; Firebase
            // calls it on a worker thread.
            onMessageReceived(new RemoteMessage(extras.getString("from"), data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
