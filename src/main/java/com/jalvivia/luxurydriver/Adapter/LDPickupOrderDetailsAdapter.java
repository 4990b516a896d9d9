/*
 * Drives a RecyclerView over a flat list of order detail rows, where each row's header type picks
 * one of two layouts. getItemViewType reads the header type, and onCreateViewHolder inflates the
 * main or sub category layout for that type. onBindViewHolder then tells the two holders apart by
 * their class to fill in the text. The adapter reads the list the caller passed in place, not a
 * copy, so it shows whatever that list holds when the RecyclerView asks.
 */
package com.jalvivia.luxurydriver.Adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivia.luxurydriver.Model.LDOrderDetailPojo;
import com.jalvivia.luxurydriver.R;
import com.jalvivia.luxurydriver.custom.CustomFontTextView;

import java.util.ArrayList;

/**
 * Shows an order's items as one flat list, as both details screens build it: a row of header
 * type "1" shows its main category, and the rows of type "2" under it show each sub category
 * with its quantity.
 */
public class LDPickupOrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type codes that getItemViewType returns and onCreateViewHolder matches.
     * Only MAIN_CATEGORY is tested for, so every other code gets the sub category layout.
     */
    private final int MAIN_CATEGORY = 1;
    private final int SUB_CATEGORY = 2;
    private ArrayList<LDOrderDetailPojo> myOrderDetailsList;
    /**
     * Used only to get a LayoutInflater for the two row layouts.
     */
    private FragmentActivity myContext;

    public LDPickupOrderDetailsAdapter(FragmentActivity context, ArrayList<LDOrderDetailPojo> orderDetailsList) {
        myOrderDetailsList = orderDetailsList;
        myContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MAIN_CATEGORY) {
            View myView = LayoutInflater.from(myContext).inflate(R.layout.layout_inflate_order_details_main_category, parent, false);
            return new ViewHolder(myView);
        } else {
            View myView = LayoutInflater.from(myContext).inflate(R.layout.layout_inflate_order_details_sub_category, parent, false);
            return new SubCategoryViewHolder(myView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LDOrderDetailPojo aOrderDetail = myOrderDetailsList.get(position);
        // The holder's class picks the branch here, not the row's header type. The two agree
        // because each holder came from onCreateViewHolder for the type that its row reported.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).myMainCategoryTXT.setText(aOrderDetail.getMyMainCategory());
        } else {
            SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;
            subCategoryViewHolder.mySubCategoryTXT.setText(aOrderDetail.getMySubCategory());
            subCategoryViewHolder.myCountTXT.setText(aOrderDetail.getMySubCtegoryCount());
        }
    }

    @Override
    public int getItemCount() {
        return myOrderDetailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a header type of "1", in any case, marks a main category row. For example, "1"
        // gives MAIN_CATEGORY, while "2", any other text or an empty string gives SUB_CATEGORY. A
        // null header type throws here.
        if (myOrderDetailsList.get(position).getHeaderType().equalsIgnoreCase("1")) {
            return MAIN_CATEGORY;
        } else {
            return SUB_CATEGORY;
        }
    }

    /**
     * Holder for main category rows, whose single text view shows the category name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView myMainCategoryTXT;

        public ViewHolder(@NonNull View myView) {
            super(myView);
            myMainCategoryTXT = myView.findViewById(R.id.layout_inflate_order_details_main_category_TXT);
        }
    }

    /**
     * Holder for sub category rows, with one text view for the item name and one for its quantity.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView mySubCategoryTXT, myCountTXT;

        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mySubCategoryTXT = itemView.findViewById(R.id.layout_inflate_order_details_sub_category_TXT);
            myCountTXT = itemView.findViewById(R.id.layout_inflate_order_details_count_TXT);
        }
    }
}
