/*
 * Request wrapping one Sport, which starts as a new Sport and can be replaced through setSport.
 */
package com.nordavex.leinster.models;

import com.torbevel.avm.webservice.json.model.request.Request;

public class SportRequest extends Request {

	private Sport sport;

	public SportRequest() {
		super();
		sport = new Sport();
	}

	public Sport getSport() {
		return sport;
	}

	public void setSport(Sport sport) {
		this.sport = sport;
	}
}
