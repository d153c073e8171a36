/*
 * Serializable user holding one Facebook object, written by Gson under the name facebook.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

	@SerializedName("facebook")
	Facebook mFacebook;

	public User(Facebook facebook) {
		this.mFacebook = facebook;
	}
}
