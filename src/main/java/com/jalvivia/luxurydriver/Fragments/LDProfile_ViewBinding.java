/*
 * Binds the six views of the profile layout into LDProfile's fields and clears them on unbind.
 * Only the constructor taking an explicit source view exists, so the caller passes the inflated
 * layout, as LDProfile does through ButterKnife.bind(this, view) in onCreateView. Each lookup is
 * required and throws if an id is missing or the view has another class. unbind may run once; a
 * second call throws because the target has already been nulled, and afterwards every listed field
 * reads null, which LDProfile's status revert checks for.
 */
package com.jalvivia.luxurydriver.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

public class LDProfile_ViewBinding implements Unbinder {
  private LDProfile target;

  @UiThread
  public LDProfile_ViewBinding(LDProfile target, View source) {
    this.target = target;

    target.fragmentProfileUsernameTXT = Utils.findRequiredViewAsType(source, R.id.fragment_profile_username_TXT, "field 'fragmentProfileUsernameTXT'", CustomFontTextView.class);
    target.fragmentProfileNameTXT = Utils.findRequiredViewAsType(source, R.id.fragment_profile_name_TXT, "field 'fragmentProfileNameTXT'", CustomFontTextView.class);
    target.fragmentProfileMobileNumberTXT = Utils.findRequiredViewAsType(source, R.id.fragment_profile_mobile_number_TXT, "field 'fragmentProfileMobileNumberTXT'", CustomFontTextView.class);
    target.flTopBanner = Utils.findRequiredViewAsType(source, R.id.fl_top_banner, "field 'flTopBanner'", FrameLayout.class);
    target.fragmentProfileDriverStatusTGBTN = Utils.findRequiredViewAsType(source, R.id.fragment_profile_driver_status_TGBTN, "field 'fragmentProfileDriverStatusTGBTN'", ToggleButton.class);
    target.fragmentProfileLogoutCDVW = Utils.findRequiredViewAsType(source, R.id.fragment_profile_logout_CDVW, "field 'fragmentProfileLogoutCDVW'", CardView.class);
  }

  /**
   * Called from LDProfile.onDestroyView once the fragment's view is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    LDProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentProfileUsernameTXT = null;
    target.fragmentProfileNameTXT = null;
    target.fragmentProfileMobileNumberTXT = null;
    target.flTopBanner = null;
    target.fragmentProfileDriverStatusTGBTN = null;
    target.fragmentProfileLogoutCDVW = null;
  }
}
