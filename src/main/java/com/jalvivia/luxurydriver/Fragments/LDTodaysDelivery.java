/*
 * Shows a driver's orders for today, grouped by time slot, loaded from the order-list web service.
 * onCreateView binds the views and wires listeners, and both onResume and the swipe-refresh
 * gesture call getOrderList when the network is connected. getOrderList builds a parameter map and
 * hands the call to RetrofitHandler, whose callbacks come back tagged "ORDER_LIST". onSuccess then
 * shows one of three panels (driver unavailable, the order list, or no orders) and pushes counts
 * to the host HomeActivity's footer. The isSwipeRefresh flag is shared between the refresh
 * listener and getOrderList to decide whether the progress dialog appears.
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
import com.jalvivia.luxurydriver.Adapter.LDTodaysDeliveryAdapter;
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

/**
 * Passes itself to RetrofitHandler as the result handler, so the three callbacks below share the
 * progress dialog and swipe layout with the request side.
 */
public class LDTodaysDelivery extends LDBaseFragment implements RetrofitHandler.RetrofitResHandler
{


  public final static String TAG = "LDTodaysDelivery";
  /**
   * Root of the inflated layout; it is returned from onCreateView and is the view ButterKnife
   * binds against.
   */
  View mainFeedview;
  @BindView(R.id.fragment_today_pickup_IMG)
  ImageView                          fragmentTodayPickupIMG;
  @BindView(R.id.fragment_today_pickup_TXT)
  CustomFontTextView                 fragmentTodayPickupTXT;
  @BindView(R.id.fragment_today_pickup_RCV)
  RecyclerView                       fragmentTodayPickupRCV;
  @BindView(R.id.fl_top_banner)
  FrameLayout                        flTopBanner;
  @BindView(R.id.fragment_today_pickup_no_orders_IMG)
  ImageView                          fragmentTodayPickupNoOrdersIMG;
  @BindView(R.id.fragment_today_pickup_no_orders_RLY)
  RelativeLayout                     fragmentTodayPickupNoOrdersRLY;
  @BindView(R.id.fragment_today_pickup_SWRL)
  SwipeRefreshLayout                 fragmentTodayPickupSWRL;
  @BindView(R.id.fragment_today_pickup_unavailable_IMG)
  ImageView fragmentTodayPickupUnavailableIMG;
  @BindView(R.id.fragment_today_pickup_unavailable_desc_TXT)
  CustomFontTextView fragmentTodayPickupUnavailableDescTXT;

  /**
   * Holds the binding made in onCreateView so onDestroyView can release it.
   */
  Unbinder unbinder;
  @BindView(R.id.fragment_today_pickup_driver_unavailable_RLY)
  RelativeLayout     fragmentTodayPickupDriverUnavailableRLY;
  @BindView(R.id.fragment_today_pickup_unavailable_profile_BTN)
  CustomFontButton   fragmentTodayPickupUnavailableProfileBTN;
  @BindView(R.id.fragment_today_delivery_CDV)
  CardView           fragmentTodayDeliveryCDV;
  private LDTodaysDeliveryAdapter myLdTodaysDeliveryAdapter;
  private Context           myContext;
  private APPPreferences    myAppPreferences;
  /**
   * Created in initViews, shown by getOrderList unless a swipe is in progress, and dismissed by
   * every callback path.
   */
  public CProgressDialog   cProgressDialog;
  /**
   * Latest parsed response, overwritten on each successful reply.
   */
  private DAOUpdatedOrderList myDaoOrderList;
  private boolean isSwipeRefresh = false;


  /**
   * Returns false unconditionally; loading here is started from onResume instead.
   */
  @Override public boolean onResumeFragment()
  {
    return false;
  }

  @Override public View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    mainFeedview = inflater.inflate(R.layout.fragment_today_delivery, container, false);
    // Binding must happen before initViews and clickListner, which both use the bound fields.
    unbinder = ButterKnife.bind(this, mainFeedview);

    // initViews sets myContext, which the listeners and getOrderList rely on.
    initViews();
    clickListner();


