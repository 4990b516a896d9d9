/*
 * Shows one delivery order to the driver and lets them mark it with status "3". On creation it
 * reads the list id from the intent extras and requests the order details through RetrofitHandler,
 * tagging the request "ORDER_DETAILS". onSuccess fills in the header, the address and the contact
 * number, and flattens the order items into header and item rows for the RecyclerView. The toggle
 * sends a status update tagged "UPDATE_ORDER_STATUS", and a response code of "1" closes the
 * screen. The progress dialog is shown before every request and dismissed in each callback,
 * whether the request succeeded or failed.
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
 * An activity, not a fragment: it handles both requests it starts through the RetrofitResHandler
 * callbacks below, choosing the branch by request tag.
 */
public class LDDeliveryOrderDetails extends FragmentActivity implements RetrofitHandler.RetrofitResHandler{

    public static final String TAG = "LDDeliveryOrderDetails";
    private FragmentActivity myContext;
    private APPPreferences myAppPreferences;

    private LDFragmentManager myFragmentManager;

    public CProgressDialog cProgressDialog;

    private DAOUpdateOrderStatus myDaoUpdateOrderStatus;
    /**
     * Set only when the details request succeeds; the contact click listener reads the phone
     * number from it.
     */
    private DAOOrderDetails myDaoOrderDetails;

    /**
     * Stays empty until getBundleValues reads "LIST_ID"; it is used for both the details request
     * and the status update.
     */
    private String myListIdSTR = "";

