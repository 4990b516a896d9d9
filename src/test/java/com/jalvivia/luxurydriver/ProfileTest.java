/*
 * Checks the profile screen reached from home: the driver's details, the availability toggle with
 * its effect on stored status and on the server, and logout. profile() signs in, waits until
 * push-notification subscriptions exist so the sign-in steps have finished, then opens the
 * settings tab. Both tests start from the screen it returns.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalvivia.luxurydriver.Activity.HomeActivity;
import com.jalvivia.luxurydriver.Activity.LoginActivity;
import com.jalvivia.luxurydriver.Fragments.LDProfile;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;
import com.pusher.pushnotifications.PushNotifications;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProfileTest extends AppTest {

    private static HomeActivity profile() {
        HomeActivity home = signIn("sam.carter@example.com", "Carter2026");
        // Waiting here keeps later checks, such as logout emptying the subscriptions, from racing
        // the sign-in setup.
        waitUntil(() -> !PushNotifications.getSubscriptions().isEmpty());
        home.findViewById(R.id.layout_home_settings_RLY).performClick();
        waitUntil(() -> home.getVisibleFragment() instanceof LDProfile);
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheDriverAndTheToggleSetsAvailability() {
        HomeActivity home = profile();
        assertEquals("Sam Carter", text(home, R.id.fragment_profile_name_TXT));
        assertEquals("Sam Carter", text(home, R.id.fragment_profile_username_TXT));
        assertEquals("07700 900101", text(home, R.id.fragment_profile_mobile_number_TXT));
        ToggleButton available = home.findViewById(R.id.fragment_profile_driver_status_TGBTN);
        APPPreferences preferences = new APPPreferences(home);

        // Each click flips availability and writes it to preferences at once as "1" or "0".
        available.performClick();
        assertTrue(available.isChecked());
        assertEquals("1", preferences.getDriverStatus());
        available.performClick();
        assertEquals("0", preferences.getDriverStatus());
        // Once the driver is unavailable, asking the server for driver 1's orders returns response
        // code -1. The check polls until the server reflects the change.
        waitUntil(() -> "-1".equals(call(api -> api.orderList(form("driver_id", "1", "order_type", "0")))
                .getResponse().getResponse_code()));

        // With the server stopped, the click's request fails, so the toggle returns to off and the
        // stored status stays 0.
        server.stop();
        available.performClick();
        waitUntil(() -> !available.isChecked());
        assertEquals("0", preferences.getDriverStatus());
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndOpensSignIn() {
        HomeActivity home = profile();
        APPPreferences preferences = new APPPreferences(home);
        // Read before logout, because clearing the preferences empties the stored user info.
        String loginId = preferences.getUserInfo().getDriver_login_id();
        home.findViewById(R.id.fragment_profile_logout_CDVW).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.label_logout_content), shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent signIn = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        // Together the two flags start sign-in on a fresh task, so the home screen is not left
        // beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.getFlags());
        assertFalse(preferences.isUserLoggedIn());
        assertEquals("0", preferences.getDriverStatus());
        assertTrue(PushNotifications.getSubscriptions().isEmpty());
        assertEquals("0", call(api -> api.logout(form("driver_id", "1", "driver_login_id", loginId)))
                .getResponse().getResponse_code());
    }
}
