/*
 * Tests the session store and the Utility singleton without the API server, under the plain
 * Robolectric runner rather than AppTest. The first test writes a driver, status, login flag and
 * subscription list through one APPPreferences and reads them back through a second instance. The
 * second test exercises Utility's date formatting, dialling, network check and alert on a sign-in
 * activity.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalvivia.luxurydriver.Activity.LoginActivity;
import com.jalvivia.luxurydriver.Helper.Utility;
import com.jalvivia.luxurydriver.Model.DAOUserInfo;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SessionStorageTest {

    @Test
    public void preferencesKeepTheSessionUntilCleared() {
        APPPreferences preferences = new APPPreferences(RuntimeEnvironment.getApplication());
        DAOUserInfo driver = new DAOUserInfo();
        driver.setUserId("1");
        driver.setUsername("Sam Carter");
        driver.setMobile("07700 900101");
        driver.setDriver_login_id("session-1");
        preferences.putUserInfo(driver);
        preferences.setDriverStatus("1");
        preferences.setUserLoggedIn(true);
        preferences.setNotificationSubscriptionList(Arrays.asList("drivers", "driver-1"));

        // A second instance on the same application shows the values were stored, not just held in
        // the first object.
        APPPreferences again = new APPPreferences(RuntimeEnvironment.getApplication());
        assertEquals("Sam Carter", again.getUserInfo().getUsername());
        assertEquals("session-1", again.getUserInfo().getDriver_login_id());
        assertEquals("1", again.getDriverStatus());
        assertTrue(again.isUserLoggedIn());
        assertEquals(Arrays.asList("drivers", "driver-1"), again.getNotificationSubscriptionList());

        // Clearing through the second instance is seen by the first, since both read the same
        // stored data. Status falls back to an empty string, while user info and subscriptions
        // become null.
        again.clear();
        assertFalse(preferences.isUserLoggedIn());
        assertEquals("", preferences.getDriverStatus());
        assertNull(preferences.getUserInfo());
        assertNull(preferences.getNotificationSubscriptionList());
    }

    @Test
    public void utilityFormatsDatesDialsChecksTheNetworkAndAlerts() {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        Utility utility = Utility.getInstance();
        // Year-first input gives the month abbreviation, a two-digit day, a comma and the year:
        // 2024-03-05 becomes Mar 05,2024.
        assertEquals("Mar 05,2024", utility.convertTime("2024-03-05"));

        utility.callFromApp(activity, "020 7946 0101");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Unlike the percent-encoded data string checked in OrdersTest, the scheme-specific part
        // gives the number back with its spaces.
        assertEquals("020 7946 0101", dial.getData().getSchemeSpecificPart());

        assertTrue(utility.isNetworkConnected(activity));
        // Clearing the active network info makes the check report no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(utility.isNetworkConnected(activity));

        utility.showAlertDialog(activity, "Order saved");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Order saved", shadowOf(alert).getMessage());
        // The alert takes the app name resource as its title.
        assertEquals(activity.getString(R.string.app_name), shadowOf(alert).getTitle());
    }
}
