package com.torbevel.avm.webservice;

import android.os.AsyncTask;
import android.util.Log;

import com.torbevel.avm.core.BaseException;
import com.torbevel.avm.core.TaskResult;
import com.torbevel.avm.webservice.manager.BaseHttpManager;
import com.torbevel.avm.webservice.method.RequestMethod;

import java.util.Calendar;
import java.util.concurrent.Executor;

/**
 * Web service abstraction
 */
public class WebService {

	private static final String TAG = WebService.class.getName();

	public interface AsyncTaskHandlerUpdate<Update> {
		void publishProgress(Update... values);
	}

	/**
	 * HttpManager instance
	 */
	private BaseHttpManager<?> httpManager;

	/**
	 * Constructor
	 *
	 * @param httpManager base http manager
	 */
	public WebService(BaseHttpManager<?> httpManager) {
		this.httpManager = httpManager;
	}

	private Executor executor;

	/**
	 * Set executor to execute asynchronous web services
	 *
	 * @param executor executor
	 */
	public void setExecutor(Executor executor) {
		this.executor = executor;
	}

	/**
	 * Same as the full overload, but with no controller handler.
	 */
	public <Response, Result, Update> AsyncTask<Void, Update, TaskResult<Result>> executeAsync(
			final RequestMethod requestMethod, final Parser<Response> parser,
			final WebServiceHandler<Response, Result, Update> webServiceHandler) {
		return executeAsync(requestMethod, parser, null, webServiceHandler);
	}

	/**
	 * Execute web service asynchronously
	 *
	 * @param requestMethod        request method
	 * @param parser               parser
	 * @param controllerHandler    controller handler
	 * @param webServiceHandler    web service handler
	 * @param <Response>           web service response type
	 * @param <Result>             web service result type
	 * @param <Update>             asynchronous publishing progress argument type
	 * @return created {@link AsyncTask}
	 */
	public <Response, Result, Update> AsyncTask<Void, Update, TaskResult<Result>> executeAsync(
			final RequestMethod requestMethod, final Parser<Response> parser,
			final ControllerHandler<Result, Update> controllerHandler,
			final WebServiceHandler<Response, Result, Update> webServiceHandler) {
		// Callback order: onPreExecute runs the controller handler first; background work, errors
		// and results run the web service handler first; cancel aborts the request before
		// notifying either.
		AsyncTask<Void, Update, TaskResult<Result>> asyncTask = new AsyncTask<Void, Update, TaskResult<Result>>() {

			@Override
			protected void onPreExecute() {
				// One bridge is shared by both handlers so their publishProgress calls reach the
				// task's protected publishProgress.
				AsyncTaskHandlerUpdate<Update> asyncTaskHandlerUpdate = new AsyncTaskHandlerUpdate<Update>() {
					@Override
					public void publishProgress(Update... values) {
						sendPublishProgress(values);
					}
				};
				webServiceHandler.setAsyncTaskHandlerUpdate(asyncTaskHandlerUpdate);

				if (controllerHandler != null) {
					controllerHandler.setAsyncTaskHandlerUpdate(asyncTaskHandlerUpdate);
					controllerHandler.onPreExecute();
				}

				webServiceHandler.onPreExecute();
			}

			@Override
			protected TaskResult<Result> doInBackground(Void... params) {
				TaskResult<Result> result = null;
				try {
					Response response = WebService.this.execute(this, requestMethod, parser);
					// Cancellation is checked between stages so a cancelled task skips the
					// remaining work and returns null.
					if (!isCancelled()) {
						webServiceHandler.onCheckError(response);

						Result partialResult;
						if (!isCancelled()) {
							partialResult = webServiceHandler.doInBackground(response);
							if (!isCancelled()) {
								if (controllerHandler != null) {
									partialResult = controllerHandler.doInBackground(partialResult);
								}
								result = new TaskResult<Result>(partialResult);
							}
						}
					}
				} catch (BaseException e) {
					e.printStackTrace();
					result = new TaskResult<Result>(e);
				}

				// This is null only when the task was cancelled, and AsyncTask then calls
				// onCancelled, so onPostExecute never receives null.
				return result;
			}

			private void sendPublishProgress(Update... values) {
				publishProgress(values);
			}

			@Override
			protected void onProgressUpdate(Update... values) {

				if (controllerHandler != null) {
					controllerHandler.onProgressUpdate(values);
				}
				webServiceHandler.onProgressUpdate(values);
			}

			@Override
			protected void onPostExecute(TaskResult<Result> result) {
				if (result.getException() != null) {
					BaseException exception = result.getException();
					webServiceHandler.onError(exception);
					if (controllerHandler != null) {
						controllerHandler.onError(exception);
					}
				} else {
					// The controller handler gets whatever the web service handler returns, not
					// the raw result.
					Result handlerResult = webServiceHandler.onPostExecute(result.getResult());
					if (controllerHandler != null) {
						controllerHandler.onPostExecute(handlerResult);
					}
				}
			}

			@Override
			protected void onCancelled(TaskResult<Result> result) {
				// The partial result is ignored and the same cancellation steps run.
				onCancelled();
			}

			@Override
			protected void onCancelled() {
				// The request is aborted before any handler is told about the cancellation.
				requestMethod.abort();
				webServiceHandler.onCancelled();
				if (controllerHandler != null) {
					controllerHandler.onCancelled();
				}
			}

		};

		// Without an executor, execute() uses the platform's default AsyncTask executor.
		if (executor == null) {
			asyncTask.execute();
		} else {
			asyncTask.executeOnExecutor(executor);
		}

		return asyncTask;
	}

	/**
	 * Execute web service synchronously.
	 * If an asynchronous task is provided and it has been cancelled, null is returned.
	 *
	 * @param asyncTask     asyncTask which executes the request, passed to the http manager
	 * @param requestMethod request method
	 * @param parser        parser
	 * @param <Response>    the type to which the response is parsed.
	 * @return Response object
	 */
	public <Response> Response execute(final AsyncTask<?, ?, ?> asyncTask, RequestMethod requestMethod, final Parser<Response> parser) throws BaseException {
		long time = Calendar.getInstance().getTimeInMillis();
		Log.d(TAG, "execute start " + time);
		String responseString = httpManager.sendRequest(asyncTask, requestMethod);
		Log.d(TAG, "execute time:" + (Calendar.getInstance().getTimeInMillis() - time));
		Response result = null;
		// Parsing is skipped if the task was cancelled during the request, and a cancel during
		// parsing discards the parsed object, so a cancelled task always gets null.
		if (asyncTask == null || !asyncTask.isCancelled()) {
			time = Calendar.getInstance().getTimeInMillis();
			Log.d(TAG, "parse start " + time);
			result = parser.parse(responseString);
			Log.d(TAG, "parse time:" + (Calendar.getInstance().getTimeInMillis() - time));
			if (asyncTask != null && asyncTask.isCancelled()) {
				result = null;
			}
		}
		return result;
	}
}
