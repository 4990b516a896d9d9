/*
 * Shows the driver's pickup orders for today in a list grouped by time slot, with separate panels
 * for a driver marked unavailable and for a day with no orders. Each resume, and each swipe-down
 * with a connection, sends one order-list request through RetrofitHandler, whose reply comes back
 * to onSuccess or to one of the two failure callbacks under the tag "ORDER_LIST". onSuccess picks
 * the visible panel, passes pickup and delivery counts to the host activity's footer, and flattens
 * the nested reply into header and order rows for the adapter. All callbacks share the bound view
 * fields, which become null once the view is destroyed.
 */
package com.jalvivia.luxurydriver.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvivia.luxurydriver.Activity.HomeActivity;
import com.jalvivia.luxurydriver.Adapter.LDTodaysPickupAdapter;
import com.jalvivia.luxurydriver.FragmentManager.LDBaseFragment;
import com.jalvivia.luxurydriver.Helper.CProgressDialog;
import com.jalvivia.luxurydriver.Helper.Utility;
import com.jalvivia.luxurydriver.Model.DAOUpdatedOrderList;
import com.jalvivia.luxurydriver.Model.LDOrderListPojo;
import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.SessionManager.APPPreferences;
import com.jalvivia.luxurydriver.Webservice.APIInterface;
import com.jalvivia.luxurydriver.Webservice.ApiClient;
import com.jalvivia.luxurydriver.Webservice.RetrofitHandler;
import com.jalvivia.luxurydriver.custom.CustomFontButton;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class LDTodaysPickup extends LDBaseFragment implements RetrofitHandler.RetrofitResHandler {

    @BindView(R.id.fragment_today_pickup_IMG)
    ImageView fragmentTodayPickupIMG;
    @BindView(R.id.fragment_today_pickup_TXT)
    CustomFontTextView fragmentTodayPickupTXT;
    @BindView(R.id.fragment_today_pickup_RCV)
    RecyclerView fragmentTodayPickupRCV;
    @BindView(R.id.fl_top_banner)
    FrameLayout flTopBanner;
    @BindView(R.id.fragment_today_pickup_no_orders_IMG)
    ImageView fragmentTodayPickupNoOrdersIMG;
    @BindView(R.id.fragment_today_pickup_no_orders_RLY)
    RelativeLayout fragmentTodayPickupNoOrdersRLY;
    @BindView(R.id.fragment_today_pickup_SWRL)
    SwipeRefreshLayout fragmentTodayPickupSWRL;
    @BindView(R.id.fragment_today_pickup_unavailable_IMG)
    ImageView fragmentTodayPickupUnavailableIMG;
    @BindView(R.id.fragment_today_pickup_unavailable_desc_TXT)
    CustomFontTextView fragmentTodayPickupUnavailableDescTXT;
    @BindView(R.id.fragment_today_pickup_unavailable_profile_BTN)
    CustomFontButton fragmentTodayPickupUnavailableProfileBTN;
    @BindView(R.id.fragment_today_pickup_driver_unavailable_RLY)
    RelativeLayout fragmentTodayPickupDriverUnavailableRLY;
    @BindView(R.id.fragment_today_pickup_CDV)
    CardView fragmentTodayPickupCDV;

    /**
     * Rebuilt on every successful load, so the list always mirrors the latest reply and is never
     * merged with an earlier one.
     */
    private LDTodaysPickupAdapter myLdTodaysPickupAdapter;
    /**
     * Set only by the swipe listener and read once by getOrderList, which clears it straight away,
     * so a later onResume load shows the progress dialog again.
     */
    private boolean isSwipeRefresh = false;
    /**
     * Holds the latest reply; onSuccess overwrites it before anything else reads it.
     */
    private DAOUpdatedOrderList myDaoOrderList;

    public static final String TAG = "LDTodaysPickup";
    public CProgressDialog cProgressDialog;
    private APPPreferences myAppPreferences;
    /**
     * Taken from getActivity() in initViews; the connectivity checks, alerts and request all use
     * it, so it must be set before any of them run.
     */
    private Context myContext;
    Unbinder unbinder;
    View mainFeedview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainFeedview = inflater.inflate(R.layout.fragment_today_pickup, container, false);
        // Binding has to come before initViews and clickListner, since both touch bound fields
        // such as the swipe layout; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mainFeedview);
        initViews();
        clickListner();
        return mainFeedview;

    }

    private void clickListner() {
        fragmentTodayPickupSWRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utility.getInstance().isNetworkConnected(myContext)) {
                    // Tells getOrderList that the swipe spinner already shows progress, so the
                    // modal dialog is not opened on top of it.
                    isSwipeRefresh = true;
                    getOrderList();
                } else {
                    // Without a connection no request is sent and only this alert is shown.
                    Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
                }
            }
        });


        fragmentTodayPickupUnavailableProfileBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the host is HomeActivity; any exception, including a failed
                // cast, is printed and the tap does nothing further.
                try {
                    ((HomeActivity) getActivity()).updateProfilescreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        myContext = getActivity();
        myAppPreferences = new APPPreferences(myContext);
        cProgressDialog = new CProgressDialog();

        // These three colours are cycled by the pull-to-refresh spinner.
        fragmentTodayPickupSWRL.setColorSchemeColors(
                myContext.getResources().getColor(R.color.bg_blue),
                myContext.getResources().getColor(R.color.color_gold_yellow),
                myContext.getResources().getColor(R.color.black));
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are null, so a response arriving after this point
        // finds them null and only closes the dialog.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onResumeFragment() {
        return false;
    }

    @Override
    public void onBackPressed() {

    }

    private void getOrderList() {
        // A swipe-triggered load already has its spinner showing, so only other callers, such as
        // onResume, open the dialog.
        if (!isSwipeRefresh) {
            cProgressDialog.showDialog(myContext);
        }
        isSwipeRefresh = false;
        try {
            HashMap<String, String> map = new HashMap<>();
            // Every value here is fixed except driver_id; only page "1" is ever requested, with
            // limit "10".
            map.put("list_type", "0");
            // Needs stored user info; if reading it throws, the catch below prints the error and
            // no request is sent.
            map.put("driver_id", myAppPreferences.getUserInfo().getUserId());
            map.put("api_key", "YOUR_API_KEY");
            map.put("order_type", "0");
            map.put("page", "1");
            map.put("limit", "10");

            Call<DAOUpdatedOrderList> call = ApiClient.getClient().create(APIInterface.class).orderList(map);
            // The "ORDER_LIST" tag is handed back to the callbacks and selects the branch in
            // onSuccess; this fragment is passed as the handler.
            RetrofitHandler.executeRetrofit(myContext, call, "ORDER_LIST", this, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object data, boolean loader, String TAG) {
        // Only the "ORDER_LIST" tag is handled; any other tag leaves the screen unchanged.
        switch (TAG) {
            case "ORDER_LIST":
                myDaoOrderList = (DAOUpdatedOrderList) data;

                // The view was destroyed while the request ran, so there is nothing left to fill.
                if (fragmentTodayPickupSWRL == null) {
                    cProgressDialog.dismissDialog();
                    break;
                }
                // Both loading indicators are cleared here regardless of which one started the
                // request.
                if (fragmentTodayPickupSWRL.isRefreshing()) {
                    fragmentTodayPickupSWRL.setRefreshing(false);
                }
                cProgressDialog.dismissDialog();
                // The card is made visible on every successful reply that reaches the views,
                // whichever panel ends up shown inside it.
                fragmentTodayPickupCDV.setVisibility(View.VISIBLE);
                // A response code of "-1" switches to the unavailable panel with its profile
                // button and sets both footer counts to "0"; any other code is treated as a normal
                // order list.
                if (myDaoOrderList.getResponse().getResponse_code().equalsIgnoreCase("-1")) {
                    fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.VISIBLE);
                    fragmentTodayPickupRCV.setVisibility(View.GONE);
                    fragmentTodayPickupNoOrdersRLY.setVisibility(View.GONE);
                    try {
                        ((HomeActivity) getActivity()).setFooterValues("0", "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    try {
                        fragmentTodayPickupRCV.setVisibility(View.VISIBLE);
                        fragmentTodayPickupNoOrdersRLY.setVisibility(View.GONE);
                        fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.GONE);

                        // The footer gets today's inactive pickup and delivery counts from the
                        // reply; a failure here is printed and does not stop the list from being
                        // built.
                        try {
                            ((HomeActivity) getActivity()).setFooterValues(myDaoOrderList.getData().getTodays_inactive_pickup_count(),
                                    myDaoOrderList.getData().getTodays_inactive_delivery_count());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // A reply whose order list has no time slots falls through to the
                        // no-orders panel.
                        if (myDaoOrderList != null && myDaoOrderList.getData().getOrder_list().size() > 0) {

                            // The nested reply of time slots, each holding its orders, is
                            // flattened into one list in which type "1" rows are headers and type
                            // "2" rows are orders. For example, two slots with three orders and
                            // one order give six rows: header, order, order, order, header, order.
                            ArrayList<LDOrderListPojo> myOrderListPojoArrayList = new ArrayList<>();

                            for (int i = 0; i < myDaoOrderList.getData().getOrder_list().size(); i++) {
                                // header row for the time slot
                                LDOrderListPojo myOrderListPojo = new LDOrderListPojo();
                                myOrderListPojo.setMyHeaderTypeSTR("1");
                                // Every header carries the same date from the reply's data, plus
                                // its own time slot.
                                myOrderListPojo.setMyDateSTR(myDaoOrderList.getData().getDate());
                                myOrderListPojo.setMyTimeSlotSTR(myDaoOrderList.getData().getOrder_list().get(i).getTime_slot());
                                myOrderListPojoArrayList.add(myOrderListPojo);

                                // A slot with no orders still adds its header row, just with
                                // nothing under it.
                                for (int j = 0; j < myDaoOrderList.getData().getOrder_list().get(i).getData().size(); j++) {
                                    LDOrderListPojo myOrderListPojo2 = new LDOrderListPojo();
                                    myOrderListPojo2.setMyHeaderTypeSTR("2");
                                    myOrderListPojo2.setMyListIdSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getList_id());
                                    myOrderListPojo2.setMyOrderIDSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getOrder_id());
                                    myOrderListPojo2.setMyPostCodeSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getPostcode());
                                    myOrderListPojo2.setMyStatusSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getStatus());
                                    myOrderListPojoArrayList.add(myOrderListPojo2);
                                }
                            }
                            // A new adapter and layout manager replace the previous ones on each
                            // load.
                            myLdTodaysPickupAdapter = new LDTodaysPickupAdapter(getActivity(), myOrderListPojoArrayList);
                            fragmentTodayPickupRCV.setAdapter(myLdTodaysPickupAdapter);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            fragmentTodayPickupRCV.setLayoutManager(mLayoutManager);
                        } else {
                            // Reached when the reply has no time slots; the list and the
                            // unavailable panel are hidden.
                            fragmentTodayPickupNoOrdersRLY.setVisibility(View.VISIBLE);
                            fragmentTodayPickupRCV.setVisibility(View.GONE);
                            fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    /**
     * On either failure path the dialog and a swipe-refresh spinner are stopped, and the previous
     * view state is kept.
     */
    @Override
    public void onResponseFailure(Object data, boolean loader, String TAG) {
        cProgressDialog.dismissDialog();
        if (fragmentTodayPickupSWRL != null) {
            fragmentTodayPickupSWRL.setRefreshing(false);
        }
    }

    /**
     * Handled the same way as onResponseFailure; the data and loader arguments are not used.
     */
    @Override
    public void onRequestFailure(Object data, boolean loader, String TAG) {
        cProgressDialog.dismissDialog();
        if (fragmentTodayPickupSWRL != null) {
            fragmentTodayPickupSWRL.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads the list, so coming back to this screen always fetches fresh
        // orders. If the host is not HomeActivity, the failed cast is caught below and no load
        // happens.
        try {
            ((HomeActivity) getActivity()).hideFooter(false);
            if (Utility.getInstance().isNetworkConnected(myContext)) {
                getOrderList();
            } else {
                Utility.getInstance().showAlertDialog(myContext, getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onResume runs after the load has been started, and also after any caught
        // exception.
        super.onResume();
    }

}
