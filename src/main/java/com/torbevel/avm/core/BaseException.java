/*
 * Abstract base that only forwards its four constructors to Exception. Because it is checked,
 * every subclass must be declared or caught where it is thrown.
 */
package com.torbevel.avm.core;

/**
 * Base of the library's checked exceptions. Each subclass gives the error code, the title and
 * the message shown to the user, and the request code that names it.
 */
public abstract class BaseException extends Exception {

    /**
     * A fixed serial version, needed because Throwable is Serializable.
     */
    private static final long serialVersionUID = 1L;

    public BaseException() {
        super();
    }

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the cause, so the underlying failure's stack trace can still be reached through
     * getCause.
     */
    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BaseException(Throwable throwable) {
        super(throwable);
    }

    /**
     * @return the error code of this kind of failure
     */
    public abstract int getErrorCode();

    /**
     * @return the title of the alert that tells the user of this failure
     */
    public abstract String getTitle();

    /**
     * @return the message shown to the user
     */
    public abstract String getUserMessage();

    /**
     * @return the code that names the failed request's kind of error
     */
    public abstract String getRequestCode();
}
