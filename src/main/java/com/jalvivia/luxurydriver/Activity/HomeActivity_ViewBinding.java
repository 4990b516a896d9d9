/*
 * Binds HomeActivity's view fields to their layout ids and clears them again. The constructor
 * looks up every view in the given root, checks that it has the expected class and assigns it to
 * the matching package-visible field of the activity. unbind sets every bound field back to null
 * and may only be called once.
 */
package com.jalvivia.luxurydriver.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no root given, the search covers the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, and
    // the quoted field name appears in that error, so a layout that lacks any of these twelve ids
    // fails here at bind time.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.layoutHomePickupTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_TXT, "field 'layoutHomePickupTXT'", CustomFontTextView.class);
    target.layoutHomeDeliveryTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_delivery_TXT, "field 'layoutHomeDeliveryTXT'", CustomFontTextView.class);
    target.layoutHomeBottomLly = Utils.findRequiredViewAsType(source, R.id.layout_home_bottom_lly, "field 'layoutHomeBottomLly'", LinearLayout.class);
    target.layoutHomeSettingsIMG = Utils.findRequiredViewAsType(source, R.id.layout_home_settings_IMG, "field 'layoutHomeSettingsIMG'", ImageView.class);
    target.layoutHomePickupRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_RLY, "field 'layoutHomePickupRLY'", RelativeLayout.class);
    target.layoutHomeDeliveryRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_delivery_RLY, "field 'layoutHomeDeliveryRLY'", RelativeLayout.class);
    target.layoutHomeSettingsRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_settings_RLY, "field 'layoutHomeSettingsRLY'", RelativeLayout.class);
    target.layoutHomePickupCountTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_count_TXT, "field 'layoutHomePickupCountTXT'", CustomFontTextView.class);
    target.layoutHomeDeliveryCountTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_delivery_count_TXT, "field 'layoutHomeDeliveryCountTXT'", CustomFontTextView.class);
    target.fabChat = Utils.findRequiredViewAsType(source, R.id.fab_chat, "field 'fabChat'", FloatingActionButton.class);
    target.chatBadge = Utils.findRequiredViewAsType(source, R.id.chat_badge, "field 'chatBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind sees null
    // and throws "Bindings already cleared."
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.layoutHomePickupTXT = null;
    target.layoutHomeDeliveryTXT = null;
    target.layoutHomeBottomLly = null;
    target.layoutHomeSettingsIMG = null;
    target.layoutHomePickupRLY = null;
    target.layoutHomeDeliveryRLY = null;
    target.layoutHomeSettingsRLY = null;
    target.layoutHomePickupCountTXT = null;
    target.layoutHomeDeliveryCountTXT = null;
    target.fabChat = null;
    target.chatBadge = null;
  }
}
