/*
 * Binds the layout views of LDTodaysDelivery into its fields and clears them again. The
 * constructor looks up twelve ids in the given root view and assigns each typed result to the
 * matching field on the target. unbind nulls those same twelve fields and drops the target, so a
 * second call fails. The fragment gets this object from ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView.
 */
package com.jalvivia.luxurydriver.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.custom.CustomFontButton;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

/**
 * Implements Unbinder so the fragment can keep it as the handle returned from binding.
 */
public class LDTodaysDelivery_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LDTodaysDelivery target;

  /**
   * Each lookup is required: findRequiredViewAsType throws when the id is absent from the layout
   * or the view has a different type, using the quoted field name in its message.
   */
  @UiThread
  public LDTodaysDelivery_ViewBinding(LDTodaysDelivery target, View source) {
    this.target = target;

    target.fragmentTodayPickupIMG = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_IMG, "field 'fragmentTodayPickupIMG'", ImageView.class);
    target.fragmentTodayPickupTXT = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_TXT, "field 'fragmentTodayPickupTXT'", CustomFontTextView.class);
    target.fragmentTodayPickupRCV = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_RCV, "field 'fragmentTodayPickupRCV'", RecyclerView.class);
    target.flTopBanner = Utils.findRequiredViewAsType(source, R.id.fl_top_banner, "field 'flTopBanner'", FrameLayout.class);
    target.fragmentTodayPickupNoOrdersIMG = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_no_orders_IMG, "field 'fragmentTodayPickupNoOrdersIMG'", ImageView.class);
    target.fragmentTodayPickupNoOrdersRLY = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_no_orders_RLY, "field 'fragmentTodayPickupNoOrdersRLY'", RelativeLayout.class);
    target.fragmentTodayPickupSWRL = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_SWRL, "field 'fragmentTodayPickupSWRL'", SwipeRefreshLayout.class);
    target.fragmentTodayPickupUnavailableIMG = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_unavailable_IMG, "field 'fragmentTodayPickupUnavailableIMG'", ImageView.class);
    target.fragmentTodayPickupUnavailableDescTXT = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_unavailable_desc_TXT, "field 'fragmentTodayPickupUnavailableDescTXT'", CustomFontTextView.class);
    target.fragmentTodayPickupUnavailableProfileBTN = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_unavailable_profile_BTN, "field 'fragmentTodayPickupUnavailableProfileBTN'", CustomFontButton.class);
    target.fragmentTodayPickupDriverUnavailableRLY = Utils.findRequiredViewAsType(source, R.id.fragment_today_pickup_driver_unavailable_RLY, "field 'fragmentTodayPickupDriverUnavailableRLY'", RelativeLayout.class);
    target.fragmentTodayDeliveryCDV = Utils.findRequiredViewAsType(source, R.id.fragment_today_delivery_CDV, "field 'fragmentTodayDeliveryCDV'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LDTodaysDelivery target = this.target;
    // Calling unbind twice throws rather than silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    // Once these fields are null, the fragment's null check on fragmentTodayPickupSWRL in its
    // callbacks detects the destroyed view.
    target.fragmentTodayPickupIMG = null;
    target.fragmentTodayPickupTXT = null;
    target.fragmentTodayPickupRCV = null;
    target.flTopBanner = null;
    target.fragmentTodayPickupNoOrdersIMG = null;
    target.fragmentTodayPickupNoOrdersRLY = null;
    target.fragmentTodayPickupSWRL = null;
    target.fragmentTodayPickupUnavailableIMG = null;
    target.fragmentTodayPickupUnavailableDescTXT = null;
    target.fragmentTodayPickupUnavailableProfileBTN = null;
    target.fragmentTodayPickupDriverUnavailableRLY = null;
    target.fragmentTodayDeliveryCDV = null;
  }
}
