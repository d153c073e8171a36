/*
 * Passes the raw response body through unchanged, so the parsed result is the same string, null
 * included.
 */
package com.torbevel.avm.webservice.simple;

import com.torbevel.avm.webservice.Parser;
import com.torbevel.avm.webservice.exceptions.ParsingException;

public class StringParser implements Parser<String> {

	@Override
	public String parse(String response) throws ParsingException {
		return response;
	}
}
