/*
 * Rejects a parsed response unless its result is present and marked succeeded, throwing
 * WebServiceException carrying the listed exceptions when there are any.
 */
package com.torbevel.avm.webservice.checker;

import com.google.common.base.Joiner;
import com.torbevel.avm.webservice.exceptions.WebServiceException;

public class DefaultExceptionChecker<Response extends com.torbevel.avm.webservice.json.model.response.Response> implements
    ExceptionChecker<Response> {

  @Override
  public void onCheckError(Response response) throws WebServiceException {
    if (response.getResult() == null) {
      throw new WebServiceException();
    }
    if (!response.getResult().isSucceeded()) {
      if (response.getResult().getExceptions() != null
          && !response.getResult().getExceptions().isEmpty()) {
        // Exceptions ["timeout", "denied"] give the message "timeout, denied".
        throw new WebServiceException(Joiner.on(", ").join(response.getResult().getExceptions()));
      }
      throw new WebServiceException();
    }
  }
}
