/*
 * Shows one order's details for a driver and lets the driver change its status. It reads a list id
 * from the launching intent, asks the server for the order, and fills the header, address, contact
 * and item list from the reply. Both requests go through RetrofitHandler with a request code, and
 * the answer comes back to onSuccess, which switches on that code to decide how to read the
 * result. The loaded DAOOrderDetails is kept in a field so the contact button can read the phone
 * number later. onCreate must bind the views and create the preferences and progress dialog before
 * the bundle is read, because reading it starts the first request.
 */
package com.jalvivia.luxurydriver.Fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvivia.luxurydriver.Adapter.LDPickupOrderDetailsAdapter;
import com.jalvivia.luxurydriver.FragmentManager.LDFragmentManager;
import com.jalvivia.luxurydriver.Helper.CProgressDialog;
import com.jalvivia.luxurydriver.Helper.Utility;
import com.jalvivia.luxurydriver.Model.DAOOrderDetails;
import com.jalvivia.luxurydriver.Model.DAOUpdateOrderStatus;
import com.jalvivia.luxurydriver.Model.LDOrderDetailPojo;
import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;
import com.jalvivia.luxurydriver.Webservice.APIInterface;
import com.jalvivia.luxurydriver.Webservice.ApiClient;
import com.jalvivia.luxurydriver.Webservice.RetrofitHandler;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Acts as its own response handler, so every request it starts reports back to the three callback
 * methods below.
 */