    private LDPickupOrderDetailsAdapter myLdOrderDetailsAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layout_order_details_header_back_IMG)
    ImageView layoutOrderDetailsHeaderBackIMG;

    @BindView(R.id.layout_order_details_report_admin_IMG)
    ImageView layoutOrderDetailsReportAdminIMG;

    @BindView(R.id.layout_order_details_header_TXT)
    CustomFontTextView layoutOrderDetailsHeaderTXT;

    @BindView(R.id.layout_home_pickup_TXT)
    CustomFontTextView layoutHomePickupTXT;

    @BindView(R.id.layout_inflate_order_list_item_order_id_TXT)
    CustomFontTextView layoutInflateOrderListItemOrderIdTXT;

    @BindView(R.id.layout_inflate_order_list_item_postal_code_TXT)
    CustomFontTextView layoutInflateOrderListItemPostalCodeTXT;

    @BindView(R.id.layout_order_details_order_status_desc_TXT)
    CustomFontTextView layoutOrderDetailsOrderStatusDescTXT;

    @BindView(R.id.layout_order_details_address_name_TXT)
    CustomFontTextView layoutOrderDetailsAddressNameTXT;

    @BindView(R.id.layout_order_details_address_address_TXT)
    CustomFontTextView layoutOrderDetailsAddressAddressTXT;

    @BindView(R.id.layout_order_details_contact_number_label_TXT)
    CustomFontTextView layoutOrderDetailsContactNumberLabelTXT;

    @BindView(R.id.layout_order_details_contact_number_TXT)
    CustomFontTextView layoutOrderDetailsContactNumberTXT;

    @BindView(R.id.layout_home_pickup_RLY)
    RelativeLayout layoutHomePickupRLY;

    @BindView(R.id.layout_inflate_order_list_item_IMG)
    ImageView layoutInflateOrderListItemIMG;

    @BindView(R.id.layout_order_details_contact_client_IMG)
    ImageView layoutOrderDetailsContactClientIMG;

    @BindView(R.id.layout_order_details_bottom_RLY)
    LinearLayout layoutOrderDetailsBottomRLY;

    @BindView(R.id.layout_order_details_RCV)
    RecyclerView layoutOrderDetailsRCV;

    @BindView(R.id.layout_inflate_order_list_itme_CDV)
    CardView layoutInflateOrderListItmeCDV;

    @BindView(R.id.layout_order_details_contact_number_CLY)
    CardView layoutOrderDetailsContactNumberCLY;

    @BindView(R.id.layout_delivery_order_details_contact_client_RLY)
    RelativeLayout layoutDeliveryOrderDetailsContactClientRLY;

    @BindView(R.id.layout_delivery_order_details_report_admin_RLY)
    RelativeLayout layoutDeliveryOrderDetailsReportAdminRLY;

    @BindView(R.id.fragment_profile_driver_status_TGBTN)
    ToggleButton fragmentProfileDriverStatusTGBTN;

    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views can be found.
        setContentView(R.layout.fragment_delivery_order_details);
        ButterKnife.bind(this);
        // initViews must run before the listeners and the request, because both use myContext,
        // myAppPreferences and cProgressDialog.
        initViews();
        clickListner();
        getBundleValues();
    }

    private void clickListner() {
        layoutOrderDetailsHeaderBackIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragmentProfileDriverStatusTGBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The status update needs the list id from the intent and the logged-in
                    // driver's id; any exception thrown while reading them is caught here.
                    updateOrderStatus(myListIdSTR,myAppPreferences.getUserInfo().getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        layoutDeliveryOrderDetailsContactClientRLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when the order's contact number is non-null and non-empty; otherwise
                // an alert explains that no number is available. Until an order has loaded there
                // is nothing to dial.
                if (myDaoOrderDetails == null || myDaoOrderDetails.getData() == null) {
                    return;
                }
                if (myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number() != null &&
                        !myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number()
                                .equalsIgnoreCase("")) {
                    Utility.getInstance().callFromApp(myContext, myDaoOrderDetails.getData().getOrder_details()
                            .getAddress()
                            .getContact_number());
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
            // Bundle.getString returns null if "LIST_ID" is absent, and that null is then sent as
            // list_id.
            myListIdSTR = bundle.getString("LIST_ID");
            // Details are requested only when the intent carries extras, so without them the
            // screen stays unfilled and no dialog is shown.
            getOrderDetails();
        }
    }

    private void getOrderDetails() {
        try {
            // Shown before the call and dismissed in whichever callback RetrofitHandler invokes.
            cProgressDialog.showDialog(myContext);
            HashMap<String, String> orderDetailMap = new HashMap<>();
            orderDetailMap.put("driver_id", myAppPreferences.getUserInfo().getUserId());
            orderDetailMap.put("api_key", "YOUR_API_KEY");
            orderDetailMap.put("list_id", myListIdSTR);
            Call<DAOOrderDetails> myCall = ApiClient.getClient().create(APIInterface.class).orderDetails(orderDetailMap);
            // The "ORDER_DETAILS" tag routes the response to the matching case in onSuccess.
            RetrofitHandler.executeRetrofit(myContext, myCall, "ORDER_DETAILS", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object anyResponseType, boolean isCached, String reqTag) {
        // The case strings must match the tags passed to executeRetrofit; an unknown tag matches
        // no case and does nothing, not even dismissing the dialog.
        switch (reqTag) {
            case "ORDER_DETAILS":
                cProgressDialog.dismissDialog();
                myDaoOrderDetails = (DAOOrderDetails) anyResponseType;
                try {
                    if (myDaoOrderDetails != null) {
                        layoutOrderDetailsHeaderTXT.setText(myContext.getResources().getString(R.string.label_delivery_details));
                        layoutInflateOrderListItemOrderIdTXT.setText(myContext.getResources().getString(R.string.label_order_id) + " " + myDaoOrderDetails.getData().getOrder_details().getOrder_id());
                        layoutInflateOrderListItemPostalCodeTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getPostcode());
                        layoutOrderDetailsAddressNameTXT.setText(myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_name());
                        // Each comma gets a line break after it, so "12 High St, London" is shown
                        // as "12 High St," and " London" on two lines.
                        String myAddressSTR = myDaoOrderDetails.getData().getOrder_details().getAddress().getText_address().replace
                                (",", ",\n");
                        layoutOrderDetailsAddressAddressTXT.setText(myAddressSTR);

                        // The contact card is hidden for a null or empty number, matching the
                        // check in the contact click listener.
                        if (myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number() != null &&
                                !myDaoOrderDetails.getData().getOrder_details().getAddress().getContact_number().equalsIgnoreCase("")) {
                            layoutOrderDetailsContactNumberCLY.setVisibility(View.VISIBLE);
                            layoutOrderDetailsContactNumberTXT.setText(myDaoOrderDetails.getData()
                                    .getOrder_details().getAddress().getContact_number());
                        } else {
                            layoutOrderDetailsContactNumberCLY.setVisibility(View.GONE);
                        }

                        // Status "3" is the value updateOrderStatus sends, so an order already at
                        // that status is shown checked and the toggle is made unclickable to
                        // prevent a second update.
                        if (myDaoOrderDetails.getData().getOrder_details().getStatus().equalsIgnoreCase("3")) {
                            fragmentProfileDriverStatusTGBTN.setChecked(true);
                            layoutOrderDetailsOrderStatusDescTXT.setVisibility(View.GONE);
                            fragmentProfileDriverStatusTGBTN.setClickable(false);
                        } else {
                            // For other statuses the toggle stays clickable and the description
                            // text is shown.
                            fragmentProfileDriverStatusTGBTN.setChecked(false);
                            layoutOrderDetailsOrderStatusDescTXT.setText(myContext.getResources().getString(R.string.label_order_status_description));
                            layoutOrderDetailsOrderStatusDescTXT.setVisibility(View.VISIBLE);
                        }

                        ArrayList<LDOrderDetailPojo> myOrderDetailsLIST = new ArrayList<>();

                        // Flattens the nested items into one list: a header row (type "1") for
                        // each main category, followed by one row (type "2") per item with its
                        // quantity. Two categories with 2 and 1 items give five rows: header,
                        // item, item, header, item.
                        for (int mainCategory = 0; mainCategory < myDaoOrderDetails.getData().getOrder_details().getOrder_items().size(); mainCategory ++) {

                            LDOrderDetailPojo orderDetails = new LDOrderDetailPojo();
                            orderDetails.setHeaderType("1");
                            orderDetails.setMyMainCategory(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get
                                    (mainCategory).getMain_category());
                            myOrderDetailsLIST.add(orderDetails);

                            for (int subCategory = 0; subCategory < myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(mainCategory).getItems().size(); subCategory ++) {

                                LDOrderDetailPojo orderSubDetails = new LDOrderDetailPojo();
                                orderSubDetails.setHeaderType("2");
                                orderSubDetails.setMySubCategory(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(mainCategory).getItems().get(subCategory).getSub_category());
                                orderSubDetails.setMySubCtegoryCount(myDaoOrderDetails.getData().getOrder_details().getOrder_items().get(mainCategory).getItems().get
                                        (subCategory).getItem_quantity());
                                myOrderDetailsLIST.add(orderSubDetails);

                            }

                        }
                        // A new adapter is built on every successful response, replacing any
                        // earlier list.
                        myLdOrderDetailsAdapter = new LDPickupOrderDetailsAdapter(myContext, myOrderDetailsLIST);
                        layoutOrderDetailsRCV.setAdapter(myLdOrderDetailsAdapter);
                        layoutOrderDetailsRCV.setLayoutManager(new LinearLayoutManager(myContext));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "UPDATE_ORDER_STATUS":
                cProgressDialog.dismissDialog();
                try {
                    myDaoUpdateOrderStatus = (DAOUpdateOrderStatus) anyResponseType;
                    // Only response code "1" closes the screen; any other code leaves it open,
                    // turns the toggle back off and shows the server's message.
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

    /**
     * Dismisses the dialog and turns the toggle back off, since no status was saved; otherwise the
     * screen stays as it was.
     */
    @Override
    public void onResponseFailure(Object anyResponseType, boolean isCached, String reqTag) {
        cProgressDialog.dismissDialog();
        fragmentProfileDriverStatusTGBTN.setChecked(false);
    }

    @Override
    public void onRequestFailure(Object anyResponseType, boolean isCached, String reqTag) {
        cProgressDialog.dismissDialog();
        fragmentProfileDriverStatusTGBTN.setChecked(false);
    }

    private void updateOrderStatus(String listIdSTR, String userId) {
        try {
            cProgressDialog.showDialog(myContext);
            HashMap<String, String> updateOrderStatusMap = new HashMap<>();
            // The status is always "3"; the toggle's checked state is not read, so every click
            // sends the same update.
            updateOrderStatusMap.put("status", "3");
            updateOrderStatusMap.put("driver_id", userId);
            updateOrderStatusMap.put("api_key", "YOUR_API_KEY");
            updateOrderStatusMap.put("list_id", listIdSTR);
            Call<DAOUpdateOrderStatus> myCall = ApiClient.getClient().create(APIInterface.class).updateOrderStatus
                    (updateOrderStatusMap);
            // The response arrives in the "UPDATE_ORDER_STATUS" case of onSuccess.
            RetrofitHandler.executeRetrofit(myContext, myCall, "UPDATE_ORDER_STATUS", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
