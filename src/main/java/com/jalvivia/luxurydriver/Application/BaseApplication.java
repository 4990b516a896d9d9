package com.jalvivia.luxurydriver.Application;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.jalvivia.luxurydriver.Helper.AppConstants;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.pusher.pushnotifications.PushNotifications;

/**
 * The app's Application: it starts push notifications once for the whole process and builds the
 * chat window's configuration.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Push runs on Firebase, which has to be initialised before it starts.
        FirebaseApp.initializeApp(this);
        PushNotifications.start(this, AppConstants.PUSHER_BEAM_API_KEY);
    }

    public static ChatWindowConfiguration getChatWindowConfiguration() {
        return new ChatWindowConfiguration(AppConstants.LIVECHAT_SUPPORT_LICENCE_NR);
    }
}
