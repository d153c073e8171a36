/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant for code.
 */
package com.nordavex.leinster;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.nordavex.leinster.permission.C2D_MESSAGE";
    }
}
