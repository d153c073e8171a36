/*
 * Read-only model that Gson fills from one item of the menu JSON. Label and url stay null when
 * their keys are missing.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the remote menu.json: a web tab's label and the page it shows. The label may be
 * missing, and then the item is no tab.
 */
public class RemoteMenuItem {

	@SerializedName("label")
	private String label;

	@SerializedName("url")
	private String url;

	public String getLabel() {
		return label;
	}

	public String getUrl() {
		return url;
	}
}
