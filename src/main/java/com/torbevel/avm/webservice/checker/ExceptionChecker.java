package com.torbevel.avm.webservice.checker;

import com.torbevel.avm.core.BaseException;

/**
 * Checking for errors returned in the response
 *
 */
public interface ExceptionChecker<Response> {

    /**
     * Called to check the response for an error
     * 
     * @param response response
     * @throws BaseException thrown if an error is found
     */
    void onCheckError(Response response) throws BaseException;

}
