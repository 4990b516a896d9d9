/*
 * Shows one day's delivery orders in a RecyclerView as a flat list, where entries with header type
 * "1" become time-slot and date headers and every other entry becomes an order card styled by its
 * status string. getItemViewType picks the row kind from each entry, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it and attaches click handlers. Tapping a card
 * with status "1" or "3" opens LDDeliveryOrderDetails with the order's list id. The start button
 * sends a status update through RetrofitHandler, and onSuccess opens the same details screen once
 * the reply's response code is "1". The list id is carried in myListId from the button press to
 * the reply.
 */
package com.jalvivia.luxurydriver.Adapter;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvivia.luxurydriver.FragmentManager.LDFragmentManager;
import com.jalvivia.luxurydriver.Fragments.LDDeliveryOrderDetails;
import com.jalvivia.luxurydriver.Helper.Utility;
import com.jalvivia.luxurydriver.Model.DAOUpdateOrderStatus;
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
 * Implementing RetrofitResHandler lets the adapter pass itself to RetrofitHandler, so replies to
 * its own status update come back to onSuccess and the two failure methods below.
 */
public class LDTodaysDeliveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RetrofitHandler.RetrofitResHandler {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder: header entries map to 1 and all other entries to 2.
     */
    private final int MAIN_CATEGORY = 1;
    private final int SUB_CATEGORY = 2;
    /**
     * Holds the caller's list object itself, and reads it by position on every count, type lookup
     * and bind.
     */
    private ArrayList<LDOrderListPojo> myDaoOrderList;
    /**
     * Used for resources, starting the details activity, showing alert dialogs and running the
     * Retrofit call.
     */
    private FragmentActivity myContext;
    private String myDateSTR = "";
    private LDFragmentManager myFragmentManager;
    private APPPreferences myAppPreferences;
    /**
     * Written by the start button just before the request and read in onSuccess, because the reply
     * object does not carry the list id needed for the details screen.
     */
    private String myListId = "";

    private DAOUpdateOrderStatus myDaoUpdateOrderStatus;

