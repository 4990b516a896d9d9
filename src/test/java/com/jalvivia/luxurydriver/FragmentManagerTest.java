/*
 * Exercises LDFragmentManager against a bare FragmentActivity whose only view is the
 * fragment_container frame. One test takes the manager through replacing content, stacking pages,
 * stepping back, pressing back and clearing, and it checks the back stack count after each step.
 * Page is a minimal LDBaseFragment that counts its onResumeFragment calls, which shows when a page
 * comes back to the top.
 */
package com.jalvivia.luxurydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvivia.luxurydriver.FragmentManager.LDBaseFragment;
import com.jalvivia.luxurydriver.FragmentManager.LDFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentManagerTest {

    public static class Page extends LDBaseFragment {
        /**
         * Counts onResumeFragment calls, so the test can see that the page under the top one was
         * resumed after a back press.
         */
        int resumedAgain;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }

        @Override
        public void onBackPressed() {
        }

        @Override
        public boolean onResumeFragment() {
            resumedAgain++;
            return false;
        }
    }

    /**
     * Runs the posted fragment transactions, because updateContent and addContent do not carry
     * them out at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void replacesStacksAndPopsFragmentsInTheContainer() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout container = new FrameLayout(activity);
        // The manager places fragments into R.id.fragment_container, so the activity's content has
        // to be a view with that id.
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        LDFragmentManager manager = new LDFragmentManager(activity);

        Page first = new Page();
        Bundle arguments = new Bundle();
        manager.updateContent(first, "first", arguments);
        idle();
        // The very Bundle object passed in must reach the fragment as its arguments.
        assertSame(arguments, first.getArguments());
        manager.updateContent(new Page(), "second", null);
        idle();
        // updateContent replaces the content: the first page is gone and nothing is put on the
        // back stack.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("first"));
        assertEquals(0, manager.getBackstackCount());

        Page under = new Page();
        manager.addContent(under, "under", null);
        manager.addContent(new Page(), "top", null);
        idle();
        // addContent puts each page on the back stack, which gives two entries here.
        assertEquals(2, manager.getBackstackCount());
        manager.oneStepBack();
        assertEquals(1, manager.getBackstackCount());
        manager.oneStepBack();
        // oneStepBack stops at one entry, so it never pops the bottom page.
        assertEquals("never below one entry", 1, manager.getBackstackCount());

        manager.addContent(new Page(), "top", null);
        idle();
        // onBackPress pops the top page and resumes the one beneath it, whose counter goes from 0
        // to 1.
        manager.onBackPress();
        assertEquals(1, manager.getBackstackCount());
        assertEquals(1, under.resumedAgain);

        // Unlike oneStepBack, clearAllFragments empties the back stack completely, down to zero.
        manager.clearAllFragments();
        idle();
        assertEquals(0, manager.getBackstackCount());
    }
}
