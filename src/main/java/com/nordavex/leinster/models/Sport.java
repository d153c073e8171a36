/*
 * Parcelable sport with an id and a name. Gson fills it through the public no-arg constructor, or
 * it is rebuilt from a Parcel, where the id is written and read first and then the name.
 */
package com.nordavex.leinster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Sport implements Parcelable {

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	public Sport() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
	}

	public static final Creator<Sport> CREATOR = new Creator<Sport>() {
		@Override
		public Sport createFromParcel(Parcel source) {
			return new Sport(source);
		}

		@Override
		public Sport[] newArray(int size) {
			return new Sport[size];
		}
	};

	/**
	 * Reads in writeToParcel's order; swapping these two calls would misread the Parcel.
	 */
	protected Sport(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
	}
}
