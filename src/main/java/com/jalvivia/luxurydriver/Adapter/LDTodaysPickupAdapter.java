/*
 * Shows one day's pickup orders in a RecyclerView as a single list mixing header rows (header type
 * "1") with a time slot and date, and order cards whose colours and icons follow a status string.
 * getItemViewType decides each row's kind, onCreateViewHolder inflates the layout for it, and
 * onBindViewHolder fills the views and sets the click handlers. Cards with status "1" or "3" open
 * LDOrderDetails with the order's list id when tapped. The start button posts an order-status
 * update through RetrofitHandler, and onSuccess opens LDOrderDetails once the reply's response
 * code is "1". myListId carries the id from the press to that reply.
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
import com.jalvivia.luxurydriver.Fragments.LDOrderDetails;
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
 * The adapter serves as its own RetrofitResHandler, so the result of the status update it starts
 * arrives in onSuccess or one of the two failure methods.
 */
public class LDTodaysPickupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RetrofitHandler.RetrofitResHandler {

    /**
     * Codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder: 1 for header
     * entries, 2 for order entries.
     */
    private final int MAIN_CATEGORY = 1;
    private final int SUB_CATEGORY = 2;
    /**
     * Refers to the caller's list object, which is read by position on each bind, type lookup and
     * count.
     */
    private ArrayList<LDOrderListPojo> myDaoOrderList;
    /**
     * Source of resources, alert dialogs, the details-activity launch and the Retrofit call's
     * context.
     */
    private FragmentActivity myContext;
    private String myDateSTR = "";
    private LDFragmentManager myFragmentManager;
    private APPPreferences myAppPreferences;
    /**
     * Set when start is pressed and read in onSuccess, since the parsed reply gives no list id to
     * pass on.
     */
    private String myListId = "";

    private DAOUpdateOrderStatus myDaoUpdateOrderStatus;

    /**
     * Creates the preference helper that later supplies the driver id for the status update.
     */
    public LDTodaysPickupAdapter(FragmentActivity context, ArrayList<LDOrderListPojo> daoResult) {
        myDaoOrderList = daoResult;
        myContext = context;
        myFragmentManager = new LDFragmentManager(myContext);
        myAppPreferences = new APPPreferences(myContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anything but MAIN_CATEGORY is inflated as an order card.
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
        // Recomputed from the entry, so it agrees with the holder type built for this position and
        // the casts hold.
        int viewType = getItemViewType(position);
        // Declared final so the anonymous listeners below can use this entry.
        final LDOrderListPojo aPickup_order_list = myDaoOrderList.get(position);
        switch (viewType) {
            case MAIN_CATEGORY:
                ViewHolder viewHolder = (ViewHolder) holder;
                myDateSTR = aPickup_order_list.getMyDateSTR();
                viewHolder.myHeaderTimeTXT.setText(aPickup_order_list.getMyTimeSlotSTR());
                // An empty date clears the date text, which a reused holder may still hold from an
                // earlier header.
                if (!aPickup_order_list.getMyDateSTR().equalsIgnoreCase("")) {
                    String formatedDate = Utility.getInstance().convertTime(aPickup_order_list.getMyDateSTR());
                    viewHolder.myHeaderDateTXT.setText(formatedDate);
                } else {
                    viewHolder.myHeaderDateTXT.setText("");
                }
                break;
            case SUB_CATEGORY:
                SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;

                // Only status "1", "2" and "3" restyle the card; another status changes nothing,
                // leaving the colours and icons from the holder's previous row.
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

                // Only position 1 with status "2" shows the start button; for [header, order "1",
                // ...] index 1 has status "1", so no row shows it. The GONE branches reset
                // recycled holders.
                if (position == 1) {
                    if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("2")) {
                        subCategoryViewHolder.myOrderStartBTN.setVisibility(View.VISIBLE);
                    } else {
                        subCategoryViewHolder.myOrderStartBTN.setVisibility(View.GONE);
                    }
                } else {
                    subCategoryViewHolder.myOrderStartBTN.setVisibility(View.GONE);
                }

                // Replaced on each bind so the listener uses the entry and position currently
                // bound to this holder.
                subCategoryViewHolder.myOrderItemCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status "1" or "3" opens the details screen with the "LIST_ID" extra;
                        // statuses outside "1" to "3" reach the last alert.
                        if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("1") || aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("3")) {
                            Intent orderInfo = new Intent(myContext, LDOrderDetails.class);
                            orderInfo.putExtra("LIST_ID", aPickup_order_list.getMyListIdSTR());
                            myContext.startActivity(orderInfo);
                        } else if (aPickup_order_list.getMyStatusSTR().equalsIgnoreCase("2")) {
                            // The row at position 1 has its start button visible, so it is told
                            // to press it; other status "2" orders get the "complete the active
                            // order" alert.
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

                // The start button saves the list id and posts the update; the details screen
                // opens only after a successful reply.
                subCategoryViewHolder.myOrderStartBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myListId = aPickup_order_list.getMyListIdSTR();
                        // Sends this row's list id and the logged-in driver's user id from the
                        // session preferences.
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
        // Counts header and order entries alike, as both are rows.
        return myDaoOrderList.size();
    }

    @Override
    public void onSuccess(Object element, boolean isPagination, String type) {
        // Acts only on the "UPDATE_ORDER_STATUS" tag set by updateOrderStatus; replies with other
        // tags do nothing.
        switch (type) {
            case "UPDATE_ORDER_STATUS":
                // If the element is not a DAOUpdateOrderStatus or a response part is missing, the
                // exception is caught, its stack trace printed and no navigation happens.
                try {
                    myDaoUpdateOrderStatus = (DAOUpdateOrderStatus) element;
                    // Response code "1" is the only value that opens the details screen, with the
                    // id saved at the last press.
                    if (myDaoUpdateOrderStatus.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                        Intent orderInfo = new Intent(myContext, LDOrderDetails.class);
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
     * Nothing happens on a failure reply; the user sees no message.
     */
    @Override
    public void onResponseFailure(Object t, boolean isPagination, String type) {

    }

    /**
     * A request that fails before a reply is likewise ignored.
     */
    @Override
    public void onRequestFailure(Object t, boolean isPagination, String type) {

    }

    /**
     * Puts status "1", driver_id, api_key and list_id into a form map and runs the call through
     * RetrofitHandler with this adapter as the callback target.
     */
    private void updateOrderStatus(String aListIdSTR, String aDriverIdSTR) {
        try {
            HashMap<String, String> mParam = new HashMap<>();
            mParam.put("status", "1");
            mParam.put("driver_id", aDriverIdSTR);
            mParam.put("api_key", "YOUR_API_KEY");
            mParam.put("list_id", aListIdSTR);
            // The API interface is built from the shared client each time the button is pressed.
            APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
            Call<DAOUpdateOrderStatus> myCall = apiInterface.updateOrderStatus(mParam);
            // The tag passed here is the one onSuccess switches on; changing one without the other
            // drops the reply.
            RetrofitHandler.executeRetrofit(myContext, myCall, "UPDATE_ORDER_STATUS", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header type "1", ignoring case, gives a header row; any other value, an empty one
        // included, gives an order row.
        if (myDaoOrderList.get(position).getMyHeaderTypeSTR().equalsIgnoreCase("1")) {
            return MAIN_CATEGORY;
        } else {
            return SUB_CATEGORY;
        }
    }

    /**
     * Looks up the order-card views once per inflated card for reuse across binds.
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
     * Holds the header layout's views; the bind sets only the time and date texts.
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
