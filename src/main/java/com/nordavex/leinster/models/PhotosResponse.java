/*
 * Photo-list answer that is also a Parcelable, so the same object can go into an Intent. Only the
 * photos are parcelled: writeTypedList on the way out, and createTypedArrayList with Photo.CREATOR
 * on the way back. The result is never written, so getResult on a rebuilt object returns null.
 */
package com.nordavex.leinster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torbevel.avm.webservice.json.model.response.Response;

import java.util.List;

/**
 * Parsed bare (not inside a ResponseWrap). Also the Intent extra that carries the photo list to
 * GalleryActivity; only the photos travel in the parcel, not the result.
 */
public class PhotosResponse extends Response implements Parcelable {

	private static final String TAG = PhotosResponse.class.getName();

	/**
	 * Intent extra key, prefixed with the class name so it cannot clash with other extras.
	 */
	public static final String KEY_INTENT = TAG + ".key_intent";

	@SerializedName("photos")
	private List<Photo> photos;

	/**
	 * Public no-arg constructor, used when Gson creates the object and by callers who fill it with
	 * setPhotos.
	 */
	public PhotosResponse() {

	}

	public List<Photo> getPhotos() {
		return photos;
	}

	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as a null marker, and createTypedArrayList reads it back as null,
		// not as an empty list.
		dest.writeTypedList(this.photos);
	}

	public static final Creator<PhotosResponse> CREATOR = new Creator<PhotosResponse>() {
		@Override
		public PhotosResponse createFromParcel(Parcel source) {
			return new PhotosResponse(source);
		}

		@Override
		public PhotosResponse[] newArray(int size) {
			return new PhotosResponse[size];
		}
	};

	protected PhotosResponse(Parcel in) {
		this.photos = in.createTypedArrayList(Photo.CREATOR);
	}
}
