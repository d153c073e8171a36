package com.torbevel.avm.webservice.exceptions;

import com.torbevel.avm.R;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.core.BaseException;

import java.util.List;

public class WebServiceException extends BaseException {

    public static final int errorCode = 408;

    private static final long serialVersionUID = 3362407210886619497L;

    public static final String title = BaseContext.getContext().getString(R.string.msg_sorry_header);

    public static final String requestCode = WebServiceException.class.getName();

    /**
     * Per-instance default text with errorCode 408 already formatted in. Constructors that take a
     * message replace it.
     */
    public String userMessage = String.format(
            BaseContext.getContext().getString(R.string.msg_error_operation), errorCode);

    public WebServiceException() {
        super();
    }

    public WebServiceException(String detailMessage) {
        super(detailMessage);
        this.userMessage = detailMessage;
    }

    public WebServiceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.userMessage = detailMessage;
    }

    public WebServiceException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Joins the server messages with commas and ends them with a period. For example, "a" and "b"
     * give "a," after the first pass, then "a, b,". The text up to the last comma plus "." gives
     * "a, b.". An empty list keeps the default text.
     */
    public WebServiceException(List<com.torbevel.avm.webservice.json.model.response.Exception> exceptionList) {
        String message = "";
        for (com.torbevel.avm.webservice.json.model.response.Exception e : exceptionList) {
            if (message.length() > 0) {
                message = String.format("%s %s,", message, e.getMessage());
            } else {
                message = String.format("%s, ", e.getMessage());
            }
            message = message.trim();
        }
        if (!exceptionList.isEmpty()) {
            this.userMessage = String.format("%s.", message.substring(0, message.lastIndexOf(",")));
        }
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The stored text as it is: the default text has errorCode formatted in already, and a % in a
     * server message stays plain text.
     */
    @Override
    public String getUserMessage() {
        return userMessage;
    }

    @Override
    public String getRequestCode() {
        return requestCode;
    }

}