    /**
     * Builds the session-preference helper from the activity; the start button later reads the
     * driver's user id from it.
     */
    public LDTodaysDeliveryAdapter(FragmentActivity context, ArrayList<LDOrderListPojo> daoResult) {
        myDaoOrderList = daoResult;
        myContext = context;
        myFragmentManager = new LDFragmentManager(myContext);
        myAppPreferences = new APPPreferences(myContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than MAIN_CATEGORY, including SUB_CATEGORY, gets the order-card
        // layout and holder.
        if (viewType == MAIN_CATEGORY) {
            View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inflate_order_list_adapter, parent, false);
            return new ViewHolder(myView);
        } else {
            View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inflate_order_list_adapter_subcategory, parent, false);
            return new SubCategoryViewHolder(myView);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the same entry, so it matches the holder that
        // onCreateViewHolder built and the casts below succeed.
        int viewType = getItemViewType(position);
        // Final so the click listeners created below can capture this row's entry.
        final LDOrderListPojo aPickup_order_list = myDaoOrderList.get(position);
        switch (viewType) {
            case MAIN_CATEGORY:
                ViewHolder viewHolder = (ViewHolder) holder;
                myDateSTR = aPickup_order_list.getMyDateSTR();
                viewHolder.myHeaderTimeTXT.setText(aPickup_order_list.getMyTimeSlotSTR());
                // The date is formatted only when it is non-empty. An empty date clears the text a
                // recycled header holder may still show.
                if (!aPickup_order_list.getMyDateSTR().equalsIgnoreCase("")) {
                    String formatedDate = Utility.getInstance().convertTime(aPickup_order_list.getMyDateSTR());
                    viewHolder.myHeaderDateTXT.setText(formatedDate);
                } else {
                    viewHolder.myHeaderDateTXT.setText("");
                }
                break;
            case SUB_CATEGORY:
                SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;
                // Status "1", "2" and "3" each set the card colour, text colour and both icons;
                // any other status sets none of them, so a recycled card keeps the look of the row
                // it showed before.
                if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("1")) {
                    subCategoryViewHolder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.clr_app_base_color));
                    subCategoryViewHolder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.white));
                    subCategoryViewHolder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon));
                    subCategoryViewHolder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_white));
                } else if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("2")) {
                    subCategoryViewHolder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.bg_light_gray));
                    subCategoryViewHolder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.color_gray_disabled));
                    subCategoryViewHolder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon_checked));
                    subCategoryViewHolder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_checked));
                } else if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("3")) {
                    subCategoryViewHolder.myOrderItemCardView.setCardBackgroundColor(myContext.getResources().getColor(R.color.white));
                    subCategoryViewHolder.myOrderIdTXT.setTextColor(myContext.getResources().getColor(R.color.black));
                    subCategoryViewHolder.myOrderItemIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_date_icon_checked));
                    subCategoryViewHolder.myOrderItemRightArrowIMG.setImageDrawable(myContext.getResources().getDrawable(R.drawable.ic_right_arrow_black));
                }
                subCategoryViewHolder.myOrderIdTXT.setText(aPickup_order_list.getMyOrderIDSTR());
                // The start button appears only on the entry at adapter position 1 whose status is
                // "2"; for example, in [header, order "2", order "2"] only index 1 shows it. Every
                // other case sets GONE explicitly, so a recycled holder never keeps a visible
                // button.
                if (position == 1) {
                    if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("2")) {
                        subCategoryViewHolder.myOrderStartBTN.setVisibility(View.VISIBLE);
                    } else {
                        subCategoryViewHolder.myOrderStartBTN.setVisibility(View.GONE);
                    }
                } else {
                    subCategoryViewHolder.myOrderStartBTN.setVisibility(View.GONE);
                }
                // A new listener is set on every bind so that it always refers to the entry and
                // position now shown in this holder.
                subCategoryViewHolder.myOrderItemCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status "1" and "3" open the details screen with the order's list id
                        // under the "LIST_ID" key; a status outside "1", "2" and "3" falls to the
                        // final alert.
                        if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("1") || aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("3")) {
                            Intent orderInfo = new Intent(myContext, LDDeliveryOrderDetails.class);
                            orderInfo.putExtra("LIST_ID", aPickup_order_list.getMyListIdSTR());
                            myContext.startActivity(orderInfo);
                        } else if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("2")) {
                            // The row at position 1, whose start button is visible, is told to
                            // press it; other status "2" rows get the "complete the active order"
                            // message.
                            if (position == 1) {
                                Utility.getInstance().showAlertDialog(myContext, "Please click on the start button to procees this order!!");
                            } else {
                                Utility.getInstance().showAlertDialog(myContext, "Please complete the active order to Process this order!!");
                            }
                        } else {
                            Utility.getInstance().showAlertDialog(myContext, "Please complete the active order to Process this order!!");
                        }

                    }
                });
                // Pressing start stores the list id first, then posts the status update;
                // navigation waits for onSuccess rather than happening here.
                subCategoryViewHolder.myOrderStartBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myListId = aPickup_order_list.getMyListIdSTR();
                        // The driver id comes from the stored user info and is sent as driver_id
                        // with the row's list id.
                        updateOrderStatus(aPickup_order_list.getMyListIdSTR(), myAppPreferences.getUserInfo().getUserId());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Header entries are counted too, since they are rows in the same list.
        return myDaoOrderList.size();
    }

    @Override
    public void onSuccess(Object element, boolean isPagination, String type) {
        // Only replies tagged "UPDATE_ORDER_STATUS", the tag updateOrderStatus passes, are
        // handled; other tags are ignored.
        switch (type) {
            case "UPDATE_ORDER_STATUS":
                // A failed cast or a missing response part throws inside this block, and then only
                // a stack trace is printed and no screen opens.
                try {
                    myDaoUpdateOrderStatus = (DAOUpdateOrderStatus) element;
                    // Only response code "1" opens the details screen, using the list id saved by
                    // the last start-button press.
                    if (myDaoUpdateOrderStatus.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                        Intent orderInfo = new Intent(myContext, LDDeliveryOrderDetails.class);
                        orderInfo.putExtra("LIST_ID", myListId);
                        myContext.startActivity(orderInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A failure reply is received and dropped: no alert is shown and the list stays as it is.
     */
    @Override
    public void onResponseFailure(Object t, boolean isPagination, String type) {

    }

    /**
     * A request that fails before any reply arrives is also dropped without any visible change.
     */
    @Override
    public void onRequestFailure(Object t, boolean isPagination, String type) {

    }

    /**
     * Builds the form map for the status update, with status fixed at "1" plus the driver id, api
     * key and list id, and hands the call to RetrofitHandler, which reports back through this
     * adapter's callbacks.
     */
    private void updateOrderStatus(String aListIdSTR, String aDriverIdSTR) {
        try {
            HashMap<String, String> mParam = new HashMap<>();
            mParam.put("status", "1");
            mParam.put("driver_id", aDriverIdSTR);
            mParam.put("api_key", "YOUR_API_KEY");
            mParam.put("list_id", aListIdSTR);
            // A fresh API interface is created from the shared client on every press.
            APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<DAOUpdateOrderStatus> myCall = apiInterface.updateOrderStatus(mParam);
            // The "UPDATE_ORDER_STATUS" tag must match the case in onSuccess, or the reply is
            // ignored.
            RetrofitHandler.executeRetrofit(myContext, myCall, "UPDATE_ORDER_STATUS", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header type "1", in any letter case, marks a header row; every other value, including an
        // empty string, gives an order row.
        if (myDaoOrderList.get(position).getMyHeaderTypeSTR().equalsIgnoreCase("1")) {
            return MAIN_CATEGORY;
        } else {
            return SUB_CATEGORY;
        }
    }

    /**
     * Caches the order-card views once per inflated card so binds do not repeat the view lookups.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView myOrderIdTXT;
        private CardView myOrderItemCardView;
        private ImageView myOrderItemIMG;
        private ImageView myOrderItemRightArrowIMG;
        private CustomFontButton myOrderStartBTN;

        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            myOrderIdTXT = itemView.findViewById(R.id.layout_inflate_order_list_item_order_id_TXT);
            myOrderItemCardView = itemView.findViewById(R.id.layout_inflate_order_list_itme_CDV);
            myOrderItemIMG = itemView.findViewById(R.id.layout_inflate_order_list_item_IMG);
            myOrderItemRightArrowIMG = itemView.findViewById(R.id.layout_inflate_order_list_item_right_arrow_IMG);
            myOrderStartBTN = itemView.findViewById(R.id.layout_inflate_order_list_item_start_BTN);
        }
    }

    /**
     * Caches the header layout's views; onBindViewHolder fills only the time and date texts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout myHeaderLAY;
        private CustomFontTextView myHeaderTimeTXT, myHeaderDateTXT, myOrderIdTXT;

        public ViewHolder(@NonNull View myView) {
            super(myView);
            myHeaderLAY = myView.findViewById(R.id.layout_inflate_order_list_header_RLY);
            myHeaderTimeTXT = myView.findViewById(R.id.layout_inflate_order_list_header_time_TXT);
            myHeaderDateTXT = myView.findViewById(R.id.layout_inflate_order_list_header_date_TXT);
            myOrderIdTXT = myView.findViewById(R.id.layout_inflate_order_list_item_order_id_TXT);

        }
    }
}
