/*
 * Reads an XML response into an instance of the given class with Simple XML's Persister, trimming
 * surrounding whitespace first. The one-argument constructor leaves strict mode false.
 */
package com.torbevel.avm.webservice.xml;

import com.torbevel.avm.webservice.Parser;
import com.torbevel.avm.webservice.exceptions.ParsingException;

import org.simpleframework.xml.core.Persister;

public class XmlParser<Response> implements Parser<Response> {

	private Class<Response> clazz;
	private boolean isStrict;
	
	public XmlParser(Class<Response> clazz) {
		this.clazz = clazz;
	}

	public XmlParser(Class<Response> clazz, boolean isStrict) {
		this.clazz = clazz;
		this.isStrict = isStrict;
	}

	@Override
	public Response parse(String response) throws ParsingException {
		if (response != null) {
			response = response.trim();
		}
		try {
			Persister persister = new Persister();
			return persister.read(clazz, response, isStrict);
		} catch (Exception e) {
			// The exception carries the trimmed text, or null, together with the cause.
			throw new ParsingException(e, response);
		}
	}
}
