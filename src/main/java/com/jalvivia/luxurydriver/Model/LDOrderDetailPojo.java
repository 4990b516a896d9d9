/*
 * Carries five string fields for one order detail entry and lets it be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor reads them back in that same sequence. CREATOR rebuilds instances through that
 * constructor.
 */
package com.jalvivia.luxurydriver.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LDOrderDetailPojo implements Parcelable {

	/**
	 * All fields start as empty strings, so a getter returns null only after a setter has stored
	 * null or a parcel carried one.
	 */
	private String myMainCategory = "";
	private String myMainCategoryProfileImageUrl = "";
	private String mySubCategory = "";
	private String mySubCtegoryCount = "";
	private String HeaderType = "";

	public String getMyMainCategory() {
		return myMainCategory;
	}

	public void setMyMainCategory(String myMainCategory) {
		this.myMainCategory = myMainCategory;
	}

	public String getMyMainCategoryProfileImageUrl() {
		return myMainCategoryProfileImageUrl;
	}

	public void setMyMainCategoryProfileImageUrl(String myMainCategoryProfileImageUrl) {
		this.myMainCategoryProfileImageUrl = myMainCategoryProfileImageUrl;
	}
	public String getMySubCategory() {
		return mySubCategory;
	}

	public void setMySubCategory(String mySubCategory) {
		this.mySubCategory = mySubCategory;
	}

	public String getMySubCtegoryCount() {
		return mySubCtegoryCount;
	}

	public void setMySubCtegoryCount(String mySubCtegoryCount) {
		this.mySubCtegoryCount = mySubCtegoryCount;
	}
	public String getHeaderType() {
		return HeaderType;
	}

	public void setHeaderType(String headerType) {
		HeaderType = headerType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel fields are positional, so this write order must match the reads in the Parcel
		// constructor exactly; a new field must be added at the same position in both places.
		dest.writeString(this.myMainCategory);
		dest.writeString(this.myMainCategoryProfileImageUrl);
		dest.writeString(this.mySubCategory);
		dest.writeString(this.mySubCtegoryCount);
		dest.writeString(this.HeaderType);
	}

	public LDOrderDetailPojo(){};

	/**
	 * Reads in the same order as writeToParcel. A null that was written comes back as null, not as
	 * the empty default.
	 */
	public LDOrderDetailPojo(Parcel in){
		this.myMainCategory = in.readString();
		this.myMainCategoryProfileImageUrl = in.readString();
		this.mySubCategory = in.readString();
		this.mySubCtegoryCount = in.readString();
		this.HeaderType = in.readString();
	}

	/**
	 * Android locates this public static field by the name CREATOR when it rebuilds instances and
	 * arrays from a Parcel.
	 */
	public static final Creator<LDOrderDetailPojo> CREATOR = new Creator<LDOrderDetailPojo>() {
		@Override
		public LDOrderDetailPojo createFromParcel(Parcel source) {
			return new LDOrderDetailPojo(source);
		}

		@Override
		public LDOrderDetailPojo[] newArray(int size) {
			return new LDOrderDetailPojo[size];
		}
	};
}
