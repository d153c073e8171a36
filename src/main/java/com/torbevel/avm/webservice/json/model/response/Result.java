/*
 * Gson model of a call's outcome. A missing "succeeded" key parses as false, so an answer without
 * it reads as failed. The exceptions hold the server's messages.
 */
package com.torbevel.avm.webservice.json.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {"succeeded": true|false, "exceptions": [{"message": "..."}]}
 */
public class Result {

    @SerializedName("succeeded")
    private boolean succeeded;

    @SerializedName("exceptions")
    private List<Exception> exceptions;

    public boolean isSucceeded() {
        return succeeded;
    }

    /**
     * The server's errors; null when the answer lists none.
     */
    public List<Exception> getExceptions() {
        return exceptions;
    }
}
