/*
 * Request carrying a from and to date range and a Team built in the constructor.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;
import com.nordavex.leinster.R;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.utils.DateUtils;
import com.torbevel.avm.webservice.json.model.request.Request;

import java.util.Calendar;

public class LiveRequest extends Request {

	@SerializedName("from_date")
	private String fromDateString;

	@SerializedName("to_date")
	private String toDateString;

	private Team team;

	public LiveRequest() {
		super();
		team = new Team();
	}

	public void setFromDate(Calendar calendar) {
		// Formats the date with the formats_date pattern into from_date; the field stays null
		// until this is called.
		fromDateString = DateUtils.dateToString(calendar, BaseContext.getString(R.string.formats_date));
	}

	public void setToDate(Calendar calendar) {
		// Same pattern, for to_date.
		toDateString = DateUtils.dateToString(calendar, BaseContext.getString(R.string.formats_date));
	}
}
