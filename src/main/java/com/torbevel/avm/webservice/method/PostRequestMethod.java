/*
 * Builds a form-encoded POST from a URL and a list of name-value pairs, encoded as UTF-8. The
 * HttpPost is created on the first getHttpUriRequest call and cached, so headers from addHeader
 * and a later abort apply to that same object. setUrl drops it, and the next call rebuilds it.
 */
package com.torbevel.avm.webservice.method;

import com.google.common.base.Joiner;
import com.torbevel.avm.webservice.exceptions.GenerateException;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;

/**
 * The Class PostRequestMethod.
 */
public class PostRequestMethod implements RequestMethod {

	/** The url. */
	private String url;
	
	/** The parameters. */
	private final List<NameValuePair> parameters;
	
	/** The http post. */
	private HttpPost httpPost;
	
	/**
	 * Instantiates a new post request method.
	 * 
	 * @param url the url
	 * @param parameters the parameters
	 */
	public PostRequestMethod(String url, List<NameValuePair> parameters) {
		this.url = url;
		this.parameters = parameters;
	}
	
	@Override
	public String getStringRequest() {
		return String.format("Url: %s\n%s", url, Joiner.on(",").join(parameters.iterator()));
	}
	
	@Override
	public HttpPost getHttpUriRequest() throws GenerateException {
		try {
			if (httpPost == null) {
				httpPost = new HttpPost(url);
				// The parameter list is read only at build time, so later changes to it are not
				// reflected until setUrl forces a rebuild.
				httpPost.setEntity(new UrlEncodedFormEntity(parameters, HTTP.UTF_8));
			}
			return httpPost;
		} catch (Exception e) {
			throw new GenerateException(e);
		}
	}
	
	@Override
	public void setUrl(String url) {
		this.url = url;
		this.httpPost = null;
	}
	
	/**
	 * Builds the post first if needed, so this can throw GenerateException. The header then stays
	 * on the cached post until setUrl discards it.
	 */
	public void addHeader(String headerKey, String headerValue) throws GenerateException {
		getHttpUriRequest().addHeader(headerKey, headerValue);
	}
	
	@Override
	public void abort() {
		if (httpPost != null) {
			httpPost.abort();
		}
	}
}
