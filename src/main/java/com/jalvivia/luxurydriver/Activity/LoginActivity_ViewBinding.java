/*
 * Looks up each of the sign-in screen's views by id and stores it in the matching field of a
 * LoginActivity, then sets those fields to null again when unbind runs. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches whatever root it
 * is given. Binding has to come after the layout is set, because every lookup is required and
 * fails on a missing id or a wrong view class. Each binding can be unbound only once.
 */
package com.jalvivia.luxurydriver.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.custom.CustomFontButton;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

/**
 * Binds LoginActivity's annotated fields to the views of the login layout, and clears them again
 * in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required: a view missing from source, or one of another class, throws, and
    // the quoted field name goes into that error.
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", TextInputEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    target.etForgotPwd = Utils.findRequiredViewAsType(source, R.id.etForgotPwd, "field 'etForgotPwd'", CustomFontTextView.class);
    target.etPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etPasswordLayout, "field 'etPasswordLayout'", TextInputLayout.class);
    target.btnSigninAuth = Utils.findRequiredViewAsType(source, R.id.btn_signin_auth, "field 'btnSigninAuth'", CustomFontButton.class);
    target.flTopBanner = Utils.findRequiredViewAsType(source, R.id.fl_top_banner, "field 'flTopBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of going on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the activity no longer holds its views, and it must not use them
    // after unbind.
    target.etEmailAddress = null;
    target.etPassword = null;
    target.etForgotPwd = null;
    target.etPasswordLayout = null;
    target.btnSigninAuth = null;
    target.flTopBanner = null;
  }
}
