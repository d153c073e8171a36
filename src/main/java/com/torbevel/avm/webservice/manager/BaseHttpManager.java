package com.torbevel.avm.webservice.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.torbevel.avm.R;
import com.torbevel.avm.base.AVMApplication;
import com.torbevel.avm.base.BaseContext;
import com.torbevel.avm.webservice.exceptions.ConnectionException;
import com.torbevel.avm.webservice.exceptions.GenerateException;
import com.torbevel.avm.webservice.exceptions.ResponseException;
import com.torbevel.avm.webservice.method.RequestMethod;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * The Class BaseHttpManager.
 */
public abstract class BaseHttpManager<HttpClient extends org.apache.http.client.HttpClient> {
    
	/** The Constant TAG. */
	private static final String TAG = BaseHttpManager.class.getName();
	
	/** The Constant TAG_REQUEST. */
	protected static final String TAG_REQUEST = TAG + ".REQUEST";
	
	/** The Constant TAG_RESPONSE. */
	protected static final String TAG_RESPONSE = TAG + ".RESPONSE";
	
	/** The Constant TAG_EMPTY_RESPONSE. */
	protected static final String TAG_EMPTY_RESPONSE = TAG + ".EMPTY RESPONSE";
	
	
	/** The Constant connectionTimeOutDefault. */
	public static final int connectionTimeOutDefault = Integer.valueOf(BaseContext.getContext().getString(R.string.service_connection_timeout));
	
	/** The Constant socketTimeOutDefault. */
	public static final int socketTimeOutDefault = Integer.valueOf(BaseContext.getContext().getString(R.string.service_socket_timeout));
	
	/** The Constant httpPortDefault. */
	public static final int httpPortDefault = Integer.valueOf(BaseContext.getContext().getString(R.string.service_http_port));
	
	/** The Constant httpsPortDefault. */
	public static final int httpsPortDefault = Integer.valueOf(BaseContext.getContext().getString(R.string.service_https_port));
	
	/**
	 * Send request.
	 * 
	 * @param asyncTask the async task
	 * @param requestMethod the request method
	 * @return the string
	 * @throws ConnectionException the connection exception
	 * @throws GenerateException the generate exception
	 * @throws ResponseException the response exception
	 */
	public String sendRequest(AsyncTask<?, ?, ?> asyncTask, RequestMethod requestMethod) throws ConnectionException, GenerateException, ResponseException {
		String response = null;
		
		// Checked before a client is created, so the offline path has nothing to close.
		if (!AVMApplication.getInstance().isOnline()) {
			throw new ConnectionException();
		}
		
		// A GenerateException from getStringRequest is thrown here, outside the try, so it is not
		// wrapped.
		Log.i(TAG_REQUEST, requestMethod.getStringRequest());
		
		InputStream inputStream = null;
		// The client is obtained outside the try; from here on the finally block closes it on
		// every path.
		HttpClient httpClient = getHttpClient();
		
		try {
			HttpUriRequest httpRequest = requestMethod.getHttpUriRequest();
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			
			// A cancelled task gets null and the body is never read; the finally block still
			// closes the client.
			if (asyncTask != null && asyncTask.isCancelled()) {
				return response;
			}
			
			inputStream = httpResponse.getEntity().getContent();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			StringBuilder sb = new StringBuilder();
			String line = null;
			
			while ((line = br.readLine()) != null) {
				// Cancellation is checked once per line; a partly read body is dropped and null
				// returned.
				if (asyncTask != null && asyncTask.isCancelled()) {
					return response;
				}
				// readLine strips line endings, so "a\r\nb" becomes "a\nb\n".
				sb.append(line).append("\n");
			}
			
			response = sb.toString();
			
			// The response is empty only when the body has no lines at all; one blank line gives
			// "\n".
			if (response.equals("")) {
				Log.i(TAG_RESPONSE, TAG_EMPTY_RESPONSE);
				throw new ResponseException();
			}
			
			Log.i(TAG_RESPONSE, response);
			
		} catch (Exception exception) {
			// Everything thrown in the try, including the ResponseException above, is wrapped in a
			// new ResponseException.
			throw new ResponseException(exception);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					// A failed stream close is only printed, so the client is still closed below.
					e.printStackTrace();
				}
			}
			
			close(httpClient);
		}
		
		return response;
	}
	
	/**
	 * Gets the http client.
	 * 
	 * @return the http client
	 */
	protected abstract HttpClient getHttpClient();
	
	/**
	 * Close.
	 * 
	 * @param httpClient the http client
	 */
	protected abstract void close(HttpClient httpClient);
}
