/*
 * Checks where launching the app lands: with no stored session the launcher stays on the sign-in
 * screen with its email, password and sign-in views in place, and once preferences mark a driver
 * as logged in, it finishes at once and starts the home screen.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalvivia.luxurydriver.Activity.HomeActivity;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTest {

    @Test
    public void launcherShowsTheSignInScreen() throws Exception {
        Activity login = launch();
        assertEquals("com.jalvivia.luxurydriver.Activity.LoginActivity", login.getClass().getName());
        assertNotNull(login.findViewById(R.id.etEmailAddress));
        assertEquals(View.VISIBLE, login.findViewById(R.id.etPassword).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_signin_auth).getVisibility());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aLoggedInDriverGoesOnToHome() throws Exception {
        // Written before launch() so the launcher already sees a logged-in session as it starts.
        new APPPreferences(RuntimeEnvironment.getApplication()).setUserLoggedIn(true);
        Activity login = launch();
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
