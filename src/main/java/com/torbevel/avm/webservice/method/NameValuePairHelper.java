package com.torbevel.avm.webservice.method;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The Class NameValuePairHelper.
 */
public class NameValuePairHelper {
	
	/** The our instance. */
	private static NameValuePairHelper ourInstance = new NameValuePairHelper();

	/**
	 * Gets the single instance of NameValuePairHelper.
	 * 
	 * @return single instance of NameValuePairHelper
	 */
	public static NameValuePairHelper getInstance() {
		// Eagerly created and stateless, so a single shared instance is enough.
		return ourInstance;
	}

	/**
	 * Instantiates a new name value pair helper.
	 */
	private NameValuePairHelper() {
	}

	/**
	 * Array to name value pair. Each value is added under the name stub with '[]' appended.
	 *
	 * @param parameters the list to add the items to
	 * @param values the values to add
	 * @param nameStub the name stub
	 */
	public void arrayToNameValuePair(List<NameValuePair> parameters, String[] values, String nameStub) {
		for (String value : values) {
			// Pairs are added in order under one shared name: stub "ids" with values {"a","b"}
			// gives ids[]=a and ids[]=b. An empty array adds nothing.
			parameters.add(new BasicNameValuePair(String.format("%s[]", nameStub), value));
		}
	}
}
