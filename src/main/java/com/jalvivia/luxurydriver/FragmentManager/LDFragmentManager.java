/*
 * Wraps the hosting activity's support fragment manager so screens are swapped in one fixed
 * container, R.id.fragment_container. Fragments go in either by replacing the container's content
 * or by being added on top and pushed onto the back stack. In the second case the same string is
 * used as both the fragment tag and the back-stack entry name. onBackPress depends on that
 * pairing: after popping, it reads the new top entry's name and looks up the fragment by that tag
 * to re-run its resume hooks.
 */
package com.jalvivia.luxurydriver.FragmentManager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.jalvivia.luxurydriver.R;

public class LDFragmentManager {

    private FragmentActivity myContext;
    /**
     * Static, so it is shared by every instance; it holds the tag of the most recently committed
     * fragment.
     */
    private static String myLastTag = "";

    public LDFragmentManager(FragmentActivity myContext) {
        this.myContext = myContext;
    }

    /**
     * Replaces the content of the fragment container with the given fragment, tagged with currentClass.
     * The bundle is optional and may be null.
     */
    public void updateContent(Fragment newFragment, String currentClass, Bundle bundle  ) {
        try {
            Log.e("TAG Screen name",currentClass);
            FragmentTransaction transaction = myContext.getSupportFragmentManager().beginTransaction();
            // Arguments are set only when a bundle is given, so a fragment keeps any arguments it
            // already had when bundle is null.
            if(bundle != null) {
                newFragment.setArguments(bundle);
            }
            // Replace removes whatever fragments sit in the container and does not record the
            // change on the back stack, so Back cannot return to the previous screen.
            transaction.replace(R.id.fragment_container, newFragment, currentClass);
            // Commits even after the activity has saved its state instead of throwing, so the
            // change may be lost if that state is restored; the transaction runs asynchronously.
            transaction.commitAllowingStateLoss();
            myLastTag = currentClass;
        } catch (StackOverflowError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @purpose same as updateContent, but only one diff is fragment will be added on stack
     */
    public void addContent(Fragment newFragment, String currentClass, Bundle bundle ) {
        try {
            Log.e("TAG Screen name",currentClass);
            FragmentTransaction transaction = myContext.getSupportFragmentManager().beginTransaction();
            if(bundle != null) {
                newFragment.setArguments(bundle);
            }
            // Add leaves earlier fragments in the container underneath the new one.
            transaction.add(R.id.fragment_container, newFragment, currentClass);
            // The entry name equals the tag passed to add, which is what onBackPress later uses to
            // find the fragment.
            transaction.addToBackStack(currentClass);
            transaction.commitAllowingStateLoss();
            myLastTag = currentClass;
        } catch (StackOverflowError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remove all Fragment from Stack,
     */
    public void clearAllFragments() {
        try {
            FragmentManager fm = myContext.getSupportFragmentManager();
            // popBackStack only queues a pop, so the count does not fall during the loop and one
            // pop is queued per entry; with 3 entries, 3 pops are queued.
            for(int entry = 0; entry < fm.getBackStackEntryCount(); entry++){
                fm.popBackStack();
            }
        } catch (StackOverflowError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pop top fragment of stack
     */
    public void oneStepBack() {
        FragmentTransaction ftt = myContext.getSupportFragmentManager().beginTransaction();
        FragmentManager fm = myContext.getSupportFragmentManager();
        // At least two entries are required, so the bottom entry is never popped here.
        if (fm.getBackStackEntryCount() >= 2) {
            fm.popBackStackImmediate();
            ftt.commit();
        }
    }

    /**
     * Get Count of stack
     */
    public int getBackstackCount() {
        return myContext.getSupportFragmentManager().getBackStackEntryCount();
    }

    public void onBackPress() {
        try {
            FragmentManager fragmentManager = myContext.getSupportFragmentManager();
            String topFragmentTag = "";
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                // Runs the queued pop now, so the count and top entry read below already reflect
                // it.
                fragmentManager.executePendingTransactions();
                // If the pop left no entries, index -1 throws and the catch below handles it, so
                // no fragment is notified.
                Log.d("TAG", "CURRENT FRAGMENT BACK STACK CLASS " + fragmentManager.getBackStackEntryAt(fragmentManager
                        .getBackStackEntryCount() - 1).getName());
                topFragmentTag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1)
                        .getName();
                Fragment currentFragment = myContext.getSupportFragmentManager().findFragmentByTag(topFragmentTag);
                // The revealed fragment never left the container, so its resume is called
                // directly; LDBaseFragment subclasses also get onResumeFragment, whose result is
                // ignored.
                currentFragment.onResume();
                if (currentFragment instanceof LDBaseFragment) {
                    ((LDBaseFragment) currentFragment).onResumeFragment();
                }
            }
        } catch (StackOverflowError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
