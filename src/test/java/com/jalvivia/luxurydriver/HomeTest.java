/*
 * Drives the home screen end to end against the API server that AppTest starts, signing in through
 * the sign-in screen first. The tests cover the bottom tabs with their colours and footer counts,
 * the dropping of list replies for tabs already left, the double back press that leaves the app,
 * push subscriptions and notifications, the chat badge, and the messaging service's log. The
 * expected values come from the server's data, such as the footer counts 2 and 1 and the interests
 * drivers and driver-1.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.jalvivia.luxurydriver.Activity.HomeActivity;
import com.jalvivia.luxurydriver.Fragments.LDProfile;
import com.jalvivia.luxurydriver.Fragments.LDTodaysDelivery;
import com.jalvivia.luxurydriver.Fragments.LDTodaysPickup;
import com.jalvivia.luxurydriver.Service.NotificationMessagingService;
import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;
import com.pusher.pushnotifications.PushNotifications;
import com.pusher.pushnotifications.fcm.EmptyMessagingService;
import com.pusher.pushnotifications.internal.PushNotificationsInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Every test but the last signs in through AppTest's helpers, so each of those depends on the
 * server's reply for the test account.
 */
public class HomeTest extends AppTest {

    /**
     * Reads the colour of a view's plain background. The tabs are expected to have ColorDrawable
     * backgrounds, and any other drawable fails the cast.
     */
    private static int background(HomeActivity home, int id) {
        return ((ColorDrawable) home.findViewById(id).getBackground()).getColor();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Builds a RemoteMessage from a bundle carrying a notification title and body, as the
     * messaging service would receive one.
     */
    private static RemoteMessage pushMessage(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", title);
        bundle.putString("gcm.notification.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void tabsSwapTheListsAndRecolourWithTheFooterCounts() {
        HomeActivity home = signIn("sam.carter@example.com", "Carter2026");
        int gold = home.getResources().getColor(R.color.color_gold_yellow);
        int white = home.getResources().getColor(R.color.white);
        // The pickup tab is the one shown first, and it is highlighted gold.
        assertTrue(home.getVisibleFragment() instanceof LDTodaysPickup);
        assertEquals(gold, background(home, R.id.layout_home_pickup_RLY));
        // The footer counts arrive with the list reply, so the test waits for the pickup count of
        // 2 before reading the delivery count of 1.
        waitUntil(() -> text(home, R.id.layout_home_pickup_count_TXT).equals("2"));
        assertEquals("1", text(home, R.id.layout_home_delivery_count_TXT));

        // Tapping a tab swaps the fragment and recolours the footer: the chosen tab turns gold,
        // the others turn white, and the chosen tab's label turns white.
        home.findViewById(R.id.layout_home_delivery_RLY).performClick();
        waitUntil(() -> home.getVisibleFragment() instanceof LDTodaysDelivery);
        assertEquals(gold, background(home, R.id.layout_home_delivery_RLY));
        assertEquals(white, background(home, R.id.layout_home_pickup_RLY));
        assertEquals(white, ((TextView) home.findViewById(R.id.layout_home_delivery_TXT)).getCurrentTextColor());

        home.findViewById(R.id.layout_home_settings_RLY).performClick();
        waitUntil(() -> home.getVisibleFragment() instanceof LDProfile);
        assertEquals(gold, background(home, R.id.layout_home_settings_RLY));
        assertEquals(white, background(home, R.id.layout_home_delivery_RLY));

        home.findViewById(R.id.layout_home_pickup_RLY).performClick();
        waitUntil(() -> home.getVisibleFragment() instanceof LDTodaysPickup);
        assertEquals(gold, background(home, R.id.layout_home_pickup_RLY));
    }

    @Test
    public void listRepliesForTabsAlreadyLeftAreDropped() {
        // Uses openHome rather than signIn, so the pickup list is still on its way when the tabs
        // change.
        HomeActivity home = openHome("sam.carter@example.com", "Carter2026");
        // both tabs are left before their lists come back
        home.findViewById(R.id.layout_home_delivery_RLY).performClick();
        // Runs each tab's transaction straight away, so the next tap happens while the earlier
        // request is still out.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.layout_home_settings_RLY).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // Once no dialog is showing, every reply has been handled. The profile must still be the
        // visible page, so no late list reply brought its tab back.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(home.getVisibleFragment() instanceof LDProfile);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        HomeActivity home = signIn("sam.carter@example.com", "Carter2026");
        // The first back press only shows a toast.
        home.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        // Sleeping past two seconds lets the window close, so the next back press starts a new
        // window instead of leaving.
        Thread.sleep(2100);
        home.onBackPressed();
        assertFalse("the window has passed: only a toast again", home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // A third back press within two seconds of the second finishes the screen and starts the
        // phone's home screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void homeSubscribesPushToTheServersInterests() {
        signIn("sam.carter@example.com", "Carter2026");
        // The subscriptions are set after the interest list reply comes back, so the test waits
        // for them. The set must equal exactly these two interests.
        waitUntil(() -> PushNotifications.getSubscriptions()
                .equals(new HashSet<>(Arrays.asList("drivers", "driver-1"))));
    }

    @Test
    public void aPushMessageInFrontPostsANotification() {
        // Android creates the manifest's providers when the process starts
        ProviderInfo initProvider = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.jalvivia.luxurydriver.pushnotificationsinitprovider", 0);
        // Creates the push library's init provider by hand, as Android would when the process
        // starts, so the library is ready before the message arrives.
        Robolectric.buildContentProvider(PushNotificationsInitProvider.class).create(initProvider);
        HomeActivity home = signIn("sam.carter@example.com", "Carter2026");

        // Google Play services delivers the message as this broadcast
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage("com.jalvivia.luxurydriver")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "New order")
                .putExtra("gcm.notification.body", "ORD-5005 is waiting")
                .putExtra("google.message_id", "0:1")
                .putExtra("from", "123456789");
        // The broadcast leads the app to start a service. Robolectric only records that start, so
        // the test waits for the intent and then runs the service itself.
        home.sendBroadcast(received);
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(home.getApplication()).getNextStartedService()) != null);
        Robolectric.buildService(EmptyMessagingService.class, started[0]).create().get()
                .onStartCommand(started[0], 0, 1);

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for the first notification, then checks that its title and body are the ones from
        // the broadcast.
        waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New order", shadowOf(notification).getContentTitle());
        assertEquals("ORD-5005 is waiting", shadowOf(notification).getContentText());
    }

