package com.facebook;

/**
 * Stand-in for the Facebook SDK's exception (the Facebook sign-in service is not rebuilt here).
 */
public class FacebookException extends RuntimeException {

    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
