/*
 * Logs a debug line for each incoming push message after handing it to the base messaging
 * service's own default handling.
 */
package com.jalvivia.luxurydriver.Service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class NotificationMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(NotificationMessagingService.class.getSimpleName(),
                "Message received via custom handler!");
    }
}
