/*
 * Base request model that stores the device ID at construction. Gson serializes it under the key
 * "udid".
 */
package com.torbevel.avm.webservice.json.model.request;

import com.google.gson.annotations.SerializedName;
import com.torbevel.avm.base.AVMApplication;

public class Request {
    @SerializedName("udid")
	private String udId;
	
	public Request() {
		this.udId = AVMApplication.getInstance().getDeviceID();
	}

	public String getUdId() {
		return udId;
	}
}
