/*
 * Base class for answers. Subclasses add their payload fields, and Gson fills the shared result
 * from the "result" key.
 */
package com.torbevel.avm.webservice.json.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the JSON answers; the result says whether the call succeeded.
 */
public class Response {

    @SerializedName("result")
    private Result result;

    /**
     * Null when the answer holds no result.
     */
    public Result getResult() {
        return result;
    }
}
