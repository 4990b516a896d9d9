/*
 * Base type for the app's fragments, requiring back-press handling and a resume hook.
 */
package com.jalvivia.luxurydriver.FragmentManager;

import android.support.v4.app.Fragment;

public abstract class LDBaseFragment extends Fragment {
    public abstract void onBackPressed();
    public abstract boolean onResumeFragment();
}
