/*
 * Enum with one constant, json. Each constant holds its MIME string, and getType returns it
 * unchanged.
 */
package com.torbevel.avm.webservice;

/**
 * MIME types of request bodies and sent files.
 */
public enum MimeType {

    json("application/json");

    private final String type;

    MimeType(String type) {
        this.type = type;
    }

    /**
     * @return the MIME type, e.g. "application/json"
     */
    public String getType() {
        return type;
    }
}
