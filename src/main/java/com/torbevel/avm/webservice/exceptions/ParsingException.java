/*
 * Exception for input that could not be parsed, reporting code 406 and optionally carrying the raw
 * text that failed so handlers can inspect it; its title and message come from string resources
 * read once, when the class is first initialized.
 */
package com.torbevel.avm.webservice.exceptions;

import com.torbevel.avm.R;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.core.BaseException;

public class ParsingException extends BaseException {

    public static final int errorCode = 406;

    private static final long serialVersionUID = 8094524527186317648L;

    public static final String title = BaseContext.getContext().getString(R.string.msg_sorry_header);

    public static final String userMessage = String.format(
            BaseContext.getContext().getString(R.string.msg_error_operation), errorCode);

    public static final String requestCode = ParsingException.class.getName();

    /**
     * The raw input that failed to parse; null when no constructor or setter supplied it.
     */
    private String parsingData;

    public ParsingException() {
        super();
    }

    /**
     * Unlike the sibling exceptions, a lone String here is stored as parsing data and is not
     * passed up as a detail message.
     */
    public ParsingException(String parsingData) {
        this.parsingData = parsingData;
    }

    public ParsingException(String detailMessage, String parsingData) {
        super(detailMessage);
        this.parsingData = parsingData;
    }

    public ParsingException(Throwable throwable, String parsingData) {
        super(throwable);
        this.parsingData = parsingData;
    }

    public ParsingException(String detailMessage, Throwable throwable, String parsingData) {
        super(detailMessage, throwable);
        this.parsingData = parsingData;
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
     * Formats the text already formatted at class load with errorCode a second time.
     */
    @Override
    public String getUserMessage() {
        return String.format(userMessage, errorCode);
    }

    @Override
    public String getRequestCode() {
        return requestCode;
    }

    public void setParsingData(String parsingData) {
        this.parsingData = parsingData;
    }

    public String getParsingData() {
        return parsingData;
    }

}
