/*
 * Wraps each received FCM message, with its sender and data map, in a PushMessage and hands it to
 * FcmManager.handlePush; nothing is handled in this class itself.
 */
package com.tuya.smart.fcmpush;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.FcmManager;
import unnamed.PushMessage;

/**
 * Receives the app's FCM messages and hands them to FcmManager.
 */
public class FcmMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        FcmManager.getInstance().handlePush(new PushMessage(remoteMessage.getFrom(), remoteMessage.getData()));
    }
}
