/*
 * Holds a Facebook id and access token, which Gson writes under the JSON names id and
 * access_token.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Facebook implements Serializable {

	@SerializedName("id")
	String mId;

	@SerializedName("access_token")
	String mAccessToken;

	public Facebook(String id, String accessToken) {
		this.mId = id;
		this.mAccessToken = accessToken;
	}
}