    @Test
    public void chatBadgeCountsHiddenMessagesUntilTheWindowShows() {
        HomeActivity home = signIn("sam.carter@example.com", "Carter2026");
        ViewGroup content = home.findViewById(android.R.id.content);
        // The chat window is expected to be the last child added to the content view, and it is
        // hidden at first.
        View window = content.getChildAt(content.getChildCount() - 1);
        assertTrue(window instanceof ChatWindowView);
        assertEquals(View.GONE, window.getVisibility());
        TextView badge = home.findViewById(R.id.chat_badge);

        // Each message that arrives while the window is hidden raises the badge count, so two
        // messages show "2".
        home.onNewMessage(new NewMessageModel(), false);
        home.onNewMessage(new NewMessageModel(), false);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        // Opening the chat shows the window and hides the badge, and a message passed with true
        // afterwards keeps the badge hidden.
        home.findViewById(R.id.fab_chat).performClick();
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
        home.onNewMessage(new NewMessageModel(), true);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void theMessagingServiceLogsEachMessage() {
        // The service is built directly, without the app's push setup, and the test checks the
        // first log line it writes under its tag.
        NotificationMessagingService service = Robolectric.buildService(NotificationMessagingService.class).create().get();
        service.onMessageReceived(pushMessage("Hello", "Driver"));
        assertEquals("Message received via custom handler!",
                ShadowLog.getLogsForTag("NotificationMessagingService").get(0).msg);
    }
}
