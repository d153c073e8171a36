/*
 * Envelope that Gson serializes around any Request. setRequest must be called first, or the
 * "request" value is null.
 */
package com.torbevel.avm.webservice.json.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a JSON request: {"request": {...}}.
 */
public class RequestWrap {

    @SerializedName("request")
    private Request request;

    public void setRequest(Request request) {
        this.request = request;
    }
}
