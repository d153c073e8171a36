/*
 * Process-wide holder for the application context, set by init (called from
 * AVMApplication.onCreate) and read by getContext and getString; getContext throws
 * IllegalStateException until init has run.
 */
package com.torbevel.avm.base;

import android.content.Context;

public class BaseContext {
    private static Context context;

    public static synchronized BaseContext init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }
        // Keeps the application context rather than the caller's, so a passed Activity is not held
        // statically.
        BaseContext.context = context.getApplicationContext();
        return new BaseContext();
    }

    private BaseContext() {
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Object Context must exist throughout the life-cycle process. Use method init before call this.");
        }
        return context;
    }

    public static synchronized String getString(int resId) {
        return getContext().getString(resId);
    }
}
