/*
 * Squad member that Gson parses and screens pass in a Parcel. writeToParcel and the protected
 * constructor must list the seven fields in the same order with the same types: age as an int and
 * the rest as strings. A new field has to go at the same place in both, or every field after it is
 * read from the wrong bytes.
 */
package com.nordavex.leinster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable, because DetailPlayerFragment gets it in its arguments bundle.
 */
public class Player implements Parcelable {

	@SerializedName("fullname")
	private String fullname;

	/**
	 * Height and weight are text with their units, e.g. "1.88 m" and "105 kg".
	 */
	@SerializedName("height")
	private String height;

	/**
	 * A plain int, so a missing "age" key parses as 0, not null.
	 */
	@SerializedName("age")
	private int age;

	@SerializedName("weight")
	private String weight;

	@SerializedName("position")
	private String position;

	@SerializedName("description")
	private String description;

	@SerializedName("image_filename")
	private String imageFilename;

	public String getFullname() {
		return fullname;
	}

	public String getHeight() {
		return height;
	}

	public int getAge() {
		return age;
	}

	public String getWeight() {
		return weight;
	}

	public String getPosition() {
		return position;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The full url of the player's photo.
	 */
	public String getImageFilename() {
		return imageFilename;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fullname);
		dest.writeString(this.height);
		// The int sits between strings, so the reader must call readInt at exactly this position.
		dest.writeInt(this.age);
		dest.writeString(this.weight);
		dest.writeString(this.position);
		dest.writeString(this.description);
		dest.writeString(this.imageFilename);
	}

	/**
	 * Android reads this static field to rebuild a Player, and arrays of Players, from a Parcel.
	 */
	public static final Creator<Player> CREATOR = new Creator<Player>() {
		@Override
		public Player createFromParcel(Parcel source) {
			return new Player(source);
		}

		@Override
		public Player[] newArray(int size) {
			return new Player[size];
		}
	};

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	protected Player(Parcel in) {
		this.fullname = in.readString();
		this.height = in.readString();
		this.age = in.readInt();
		this.weight = in.readString();
		this.position = in.readString();
		this.description = in.readString();
		this.imageFilename = in.readString();
	}
}
