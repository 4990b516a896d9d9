package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jalvivia.luxurydriver.Activity.HomeActivity;
import com.jalvivia.luxurydriver.Activity.LoginActivity;
import com.jalvivia.luxurydriver.Webservice.APIInterface;
import com.jalvivia.luxurydriver.Webservice.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.function.Function;
import java.util.function.BooleanSupplier;

import retrofit2.Call;
import standin.ApiServer;

/**
 * Each test gets a fresh stand-in API server on a free port, and the app is pointed at it through
 * the api.base.url setting. The screen is a phone's, tall enough for every row of the lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer(0, "stubs/server/data.json");
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent names, as a phone would. */
    public static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.jalvivia.luxurydriver");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<Activity> activity = (Class<Activity>) Class.forName(launcher.activityInfo.name);
        return Robolectric.buildActivity(activity, main).setup().get();
    }

    /** The server's reply to one call of the app's API, sent straight from the test. */
    protected static <T> T call(Function<APIInterface, Call<T>> request) {
        try {
            return request.apply(ApiClient.getClient().create(APIInterface.class)).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Form fields from key, value pairs. */
    protected static HashMap<String, String> form(String... keysAndValues) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return form;
    }

    /** Lets the main looper run until the condition holds, while replies come back from the server. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest alert, waiting for one that is not the progress dialog. */
    protected static String alertMessage() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        return shadowOf(alert).getMessage().toString();
    }

    /** The activity that the given one started last, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Signs in through the sign-in screen and opens the home screen it starts. */
    protected static HomeActivity openHome(String email, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((TextView) login.findViewById(R.id.etEmailAddress)).setText(email);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_signin_auth).performClick();
        Intent started = nextStarted(login);
        return Robolectric.buildActivity(HomeActivity.class, started).setup().get();
    }

    /** Opens the home screen and, as a driver would, waits for its first list before going on. */
    protected static HomeActivity signIn(String email, String password) {
        HomeActivity home = openHome(email, password);
        waitUntil(() -> home.findViewById(R.id.fragment_today_pickup_CDV).isShown());
        return home;
    }
}
