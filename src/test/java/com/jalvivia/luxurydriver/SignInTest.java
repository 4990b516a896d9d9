/*
 * Robolectric tests of the driver sign-in screen and its input checks. Most tests go through
 * submit, which fills the email and password fields of a freshly created LoginActivity and clicks
 * the sign-in button. They then check the started intent, the alert text, whether the activity is
 * finishing, and what APPPreferences holds. One test points the API base URL at a local HTTP
 * server that replies with HTML, and another removes the active network. The last test calls
 * Utility.Validation directly, without any request.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivia.luxurydriver.Activity.HomeActivity;
import com.jalvivia.luxurydriver.Activity.LoginActivity;
import com.jalvivia.luxurydriver.Helper.Utility;
import com.jalvivia.luxurydriver.Model.DAOUserInfo;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;

public class SignInTest extends AppTest {

    private LoginActivity login;

    private void submit(String email, String password) {
        // A new activity is built on every call and kept in the field, so each test can inspect
        // the same instance after the click.
        login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.etEmailAddress)).setText(email);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_signin_auth).performClick();
    }

    @Test
    public void theRightPasswordStoresTheDriverAndOpensHome() {
        submit("sam.carter@example.com", "Carter2026");
        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("DRIVER_ID"));
        // A finishing LoginActivity shows it closed itself after starting HomeActivity.
        assertTrue(login.isFinishing());
        APPPreferences preferences = new APPPreferences(login);
        DAOUserInfo driver = preferences.getUserInfo();
        assertEquals("1", driver.getUserId());
        assertEquals("Sam Carter", driver.getUsername());
        assertEquals("07700 900101", driver.getMobile());
        // The login id is not compared with a fixed value, only for being the same in the intent
        // and in preferences; ApiServer.login issues a new random UUID on each sign-in.
        assertEquals(home.getStringExtra("DRIVER_LOGIN_ID"), driver.getDriver_login_id());
        assertTrue(driver.getDriver_login_id().length() > 0);
        assertTrue(preferences.isUserLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        submit("sam.carter@example.com", "wrong-password");
        // The expected text is the refusal that ApiServer.login returns when no driver matches the
        // email and password.
        assertEquals("The email address or password is incorrect.", alertMessage());
        assertFalse(login.isFinishing());
        assertFalse(new APPPreferences(login).isUserLoggedIn());
    }

    @Test
    public void aReplyThatIsNotJsonEndsTheWait() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the URL is built below.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            // A length of 0 sends the body with no declared length, and close ends it; the status
            // is 200, so only the body being HTML differs from a normal reply.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<html>Down for maintenance</html>".getBytes());
            exchange.close();
        });
        page.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + page.getAddress().getPort() + "/");
        submit("sam.carter@example.com", "Carter2026");
        // The test passes once the latest dialog is no longer showing, meaning the unparseable
        // reply did not leave the dialog open, while the login screen stays in place.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        page.stop(0);
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        // With a null active network, the ConnectivityManager reports no connection before submit
        // runs.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit("sam.carter@example.com", "Carter2026");
        assertEquals(login.getString(R.string.no_internet_connection), alertMessage());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eachValidationRuleShowsItsMessage() {
        Context context = Robolectric.setupActivity(LoginActivity.class);
        String[][] cases = {
                {"EMAIL", "", "email_empty"},
                {"EMAIL", "a@b.c", "email_minimum"},
                {"EMAIL", new String(new char[60]).replace('\0', 'a') + "@b.com", "email_maximum"},
                {"EMAIL", "driver.example.com", "email_invalid"},
                {"PASSWORD", "", "password_empty"},
                {"PASSWORD", "        ", "password_blank_space"},
        };
        for (String[] check : cases) {
            EditText field = new EditText(context);
            field.setText(check[1]);
            assertFalse(check[2], Utility.getInstance().Validation(context, field, check[0]));
            // The resource id is looked up by name at run time, and a name that does not exist
            // gives 0, on which getString throws.
            int message = context.getResources().getIdentifier(check[2], "string", context.getPackageName());
            assertEquals(context.getString(message), alertMessage());
        }
        EditText email = new EditText(context);
        email.setText("Sam.Carter@Example.com");
        assertTrue(Utility.getInstance().Validation(context, email, "EMAIL"));
        EditText password = new EditText(context);
        // Two spaces must pass, although the eight-space row above must fail with
        // password_blank_space.
        password.setText("  ");
        assertTrue(Utility.getInstance().Validation(context, password, "PASSWORD"));
    }
}
