/*
 * One picture's address, which Gson parses from "media_filename". In a Parcel the photo is a
 * single string, so PhotosResponse can carry a typed list of them.
 */
package com.nordavex.leinster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable, because PhotosResponse carries the photos to GalleryActivity in an Intent.
 */
public class Photo implements Parcelable {

	@SerializedName("media_filename")
	private String mediaFilename;

	/**
	 * The full url of the picture.
	 */
	public String getMediaFilename() {
		return mediaFilename;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mediaFilename);
	}

	/**
	 * Used by PhotosResponse's createTypedArrayList to rebuild each Photo in turn.
	 */
	public static final Creator<Photo> CREATOR = new Creator<Photo>() {
		@Override
		public Photo createFromParcel(Parcel source) {
			return new Photo(source);
		}

		@Override
		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};

	/**
	 * Reads the one string writeToParcel writes. A null address is written as null and read back
	 * as null.
	 */
	protected Photo(Parcel in) {
		this.mediaFilename = in.readString();
	}
}
