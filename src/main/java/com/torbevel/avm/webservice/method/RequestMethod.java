package com.torbevel.avm.webservice.method;

import com.torbevel.avm.webservice.exceptions.GenerateException;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * The Interface RequestMethod.
 */
public interface RequestMethod {

	/**
	 * Gets the string request.
	 * 
	 * @return the string request
	 */
	String getStringRequest() throws GenerateException;
	
	/**
	 * Gets the http uri request.
	 * 
	 * @return the http uri request
	 * @throws GenerateException the generate exception
	 */
	HttpUriRequest getHttpUriRequest() throws GenerateException;
	
	/**
	 * Sets the url.
	 * 
	 * @param url the new url
	 */
	void setUrl(String url);
	
	/**
	 * Abort.
	 */
	void abort();
}
