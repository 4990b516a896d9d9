/*
 * A fixed phone-size screen comes from the Config qualifiers, and native graphics mode makes
 * drawing produce real pixels for the saved PNG. open() picks the activity to capture, printTexts
 * walks that activity's view tree, and the decor view is drawn into a bitmap of its own size.
 */
package com.jalvivia.luxurydriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivia.luxurydriver.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * Opens the app as a phone would, with Robolectric as its host: starts the launcher activity, lets
 * the looper run, prints the texts that the screen shows and saves it as target/screen.png. Given
 * the system properties email and password, it signs in first and shows the screen that follows.
 * stubs/start.sh runs it against the stand-in API server; plain test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PhoneLauncher {

    @Test
    public void open() throws Exception {
        // AppTest.launch and waitUntil are called statically because this class is not an AppTest
        // subclass and runs under its own runner.
        Activity activity = AppTest.launch();
        String email = System.getProperty("email");
        if (email != null) {
            // Copied into an effectively final local so the lambda below can read it, since
            // activity is reassigned later.
            Activity login = activity;
            ((TextView) login.findViewById(R.id.etEmailAddress)).setText(email);
            ((TextView) login.findViewById(R.id.etPassword)).setText(System.getProperty("password", ""));
            login.findViewById(R.id.btn_signin_auth).performClick();
            // The wait ends when sign-in finishes or when the latest dialog is no longer a
            // progress dialog, so a failed sign-in that shows an alert also ends it. No dialog at
            // all also ends it, because a null is never a ProgressDialog.
            AppTest.waitUntil(() -> login.isFinishing()
                    || !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            if (login.isFinishing()) {
                Intent home = shadowOf(login).getNextStartedActivity();
                // The home intent from the finished sign-in is built into a fresh HomeActivity,
                // which becomes the activity that is printed and saved.
                activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
                View list = activity.findViewById(R.id.fragment_today_pickup_CDV);
                // Waits for the order-list card to become visible so the capture shows loaded
                // content.
                AppTest.waitUntil(() -> list.getVisibility() == View.VISIBLE);
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(activity.getWindow().getDecorView());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing()) {
            System.out.println("== alert: " + shadowOf(alert).getMessage());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; at w411dp-h731dp-xhdpi that is 822 by
        // 1462 pixels when the window fills the screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the test run's working directory, and
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/screen.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible ends the walk for its whole subtree, so hidden panels print
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = null;
        if (view instanceof TextInputLayout) {
            // TextInputLayout is checked before TextView so its hint is printed. Being a
            // ViewGroup, its inner edit text is still visited below.
            text = ((TextInputLayout) view).getHint();
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Applying the transformation method prints the text as drawn, so a password field
            // shows its masking characters rather than the typed password.
            text = textView.getTransformationMethod() == null ? textView.getText()
                    : textView.getTransformationMethod().getTransformation(textView.getText(), textView);
        }
        if (text != null && text.length() > 0) {
            System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
