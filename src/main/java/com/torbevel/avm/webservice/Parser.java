package com.torbevel.avm.webservice;

import com.torbevel.avm.webservice.exceptions.ParsingException;

/**
 * Response parser interface
 *
 * @param <Response> type to which the response is parsed
 */
public interface Parser<Response> {

	/**
	 * Parse response and return a response object
	 * 
	 * @param responseString response string
	 * @return Response object
	 */
	Response parse(String responseString) throws ParsingException;
}
