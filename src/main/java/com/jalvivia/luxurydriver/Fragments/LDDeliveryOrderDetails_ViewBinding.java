/*
 * Binds the views of LDDeliveryOrderDetails to its fields by looking each one up by id under a
 * source view, and clears them again on unbind. The constructor fills all the fields in one pass
 * and fails on the first view that is missing or of the wrong type. unbind() nulls the same
 * fields, so the target no longer holds views after teardown. The binding keeps its own reference
 * to the target, which unbind() uses both to reach the fields and to detect a second call.
 */
package com.jalvivia.luxurydriver.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

/**
 * Implements Unbinder, so a caller that holds only the Unbinder can release the bindings; each
 * instance serves exactly one target.
 */
public class LDDeliveryOrderDetails_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings have already been
   * released.
   */
  private LDDeliveryOrderDetails target;

  @UiThread
  public LDDeliveryOrderDetails_ViewBinding(LDDeliveryOrderDetails target) {
    // Uses the window's decor view as the search root, so the target's content view must already
    // be set, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LDDeliveryOrderDetails_ViewBinding(LDDeliveryOrderDetails target, View source) {
    // Stored before any lookup so that unbind() later reaches the same target whose fields were
    // filled.
    this.target = target;

    // Each lookup finds the view by id under source and checks it against the given class. A
    // missing id or a view of another type throws at once, and the quoted field text names the
    // field in that error. Fields bound before the failure stay set.
    target.layoutOrderDetailsHeaderTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_header_TXT, "field 'layoutOrderDetailsHeaderTXT'", CustomFontTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutInflateOrderListItemIMG = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_IMG, "field 'layoutInflateOrderListItemIMG'", ImageView.class);
    target.layoutInflateOrderListItemOrderIdTXT = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_order_id_TXT, "field 'layoutInflateOrderListItemOrderIdTXT'", CustomFontTextView.class);
    target.layoutHomePickupTXT = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_TXT, "field 'layoutHomePickupTXT'", CustomFontTextView.class);
    target.layoutHomePickupRLY = Utils.findRequiredViewAsType(source, R.id.layout_home_pickup_RLY, "field 'layoutHomePickupRLY'", RelativeLayout.class);
    target.layoutInflateOrderListItmeCDV = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_itme_CDV, "field 'layoutInflateOrderListItmeCDV'", CardView.class);
    target.fragmentProfileDriverStatusTGBTN = Utils.findRequiredViewAsType(source, R.id.fragment_profile_driver_status_TGBTN, "field 'fragmentProfileDriverStatusTGBTN'", ToggleButton.class);
    target.layoutOrderDetailsRCV = Utils.findRequiredViewAsType(source, R.id.layout_order_details_RCV, "field 'layoutOrderDetailsRCV'", RecyclerView.class);
    target.layoutOrderDetailsContactClientIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_client_IMG, "field 'layoutOrderDetailsContactClientIMG'", ImageView.class);
    target.layoutOrderDetailsReportAdminIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_report_admin_IMG, "field 'layoutOrderDetailsReportAdminIMG'", ImageView.class);
    // This view is checked as a LinearLayout, so the layout element and the field's declared type
    // must both be LinearLayout for binding to succeed.
    target.layoutOrderDetailsBottomRLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_bottom_RLY, "field 'layoutOrderDetailsBottomRLY'", LinearLayout.class);
    target.layoutOrderDetailsAddressNameTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_address_name_TXT, "field 'layoutOrderDetailsAddressNameTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsAddressAddressTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_address_address_TXT, "field 'layoutOrderDetailsAddressAddressTXT'", CustomFontTextView.class);
    target.layoutInflateOrderListItemPostalCodeTXT = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_postal_code_TXT, "field 'layoutInflateOrderListItemPostalCodeTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsHeaderBackIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_header_back_IMG, "field 'layoutOrderDetailsHeaderBackIMG'", ImageView.class);
    target.layoutOrderDetailsOrderStatusDescTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_order_status_desc_TXT, "field 'layoutOrderDetailsOrderStatusDescTXT'", CustomFontTextView.class);
    // These two use the delivery-specific contact and report ids, so the layout the target
    // inflates must contain those ids rather than the plainer order-details ones.
    target.layoutDeliveryOrderDetailsContactClientRLY = Utils.findRequiredViewAsType(source, R.id.layout_delivery_order_details_contact_client_RLY, "field 'layoutDeliveryOrderDetailsContactClientRLY'", RelativeLayout.class);
    target.layoutDeliveryOrderDetailsReportAdminRLY = Utils.findRequiredViewAsType(source, R.id.layout_delivery_order_details_report_admin_RLY, "field 'layoutDeliveryOrderDetailsReportAdminRLY'", RelativeLayout.class);
    target.layoutOrderDetailsContactNumberLabelTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_label_TXT, "field 'layoutOrderDetailsContactNumberLabelTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsContactNumberTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_TXT, "field 'layoutOrderDetailsContactNumberTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsContactNumberCLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_CLY, "field 'layoutOrderDetailsContactNumberCLY'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first so the field can be cleared before the views are
    // released.
    LDDeliveryOrderDetails target = this.target;
    // A second call finds target null and throws instead of doing nothing, so unbind() must run
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must also be
    // added to the other, or the target keeps that view after unbind.
    target.layoutOrderDetailsHeaderTXT = null;
    target.toolbar = null;
    target.layoutInflateOrderListItemIMG = null;
    target.layoutInflateOrderListItemOrderIdTXT = null;
    target.layoutHomePickupTXT = null;
    target.layoutHomePickupRLY = null;
    target.layoutInflateOrderListItmeCDV = null;
    target.fragmentProfileDriverStatusTGBTN = null;
    target.layoutOrderDetailsRCV = null;
    target.layoutOrderDetailsContactClientIMG = null;
    target.layoutOrderDetailsReportAdminIMG = null;
    target.layoutOrderDetailsBottomRLY = null;
    target.layoutOrderDetailsAddressNameTXT = null;
    target.layoutOrderDetailsAddressAddressTXT = null;
    target.layoutInflateOrderListItemPostalCodeTXT = null;
    target.layoutOrderDetailsHeaderBackIMG = null;
    target.layoutOrderDetailsOrderStatusDescTXT = null;
    target.layoutDeliveryOrderDetailsContactClientRLY = null;
    target.layoutDeliveryOrderDetailsReportAdminRLY = null;
    target.layoutOrderDetailsContactNumberLabelTXT = null;
    target.layoutOrderDetailsContactNumberTXT = null;
    target.layoutOrderDetailsContactNumberCLY = null;
  }
}
