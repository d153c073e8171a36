/*
 * Receives WebService.executeAsync's callbacks: onPreExecute first, then onCheckError and
 * doInBackground on the worker thread, then onPostExecute or onError, or onCancelled if the task
 * is cancelled.
 */
package com.torbevel.avm.webservice;

import com.torbevel.avm.core.BaseException;
import com.torbevel.avm.webservice.checker.ExceptionChecker;

/**
 * Web Service Handler
 * 
 * @param <Response> the type to which the response is parsed
 * @param <Update> type of argument when publishing progress
 */
public abstract class WebServiceHandler<Response, Result, Update> {
 
  
  /**
   * Set by WebService before onPreExecute; while it is null, publishProgress does nothing.
   */
  private WebService.AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate;

  private ExceptionChecker<Response> exceptionChecker;
  
  
  public WebServiceHandler() {
	  
  }
  
  
  public WebServiceHandler(ExceptionChecker<Response> exceptionChecker) {
    this.exceptionChecker = exceptionChecker;
  }
  
  void setAsyncTaskHandlerUpdate(WebService.AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate) {
    this.asyncTaskHandlerUpdate = asyncTaskHandlerUpdate;
  }

  protected void onPreExecute() {
    
  }
  
  /**
   * An exception thrown here skips doInBackground and reaches onError instead; with no checker
   * every response passes.
   */
  void onCheckError(Response response) throws BaseException {
    if (exceptionChecker != null) {
      exceptionChecker.onCheckError(response);
    }
  }

  protected abstract Result doInBackground(Response response);

  protected final void publishProgress(Update... values) {
    if (asyncTaskHandlerUpdate != null) {
      asyncTaskHandlerUpdate.publishProgress(values);
    }
  }

  protected void onProgressUpdate(Update... values) {

  }

  protected void onError(BaseException baseException) {

  }
  
  /**
   * The value returned here is what the controller handler's onPostExecute receives.
   */
  protected Result onPostExecute(Result result) {
    return result;
  }

  protected void onCancelled() {

  }
}
