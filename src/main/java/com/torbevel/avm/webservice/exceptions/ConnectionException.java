/*
 * Exception reporting code 402, with a title and user message read from Android string resources;
 * the four constructors pass straight to BaseException and the getters return class-wide
 * constants.
 */
package com.torbevel.avm.webservice.exceptions;

import com.torbevel.avm.R;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.core.BaseException;

public class ConnectionException extends BaseException {

    public static final int errorCode = 402;

    private static final long serialVersionUID = -7510600488967115101L;

    /**
     * Read once, when the class is first initialized, so BaseContext must already hold a context
     * by then, and later locale changes are not reflected.
     */
    public static final String title = BaseContext.getContext().getString(
            R.string.msg_attention_header);

    public static final String userMessage = BaseContext.getContext().getString(
            R.string.msg_error_connection);

    public static final String requestCode = ConnectionException.class.getName();

    public ConnectionException() {
        super();
    }

    public ConnectionException(String detailMessage) {
        super(detailMessage);
    }

    public ConnectionException(Throwable throwable) {
        super(throwable);
    }

    public ConnectionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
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
