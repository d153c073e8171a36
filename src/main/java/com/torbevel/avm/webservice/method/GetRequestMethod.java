/*
 * Wraps a URL as a GET request that is built on first use and cached until setUrl replaces the
 * URL. Headers added through addHeader go onto that cached request, so they are not carried over
 * after setUrl.
 */
package com.torbevel.avm.webservice.method;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * The Class GetRequestMethod.
 */
public class GetRequestMethod implements RequestMethod {

    /**
     * The url.
     */
    private String url;

    /**
     * The http get.
     */
    private HttpGet httpGet;

    /**
     * Instantiates a new gets the request method.
     *
     * @param url the url
     */
    public GetRequestMethod(String url) {
        this.url = url;
    }

    @Override
    public String getStringRequest() {
        return url;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (httpGet == null) {
            // Only spaces are percent-encoded; for example "a b" becomes "a%20b", and other
            // characters pass through unchanged.
            httpGet = new HttpGet(url.replace(" ", "%20"));
        }
        return httpGet;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        this.httpGet = null;
    }

    @Override
    public void abort() {

    }

    public void addHeader(String headerKey, String headerValue) {
        getHttpUriRequest().addHeader(headerKey, headerValue);
    }
}