public class LDOrderDetails extends FragmentActivity implements RetrofitHandler.RetrofitResHandler {
  public static final String TAG = "LDOrderDetails";
  @BindView(R.id.layout_order_details_header_TXT)
  CustomFontTextView layoutOrderDetailsHeaderTXT;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  Unbinder unbinder;
  @BindView(R.id.layout_inflate_order_list_item_IMG)
  ImageView layoutInflateOrderListItemIMG;
  @BindView(R.id.layout_inflate_order_list_item_order_id_TXT)
  CustomFontTextView layoutInflateOrderListItemOrderIdTXT;
  @BindView(R.id.layout_home_pickup_TXT)
  CustomFontTextView layoutHomePickupTXT;
  @BindView(R.id.layout_home_pickup_RLY)
  RelativeLayout layoutHomePickupRLY;
  @BindView(R.id.layout_inflate_order_list_itme_CDV)
  CardView layoutInflateOrderListItmeCDV;
  @BindView(R.id.fragment_profile_driver_status_TGBTN)
  ToggleButton fragmentProfileDriverStatusTGBTN;
  @BindView(R.id.layout_order_details_RCV)
  RecyclerView layoutOrderDetailsRCV;
  @BindView(R.id.layout_order_details_contact_client_IMG)
  ImageView layoutOrderDetailsContactClientIMG;
  @BindView(R.id.layout_order_details_report_admin_IMG)
  ImageView layoutOrderDetailsReportAdminIMG;
  @BindView(R.id.layout_order_details_bottom_RLY)
  LinearLayout layoutOrderDetailsBottomRLY;
  @BindView(R.id.layout_order_details_address_name_TXT)
  CustomFontTextView layoutOrderDetailsAddressNameTXT;
  @BindView(R.id.layout_order_details_address_address_TXT)
  CustomFontTextView layoutOrderDetailsAddressAddressTXT;
  @BindView(R.id.layout_inflate_order_list_item_postal_code_TXT)
  CustomFontTextView layoutInflateOrderListItemPostalCodeTXT;
  @BindView(R.id.layout_order_details_header_back_IMG)
  ImageView layoutOrderDetailsHeaderBackIMG;
  @BindView(R.id.layout_order_details_order_status_desc_TXT)
  CustomFontTextView layoutOrderDetailsOrderStatusDescTXT;
  @BindView(R.id.layout_order_details_contact_client_RLY)
  RelativeLayout layoutOrderDetailsContactClientRLY;
  @BindView(R.id.layout_order_details_report_admin_RLY)
  RelativeLayout layoutOrderDetailsReportAdminRLY;
  @BindView(R.id.layout_order_details_contact_number_TXT)
  CustomFontTextView layoutOrderDetailsContactNumberTXT;
  @BindView(R.id.layout_order_details_contact_number_CLY)
  CardView layoutOrderDetailsContactNumberCLY;
  private APPPreferences myAppPreferences;
  private FragmentActivity myContext;
  private LDFragmentManager myFragmentManager;
  /**
   * One dialog instance is shown for each request and dismissed by whichever callback answers it.
   */
  public CProgressDialog cProgressDialog;
  /**
   * Starts empty and is replaced only when the intent has extras; both requests send whatever
   * value it holds.
   */
  private String myListIdSTR = "";
  /**
   * Null until the ORDER_DETAILS reply arrives; the contact click handler reads it.
   */
  private DAOOrderDetails myDaoOrderDetails;
  private LDPickupOrderDetailsAdapter myLdOrderDetailsAdapter;
  private DAOUpdateOrderStatus myDaoUpdateOrderStatus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_order_details);
    // Binding has to follow setContentView, since the ids are looked up in the inflated layout.
    ButterKnife.bind(this);
    initViews();
    clickListner();
    // Runs last because it may start the details request, which needs the preferences and dialog
    // that initViews creates.
    getBundleValues();
  }


  private void clickListner() {
    layoutOrderDetailsHeaderBackIMG.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        finish();
      }
    });
    // Sends the status update for the current list id and the stored user's id; any exception is
    // printed and no request is sent.
    fragmentProfileDriverStatusTGBTN.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          updateOrderStatus(myListIdSTR, myAppPreferences.getUserInfo().getUserId());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    layoutOrderDetailsContactClientRLY.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the number from the last loaded order; a null or empty number shows an alert
        // instead of dialing. Until an order has loaded there is nothing to dial.
        if (myDaoOrderDetails == null || myDaoOrderDetails.getData() == null) {
          return;
        }
        if (myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number() != null && !myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number().equalsIgnoreCase("")) {
          Utility.getInstance().callFromApp(myContext, myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number());
        } else {
          Utility.getInstance().showAlertDialog(myContext, myContext.getResources().getString(R.string.label_no_contact_number));
        }
      }
    });

  }

  private void initViews() {
    myContext = this;
    myAppPreferences = new APPPreferences(myContext);
    myFragmentManager = new LDFragmentManager(myContext);
    cProgressDialog = new CProgressDialog();
  }

  private void getBundleValues() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // getString returns null when the key is absent, and that null is then sent as the list id.
      // Without extras no request is made and the screen stays unfilled.
      myListIdSTR = bundle.getString("LIST_ID");
      getOrderDetails();


    }
  }

  private void getOrderDetails() {

    try {
      cProgressDialog.showDialog(myContext);
      // The server expects these three form keys; driver_id comes from the stored user info.
      HashMap<String, String> orderDetailMap = new HashMap<String, String>();
      orderDetailMap.put("driver_id", myAppPreferences.getUserInfo().getUserId());
      orderDetailMap.put("api_key", "YOUR_API_KEY");
      orderDetailMap.put("list_id", myListIdSTR);
      APIInterface apiService = ApiClient.getClient().create(APIInterface.class);
      Call<DAOOrderDetails> call = apiService.orderDetails(orderDetailMap);
      // The ORDER_DETAILS code tags the call so onSuccess can tell this reply apart from the
      // status update.
      RetrofitHandler.executeRetrofit(myContext, call, "ORDER_DETAILS", LDOrderDetails.this, false);


    } catch (Exception e) {
      e.printStackTrace();
    }

  }


  @Override
  public void onSuccess(Object successObj, boolean isCache, String mRequestCode) {
    switch (mRequestCode) {
      case "ORDER_DETAILS":
        // The dialog is closed before parsing so it goes away even if reading the reply throws.
        cProgressDialog.dismissDialog();

        myDaoOrderDetails = (DAOOrderDetails) successObj;
        try {
          if (myDaoOrderDetails != null) {
            layoutOrderDetailsHeaderTXT.setText(myContext.getResources().getString(R.string.label_pickup_details));
            layoutInflateOrderListItemOrderIdTXT.setText((myContext.getResources().getString(R.string.label_order_id)) + " " + myDaoOrderDetails.getData().getOrder_details().getOrder_id());
            layoutInflateOrderListItemPostalCodeTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getPostcode());
            layoutOrderDetailsAddressNameTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_name());
            // Puts a line break after every comma, so an address like "1 Main
            // St,Springfield,12345" shows on three lines, with each comma kept at a line end.
            String mAddress = myDaoOrderDetails.getData().getOrder_details().getAddress().getText_address().replace(",", "," + "\n");
            layoutOrderDetailsAddressAddressTXT.setText(mAddress);
            if (myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number() != null && !myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number().equalsIgnoreCase("")) {
              layoutOrderDetailsContactNumberCLY.setVisibility(View.VISIBLE);
              layoutOrderDetailsContactNumberTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number());
            } else {
              layoutOrderDetailsContactNumberCLY.setVisibility(View.GONE);
            }

            // Status "3", the same value updateOrderStatus sends, shows the toggle checked and
            // locked and hides the description. Any other status leaves the toggle clickable and
            // shows the description text.
            if (myDaoOrderDetails.getData().getOrder_details().getStatus().equalsIgnoreCase("3")) {
              fragmentProfileDriverStatusTGBTN.setChecked(true);
              layoutOrderDetailsOrderStatusDescTXT.setVisibility(View.GONE);
              fragmentProfileDriverStatusTGBTN.setClickable(false);
            } else {
              fragmentProfileDriverStatusTGBTN.setChecked(false);
              layoutOrderDetailsOrderStatusDescTXT.setText(myContext.getResources().getString(R.string.label_order_status_description));
              layoutOrderDetailsOrderStatusDescTXT.setVisibility(View.VISIBLE);

            }

            // Flattens the nested reply into one row list. Each group adds a type "1" header row
            // with its main category, followed by one type "2" row per item with its sub category
            // and quantity. For groups of 3 and 1 items this gives 6 rows: header, three items,
            // header, one item.
            ArrayList<LDOrderDetailPojo> orderDetailsList = new ArrayList<LDOrderDetailPojo>();
            for (int i = 0; i < myDaoOrderDetails.getData().getOrder_details().getOrder_items().size(); i++) {
              LDOrderDetailPojo myLdOrderDetailPojo = new LDOrderDetailPojo();
              myLdOrderDetailPojo.setHeaderType("1");
              myLdOrderDetailPojo.setMyMainCategory(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getMain_category());
              orderDetailsList.add(myLdOrderDetailPojo);
              for (int j = 0; j < myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().size(); j++) {
                LDOrderDetailPojo myLdOrderDetailPojoTemp = new LDOrderDetailPojo();
                myLdOrderDetailPojoTemp.setHeaderType("2");
                myLdOrderDetailPojoTemp.setMySubCategory(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().get(j).getSub_category());
                myLdOrderDetailPojoTemp.setMySubCtegoryCount(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(i).getItems().get(j).getItem_quantity());
                orderDetailsList.add(myLdOrderDetailPojoTemp);
              }
            }
            // A new adapter is built on every reply rather than an existing one being updated.
            myLdOrderDetailsAdapter = new LDPickupOrderDetailsAdapter(myContext, orderDetailsList);
            layoutOrderDetailsRCV.setAdapter(myLdOrderDetailsAdapter);
            layoutOrderDetailsRCV.setLayoutManager(new LinearLayoutManager(myContext));

          }
        } catch (Exception e) {
          // An exception from any part of the reply stops the filling at that point, and the views
          // set so far keep their values.
          e.printStackTrace();
        }
        break;
      case "UPDATE_ORDER_STATUS":
        cProgressDialog.dismissDialog();
        try {
          myDaoUpdateOrderStatus = (DAOUpdateOrderStatus) successObj;
          // Only response code "1" closes the screen; any other code turns the toggle back off,
          // shows the server's message and keeps the screen open.
          if (myDaoUpdateOrderStatus.getResponse().getResponse_code().equalsIgnoreCase("1")) {
            finish();

          } else {
            fragmentProfileDriverStatusTGBTN.setChecked(false);
            Utility.getInstance().showAlertDialog(myContext, myDaoUpdateOrderStatus.getResponse().getResponse_message());


          }

        } catch (Exception e) {
          e.printStackTrace();

        }

        break;
    }
  }

  @Override
  public void onResponseFailure(Object failureObj, boolean isCache, String mRequestCode) {
    // A failure closes the dialog and turns the toggle back off, since no status was saved; the
    // rest of the screen keeps its current state.
    cProgressDialog.dismissDialog();
    fragmentProfileDriverStatusTGBTN.setChecked(false);

  }

  @Override
  public void onRequestFailure(Object failureObj, boolean isCache, String mRequestCode) {
    // Handled the same way as a response failure, whichever request failed.
    cProgressDialog.dismissDialog();
    fragmentProfileDriverStatusTGBTN.setChecked(false);

  }

  /**
   * Always requests status "3", whatever the order's current status is; a success reply closes the
   * screen in onSuccess.
   */
  private void updateOrderStatus(String list_id, String driver_id) {
    try {
      cProgressDialog.showDialog(myContext);
      HashMap<String, String> updateOrderStatusMap = new HashMap<String, String>();
      updateOrderStatusMap.put("status", "3");
      updateOrderStatusMap.put("driver_id", driver_id);
      updateOrderStatusMap.put("api_key", "YOUR_API_KEY");
      updateOrderStatusMap.put("list_id", list_id);

      APIInterface apiService = ApiClient.getClient().create(APIInterface.class);
      Call<DAOUpdateOrderStatus> call = apiService.updateOrderStatus(updateOrderStatusMap);
      // Tagged UPDATE_ORDER_STATUS so that onSuccess reads the reply as a DAOUpdateOrderStatus.
      RetrofitHandler.executeRetrofit(myContext, call, "UPDATE_ORDER_STATUS", LDOrderDetails.this, false);


    } catch (Exception e) {
      e.printStackTrace();
    }

  }


}
