/*
 * Serializes one request object to XML with Simple XML's Persister and caches the text, so later
 * generate calls return the same string without serializing again. Any serialization failure is
 * wrapped in GenerateException.
 */
package com.torbevel.avm.webservice.xml;

import com.torbevel.avm.webservice.Generator;
import com.torbevel.avm.webservice.exceptions.GenerateException;

import java.io.StringWriter;
import java.io.Writer;

import org.simpleframework.xml.core.Persister;

public class XmlGenerator<Request> implements Generator {
	
	private String generateRequest;
	private Request request;
	
	public XmlGenerator(Request request) {
		this.request = request;
	}

	@Override
	public String generate() throws GenerateException {
		// A failed attempt leaves the cache null, so the next call tries again.
		if(generateRequest == null)
		{
			try {
				Writer writer = new StringWriter();
				Persister persister = new Persister();
				persister.write(request, writer);
				generateRequest = writer.toString();
			} catch (Exception e) {
				throw new GenerateException(e);
			}
		}
		return generateRequest;
	}

}
