/*
 * Exception that JsonGenerator raises when a request cannot be serialized, reporting code 404; its
 * title and message come from string resources read once, when the class is first initialized.
 */
package com.torbevel.avm.webservice.exceptions;

import com.torbevel.avm.R;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.core.BaseException;

public class GenerateException extends BaseException {

    public static final int errorCode = 404;

    private static final long serialVersionUID = -7510600488967115101L;

    public static final String title = BaseContext.getContext().getString(R.string.msg_sorry_header);

    /**
     * The operation-error resource text is formatted with errorCode once, at class load, and the
     * result is shared by every instance.
     */
    public static final String userMessage = String.format(
            BaseContext.getContext().getString(R.string.msg_error_operation), errorCode);

    public static final String requestCode = GenerateException.class.getName();

    public GenerateException() {
        super();
    }

    public GenerateException(String detailMessage) {
        super(detailMessage);
    }

    public GenerateException(Throwable throwable) {
        super(throwable);
    }

    public GenerateException(String detailMessage, Throwable throwable) {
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

    /**
     * Runs the text already formatted at class load through String.format with errorCode a second
     * time.
     */
    @Override
    public String getUserMessage() {
        return String.format(userMessage, errorCode);
    }

    @Override
    public String getRequestCode() {
        return requestCode;
    }

}
