/*
 * Holds one row of an order list as ten strings and lets the row be passed between Android
 * components as a Parcelable. The fields form two groups: one named for header data such as header
 * type, date, today's inactive pickup and delivery values and list type, and one named for a
 * single order's time slot, list id, order id, post code and status. writeToParcel and the Parcel
 * constructor handle all ten fields in one shared order, and CREATOR rebuilds rows through that
 * constructor.
 */
package com.jalvivia.luxurydriver.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LDOrderListPojo implements Parcelable {

	/**
	 * Every field starts as an empty string, so a row filled in only for one group returns empty
	 * strings, not nulls, for the other group.
	 */
	private String myHeaderTypeSTR = "";
	private String myDateSTR = "";
	private String myTodaysInactivePickupSTR = "";
	private String myTodaysInactiveDeliverySTR = "";
	private String myOrderListTypeSTR = "";

	private String myTimeSlotSTR = "";
	private String myListIdSTR = "";
	private String myOrderIDSTR = "";
	private String myPostCodeSTR = "";
	/**
	 * Status is kept as free text; nothing in this class compares it with the order-state code
	 * strings.
	 */
	private String myStatusSTR = "";

	public String getMyHeaderTypeSTR() {
		return myHeaderTypeSTR;
	}

	public void setMyHeaderTypeSTR(String myHeaderTypeSTR) {
		this.myHeaderTypeSTR = myHeaderTypeSTR;
	}

	public String getMyDateSTR() {
		return myDateSTR;
	}

	public void setMyDateSTR(String myDateSTR) {
		this.myDateSTR = myDateSTR;
	}

	public String getMyTodaysInactivePickupSTR() {
		return myTodaysInactivePickupSTR;
	}

	public void setMyTodaysInactivePickupSTR(String myTodaysInactivePickupSTR) {
		this.myTodaysInactivePickupSTR = myTodaysInactivePickupSTR;
	}

	public String getMyTodaysInactiveDeliverySTR() {
		return myTodaysInactiveDeliverySTR;
	}

	public void setMyTodaysInactiveDeliverySTR(String myTodaysInactiveDeliverySTR) {
		this.myTodaysInactiveDeliverySTR = myTodaysInactiveDeliverySTR;
	}

	public String getMyOrderListTypeSTR() {
		return myOrderListTypeSTR;
	}

	public void setMyOrderListTypeSTR(String myOrderListTypeSTR) {
		this.myOrderListTypeSTR = myOrderListTypeSTR;
	}



	public String getMyTimeSlotSTR() {
		return myTimeSlotSTR;
	}

	public void setMyTimeSlotSTR(String myTimeSlotSTR) {
		this.myTimeSlotSTR = myTimeSlotSTR;
	}

	public String getMyListIdSTR() {
		return myListIdSTR;
	}

	public void setMyListIdSTR(String myListIdSTR) {
		this.myListIdSTR = myListIdSTR;
	}

	public String getMyOrderIDSTR() {
		return myOrderIDSTR;
	}

	public void setMyOrderIDSTR(String myOrderIDSTR) {
		this.myOrderIDSTR = myOrderIDSTR;
	}

	public String getMyPostCodeSTR() {
		return myPostCodeSTR;
	}

	public void setMyPostCodeSTR(String myPostCodeSTR) {
		this.myPostCodeSTR = myPostCodeSTR;
	}

	public String getMyStatusSTR() {
		return myStatusSTR;
	}

	public void setMyStatusSTR(String myStatusSTR) {
		this.myStatusSTR = myStatusSTR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes all ten fields in declaration order, and the Parcel constructor must read them in
		// that same order. For example, swapping the list id and order id writes here would put
		// each value into the other's field on the receiving side, with no error raised.
		dest.writeString(this.myHeaderTypeSTR);
		dest.writeString(this.myDateSTR);
		dest.writeString(this.myTodaysInactivePickupSTR);
		dest.writeString(this.myTodaysInactiveDeliverySTR);
		dest.writeString(this.myOrderListTypeSTR);
		dest.writeString(this.myTimeSlotSTR);
		dest.writeString(this.myListIdSTR);
		dest.writeString(this.myOrderIDSTR);
		dest.writeString(this.myPostCodeSTR);
		dest.writeString(this.myStatusSTR);
	}

	public LDOrderListPojo(){};

	/**
	 * Reads the ten strings in the order writeToParcel wrote them. Any field that was null when
	 * written is null here rather than the empty default.
	 */
	public LDOrderListPojo(Parcel in){
		this.myHeaderTypeSTR = in.readString();
		this.myDateSTR = in.readString();
		this.myTodaysInactivePickupSTR = in.readString();
		this.myTodaysInactiveDeliverySTR = in.readString();
		this.myOrderListTypeSTR = in.readString();
		this.myTimeSlotSTR = in.readString();
		this.myListIdSTR = in.readString();
		this.myOrderIDSTR = in.readString();
		this.myPostCodeSTR = in.readString();
		this.myStatusSTR = in.readString();
	}

	/**
	 * Android looks up this field by the exact name CREATOR when it unparcels single rows or
	 * arrays of rows.
	 */
	public static final Creator<LDOrderListPojo> CREATOR = new Creator<LDOrderListPojo>() {
		@Override
		public LDOrderListPojo createFromParcel(Parcel source) {
			return new LDOrderListPojo(source);
		}

		@Override
		public LDOrderListPojo[] newArray(int size) {
			// Returns an array whose slots are all null; the caller fills them with rows it reads.
			return new LDOrderListPojo[size];
		}
	};
}
