/*
 * Looks up each view of an LDOrderDetails screen by its resource id inside a source view and
 * stores it, cast to the expected widget class, in the matching field of the target; unbind later
 * clears those fields again. The one-argument constructor uses the target's window decor view as
 * the source, so the whole window is searched. A binding is used once: construct it after the
 * layout is in place, and call unbind at most one time.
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

public class LDOrderDetails_ViewBinding implements Unbinder {
  /**
   * Set while the binding is live and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private LDOrderDetails target;

  /**
   * Binds against target.getWindow().getDecorView(), so the target must already have its content
   * set, or the required lookups below cannot find their views.
   */
  @UiThread
  public LDOrderDetails_ViewBinding(LDOrderDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent from source, or the view found is not of the
   * given class, Butter Knife's helper throws an IllegalStateException whose message includes the
   * quoted field description. A layout edit that drops or retypes any of these views therefore
   * fails here rather than later as a null field.
   */
  @UiThread
  public LDOrderDetails_ViewBinding(LDOrderDetails target, View source) {
    this.target = target;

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
    // The view under this id is taken as a LinearLayout; making it another layout type in the XML
    // makes this lookup throw.
    target.layoutOrderDetailsBottomRLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_bottom_RLY, "field 'layoutOrderDetailsBottomRLY'", LinearLayout.class);
    target.layoutOrderDetailsAddressNameTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_address_name_TXT, "field 'layoutOrderDetailsAddressNameTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsAddressAddressTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_address_address_TXT, "field 'layoutOrderDetailsAddressAddressTXT'", CustomFontTextView.class);
    target.layoutInflateOrderListItemPostalCodeTXT = Utils.findRequiredViewAsType(source, R.id.layout_inflate_order_list_item_postal_code_TXT, "field 'layoutInflateOrderListItemPostalCodeTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsHeaderBackIMG = Utils.findRequiredViewAsType(source, R.id.layout_order_details_header_back_IMG, "field 'layoutOrderDetailsHeaderBackIMG'", ImageView.class);
    target.layoutOrderDetailsOrderStatusDescTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_order_status_desc_TXT, "field 'layoutOrderDetailsOrderStatusDescTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsContactClientRLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_client_RLY, "field 'layoutOrderDetailsContactClientRLY'", RelativeLayout.class);
    target.layoutOrderDetailsReportAdminRLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_report_admin_RLY, "field 'layoutOrderDetailsReportAdminRLY'", RelativeLayout.class);
    target.layoutOrderDetailsContactNumberTXT = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_TXT, "field 'layoutOrderDetailsContactNumberTXT'", CustomFontTextView.class);
    target.layoutOrderDetailsContactNumberCLY = Utils.findRequiredViewAsType(source, R.id.layout_order_details_contact_number_CLY, "field 'layoutOrderDetailsContactNumberCLY'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LDOrderDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the target's references to the views so they can be collected
    // once the screen is gone; code in the target that touches them afterwards gets null.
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
    target.layoutOrderDetailsContactClientRLY = null;
    target.layoutOrderDetailsReportAdminRLY = null;
    target.layoutOrderDetailsContactNumberTXT = null;
    target.layoutOrderDetailsContactNumberCLY = null;
  }
}
