package com.torbevel.avm.share;

/**
 * <p/>
 * Share type
 */
public enum ShareType {

    /**
     * Share with facebook
     */
    FACEBOOK() {
        // Each constant returns a package name. socialShare checks it with
        // getLaunchIntentForPackage and targets it with setPackage.
        @Override
        public String getApplicationKey() {
            return "com.facebook.katana";
        }
    },
    /**
     * Share with twitter
     */
    TWITTER() {
        @Override
        public String getApplicationKey() {
            return "com.twitter.android";
        }
    };

    /**
     * returns the package name of the target app, used with {@link android.content.Intent#setPackage(String)}
     */
    public abstract String getApplicationKey();

}
