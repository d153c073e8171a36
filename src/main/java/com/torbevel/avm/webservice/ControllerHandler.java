package com.torbevel.avm.webservice;

import com.torbevel.avm.core.BaseException;

/**
 * Proxy handler, telling the controller when processing the request
 * 
 * @param <Result> result of asynchronous task
 * @param <Update> type of argument when publishing progress
 */
public abstract class ControllerHandler<Result, Update> {

  /**
   * Set by WebService before onPreExecute; until then publishProgress does nothing.
   */
  private WebService.AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate;

  void setAsyncTaskHandlerUpdate(WebService.AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate) {
    this.asyncTaskHandlerUpdate = asyncTaskHandlerUpdate;
  }

  protected void onPreExecute() {

  }

  /**
   * Runs on the background thread after WebServiceHandler.doInBackground and gets its output; by
   * default it passes that output through.
   */
  protected Result doInBackground(Result result) {
    return result;
  }

  /**
   * Publish progress
   * 
   * @param values progress values
   */
  protected final void publishProgress(Update... values) {
    if (asyncTaskHandlerUpdate != null) {
      asyncTaskHandlerUpdate.publishProgress(values);
    }
  }

  protected void onProgressUpdate(Update... values) {

  }

  public void onError(BaseException baseException) {

  }

  protected void onCancelled() {

  }

  /**
   * Gets the value returned by WebServiceHandler.onPostExecute.
   */
  protected abstract void onPostExecute(Result result);

}
