/*
 * Static helpers; validString lets callers pass a possibly null string where text is required.
 */
package com.torbevel.avm.utils;

public class Utils {

    /**
     * A null string gives "", any other is returned as it is.
     */
    public static String validString(String string) {
        return string == null ? "" : string;
    }
}
