/*
 * Exception reporting code 500 with a fixed title and no need for an Android context; its user
 * message defaults to a fixed text and is replaced by the detail message when one is given.
 */
package com.torbevel.avm.webservice.exceptions;

import com.torbevel.avm.core.BaseException;

public class ValidationException extends BaseException {

    public static final int errorCode = 500;

    public static final String title = "Error";

    public static final String requestCode = ValidationException.class.getName();

    /**
     * Held per instance, unlike the static texts; a null detail message leaves it null.
     */
    public String userMessage = "Invalid data!";

    public ValidationException() {
        super();
    }

    public ValidationException(String detailMessage) {
        super(detailMessage);
        this.userMessage = detailMessage;
    }

    public ValidationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.userMessage = detailMessage;
    }

    /**
     * Keeps the default user message rather than taking the cause's text.
     */
    public ValidationException(Throwable throwable) {
        super(throwable);
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUserMessage() {
        return userMessage;
    }

    @Override
    public String getRequestCode() {
        return requestCode;
    }

}
