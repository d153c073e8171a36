/*
 * Gson model of one server error. Inside this package it shadows java.lang.Exception, so code here
 * must name the standard class by its full name.
 */
package com.torbevel.avm.webservice.json.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * An error reported by the server: {"message": "..."}.
 */
public class Exception {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * The message, so that a joined list reads as the server's messages.
     */
    @Override
    public String toString() {
        return message;
    }
}
