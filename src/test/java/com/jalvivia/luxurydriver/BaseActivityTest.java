/*
 * Checks the frame that BaseActivity puts around a subclass's layout, using OrdersScreen, a
 * minimal subclass defined here. The single test builds the screen and finds the screen's own
 * layout inside the view_stub container. It then checks the title, the hidden search bar, the up
 * arrow and its click, adding a fragment, the fragment manager handed over on resume, and the
 * warning dialog.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.jalvivia.luxurydriver.Activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** No screen of the app extends BaseActivity yet: this one does, as a screen would. */
    public static class OrdersScreen extends BaseActivity {
        /**
         * Counts homeClickEvents calls, so the test can see that a tap on the up arrow reached the
         * subclass.
         */
        int homeClicks;
        /**
         * The FragmentManager that BaseActivity passes to getFragmentManagerInstance. The test
         * checks it after a pause and resume.
         */
        FragmentManager receivedManager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Any layout with a known id works here. fragment_profile supplies
            // fragment_profile_name_TXT for the test to search for.
            setContentView(R.layout.fragment_profile);
        }

        @Override
        public int ScreenTag() {
            return 1;
        }

        @Override
        public void btnClickEvent() {
        }

        @Override
        public String Title() {
            // The title that the test expects to find in the toolbar's cftv_title.
            return "Orders";
        }

        @Override
        public void homeClickEvents() {
            homeClicks++;
        }

        @Override
        public void getFragmentManagerInstance(FragmentManager fmInstance) {
            receivedManager = fmInstance;
        }
    }

    /**
     * True while the action bar shows the up arrow, read from the DISPLAY_HOME_AS_UP display flag.
     */
    private static boolean upArrow(OrdersScreen screen) {
        return (screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void aSubclassGetsTheToolbarFrameAroundItsLayout() {
        ActivityController<OrdersScreen> controller = Robolectric.buildActivity(OrdersScreen.class).setup();
        OrdersScreen screen = controller.get();
        View ownLayout = screen.findViewById(R.id.fragment_profile_name_TXT);
        assertNotNull(ownLayout);
        View parent = (View) ownLayout.getParent();
        // Walks up from the subclass's view until it reaches the view_stub container. If the
        // layout sits anywhere else, the walk leaves the view tree and the cast or getId call
        // fails, which fails the test.
        while (parent.getId() != R.id.view_stub) {
            parent = (View) parent.getParent();
        }
        assertEquals("Orders", ((TextView) screen.findViewById(R.id.cftv_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.frameLayoutCollaspseSearch).getVisibility());

        assertTrue(upArrow(screen));
        // A tap on android.R.id.home must reach homeClickEvents exactly once.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(1, screen.homeClicks);
        // updateToolbarItems(0) is expected to remove the up arrow that the screen started with.
        screen.updateToolbarItems(0);
        assertTrue(!upArrow(screen));

        Fragment fragment = new Fragment();
        screen.updateContent(fragment, "added", new Bundle(), R.id.view_stub);
        // Fragment transactions are posted, so the main looper has to run before isAdded can turn
        // true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isAdded());
        // BaseActivity hands its fragment manager to the subclass on pause and resume, and the
        // test expects that to be the activity's own support manager.
        controller.pause().resume();
        assertSame(screen.getSupportFragmentManager(), screen.receivedManager);

        // warnText must show a dialog whose message view holds exactly the given text.
        screen.warnText("Check the address");
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("Check the address", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
    }
}
