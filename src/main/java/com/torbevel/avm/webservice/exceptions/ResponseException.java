/*
 * Exception reporting code 405, with the shared sorry title and the operation-error message, both
 * read from string resources when the class first loads; the constructors pass straight to
 * BaseException.
 */
package com.torbevel.avm.webservice.exceptions;

import com.torbevel.avm.R;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.core.BaseException;

public class ResponseException extends BaseException {

    public static final int errorCode = 405;

    private static final long serialVersionUID = 4562407210887819497L;

    public static final String title = BaseContext.getContext().getString(R.string.msg_sorry_header);

    /**
     * The resource text is formatted with errorCode once here, and the result is shared by all
     * instances.
     */
    public static final String userMessage = String.format(
            BaseContext.getContext().getString(R.string.msg_error_operation), errorCode);

    public static final String requestCode = ResponseException.class.getName();

    public ResponseException() {
        super();
    }

    public ResponseException(String detailMessage) {
        super(detailMessage);
    }

    public ResponseException(Throwable throwable) {
        super(throwable);
    }

    public ResponseException(String detailMessage, Throwable throwable) {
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
     * Formats that stored text with errorCode a second time.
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