    return mainFeedview;
  }

  /**
   * Wires the swipe gesture to reload the list and the profile button to
   * HomeActivity.updateProfilescreen; the cast sits in a try so a different host activity only
   * logs the exception.
   */
  private void clickListner()
  {
    fragmentTodayPickupSWRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh()
      {
        if (Utility.getInstance().isNetworkConnected(myContext))
        {
          // Marks this load as a swipe refresh so getOrderList skips the progress dialog; the flag
          // is reset there, so later loads from onResume show the dialog again.
          isSwipeRefresh = true;
          getOrderList();
        }
        else
        {
          Utility.getInstance().showAlertDialog(myContext,
                  getResources().getString(R.string.no_internet_connection));
        }
      }
    });

    fragmentTodayPickupUnavailableProfileBTN.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v)
      {
        try
        {
          ((HomeActivity) getActivity()).updateProfilescreen();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

      }
    });


  }

  private void initViews()
  {
    // The activity is captured once here and reused for preferences, dialogs and network checks.
    myContext =getActivity();
    myAppPreferences = new APPPreferences(myContext);
    cProgressDialog = new CProgressDialog();

    // customize swipe refresh colors
    fragmentTodayPickupSWRL.setColorSchemeColors(myContext.getResources().getColor(R.color.bg_blue),
            myContext.getResources().getColor(R.color.color_gold_yellow),
            myContext.getResources().getColor(R.color.black));


  }

  /**
   * Unbinding clears the bound view fields; network callbacks arriving after this find them null
   * and only close the dialog.
   */
  @Override public void onDestroyView()
  {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Requests page 1 with a limit of 10, list_type "0" and order_type "1" for the stored driver id,
   * tagging the call "ORDER_LIST" so onSuccess can route the reply.
   */
  private void getOrderList()
  {
    if (!isSwipeRefresh)
    {
      cProgressDialog.showDialog(myContext);
    }
    isSwipeRefresh = false;

    try
    {
      HashMap<String, String> myMAPParams = new HashMap<>();
      myMAPParams.put("list_type", "0");
      myMAPParams.put("driver_id", myAppPreferences.getUserInfo().getUserId());
      myMAPParams
              .put("api_key", "YOUR_API_KEY");
      myMAPParams.put("order_type", "1");
      myMAPParams.put("page", "1");
      myMAPParams.put("limit", "10");

      // Builds the Retrofit call from the shared client; RetrofitHandler runs it and reports back
      // through this fragment's callbacks.
      Call<DAOUpdatedOrderList> call =
              ApiClient.getClient().create(APIInterface.class).orderList(myMAPParams);
      RetrofitHandler.executeRetrofit(myContext, call, "ORDER_LIST",
              this, false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }


  }

  /**
   * Only the "ORDER_LIST" tag is handled; any other tag falls through the switch with no effect.
   */
  @Override public void onSuccess(Object response, boolean isSucess, String tag)
  {

    switch (tag)
    {

      case "ORDER_LIST":

        myDaoOrderList = (DAOUpdatedOrderList) response;

        // The view was destroyed while the request ran, so there is nothing left to fill.
        if (fragmentTodayPickupSWRL == null)
        {
          cProgressDialog.dismissDialog();
          break;
        }

        // Stops the spinner left running by a swipe refresh.
        if (fragmentTodayPickupSWRL.isRefreshing())
        {
          fragmentTodayPickupSWRL.setRefreshing(false);
        }

        cProgressDialog.dismissDialog();
        // The card is made visible on every reply that reaches this point, whichever panel is
        // chosen below.
        fragmentTodayDeliveryCDV.setVisibility(View.VISIBLE);

        // A response code of "-1" shows the driver-unavailable panel in place of the list and the
        // empty panel.
        if (myDaoOrderList.getResponse().getResponse_code().equalsIgnoreCase("-1"))
        {
          fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.VISIBLE);
          fragmentTodayPickupRCV.setVisibility(View.GONE);
          fragmentTodayPickupNoOrdersRLY.setVisibility(View.GONE);

          // Footer counts are reset to "0" and "0" while the driver is unavailable.
          try
          {
            ((HomeActivity) getActivity()).setFooterValues("0", "0");
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else
        {
          try
          {


            fragmentTodayPickupRCV.setVisibility(View.VISIBLE);
            fragmentTodayPickupNoOrdersRLY.setVisibility(View.GONE);
            fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.GONE);
            // Footer receives today's inactive pickup count first, then today's inactive delivery
            // count.
            try
            {
              ((HomeActivity) getActivity()).setFooterValues(myDaoOrderList.getData().
                      getTodays_inactive_pickup_count(),myDaoOrderList.getData().
                      getTodays_inactive_delivery_count());
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }

            if (myDaoOrderList != null && myDaoOrderList.getData().getOrder_list().size() > 0)
            {

              // Flattens slots into one list: for each slot a header row of type "1" (date and
              // time slot), then one row of type "2" per order. Example: two slots holding 3 and 1
              // orders give 1+3+1+1 = 6 rows.
              ArrayList<LDOrderListPojo> myAL = new ArrayList<>();

              for (int i = 0; i < myDaoOrderList.getData().getOrder_list().size(); i++)
              {
                LDOrderListPojo myLdOrderListPojo = new LDOrderListPojo();
                myLdOrderListPojo.setMyHeaderTypeSTR("1");
                // Every header carries the response's single date together with its own slot's
                // time.
                myLdOrderListPojo.setMyDateSTR(myDaoOrderList.getData().getDate());
                myLdOrderListPojo.setMyTimeSlotSTR(myDaoOrderList.getData().getOrder_list().get(i).getTime_slot());
                myAL.add(myLdOrderListPojo);

                // order rows under this time slot header
                for (int j = 0; j < myDaoOrderList.getData().getOrder_list().get(i).getData().size(); j++)
                {
                  LDOrderListPojo myLdOrderListPojo2 = new LDOrderListPojo();
                  myLdOrderListPojo2.setMyHeaderTypeSTR("2");

                  // Each order row copies list id, order id, postcode and status from the nested
                  // order data.
                  myLdOrderListPojo2.setMyListIdSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getList_id());
                  myLdOrderListPojo2.setMyOrderIDSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getOrder_id());
                  myLdOrderListPojo2.setMyPostCodeSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getPostcode());

                  myLdOrderListPojo2
                          .setMyStatusSTR(myDaoOrderList.getData().getOrder_list().get(i).getData().get(j).getStatus());
                  myAL.add(myLdOrderListPojo2);
                }
              }
              // A new adapter and layout manager are set on every reply, replacing the previous
              // list entirely.
              myLdTodaysDeliveryAdapter = new LDTodaysDeliveryAdapter(getActivity(), myAL);
              fragmentTodayPickupRCV.setAdapter(myLdTodaysDeliveryAdapter);
              fragmentTodayPickupRCV.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            else
            {
              // A response with an empty slot list shows the no-orders panel.
              fragmentTodayPickupNoOrdersRLY.setVisibility(View.VISIBLE);
              fragmentTodayPickupRCV.setVisibility(View.GONE);
              fragmentTodayPickupDriverUnavailableRLY.setVisibility(View.GONE);
            }


          }
          catch (Exception e)
          {
            e.printStackTrace();
          }




        }


        break;
    }
  }

  /**
   * Failure paths dismiss the dialog and stop a swipe spinner; the views keep their earlier state.
   */
  @Override public void onResponseFailure(Object response, boolean isSucess, String tag)
  {
    cProgressDialog.dismissDialog();
    if (fragmentTodayPickupSWRL != null)
    {
      fragmentTodayPickupSWRL.setRefreshing(false);
    }
  }

  /**
   * Same cleanup as onResponseFailure: dismiss the dialog and stop any swipe spinner if the view
   * still exists.
   */
  @Override public void onRequestFailure(Object response, boolean isSucess, String tag)
  {
    cProgressDialog.dismissDialog();
    if (fragmentTodayPickupSWRL != null)
    {
      fragmentTodayPickupSWRL.setRefreshing(false);
    }
  }


  /**
   * Shows the host footer and reloads the list every time the fragment resumes, or shows an alert
   * when offline; the cast and calls are wrapped so a failure only logs.
   */
  @Override public void onResume()
  {
    try
    {
      ((HomeActivity) getActivity()).hideFooter(false);
      if (Utility.getInstance().isNetworkConnected(myContext))
      {
        getOrderList();
      }
      else
      {
        Utility.getInstance().showAlertDialog(myContext,
                getResources().getString(R.string.no_internet_connection));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }


    super.onResume();
  }

  /**
   * Back presses that reach this fragment are ignored here.
   */
  @Override public void onBackPressed()
  {

  }


}
