/*
 * Generic envelope. Gson needs the full parameterized type to parse the inner response as T rather
 * than as a plain Response.
 */
package com.torbevel.avm.webservice.json.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a wrapped JSON answer: {"response": {...}}.
 */
public class ResponseWrap<T extends Response> {

    @SerializedName("response")
    private T response;

    public T getResponse() {
        return response;
    }
}
