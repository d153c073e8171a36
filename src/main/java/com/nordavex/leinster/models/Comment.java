/*
 * Timeline entry that Gson fills from JSON and Android carries in a Parcel. writeToParcel and the
 * protected Parcel constructor handle the two fields in the same order, minute first and then
 * description. A missing minute parses as 0.
 */
package com.nordavex.leinster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a game's timeline: the minute of play and what happened.
 */
public class Comment implements Parcelable {

	@SerializedName("minute")
	private int minute;

	@SerializedName("description")
	private String description;

	public int getMinute() {
		return minute;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public int describeContents() {
		// The contents hold no file descriptors, so no flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.minute);
		dest.writeString(this.description);
	}

	/**
	 * Android reads this static field to rebuild a Comment, or an array of them, from a Parcel.
	 */
	public static final Creator<Comment> CREATOR = new Creator<Comment>() {
		@Override
		public Comment createFromParcel(Parcel source) {
			return new Comment(source);
		}

		@Override
		public Comment[] newArray(int size) {
			return new Comment[size];
		}
	};

	protected Comment(Parcel in) {
		this.minute = in.readInt();
		this.description = in.readString();
	}
}
