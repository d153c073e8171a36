/*
 * Builds a POST request whose body is the JSON text produced by the given generator, sent as UTF-8
 * with the JSON MIME type. The HttpPost is created on the first getHttpUriRequest call and cached.
 * setUrl drops it, so the next call rebuilds it and regenerates the JSON. abort acts only on a
 * post that has already been built.
 */
package com.torbevel.avm.webservice.json.method;

import com.torbevel.avm.webservice.MimeType;
import com.torbevel.avm.webservice.exceptions.GenerateException;
import com.torbevel.avm.webservice.json.JsonGenerator;
import com.torbevel.avm.webservice.method.RequestMethod;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

/**
 * The Class JsonRequestMethod.
 */
public class JsonRequestMethod implements RequestMethod {
    
    /** The url. */
    private String url;
    
    /** The json source. */
    private final JsonGenerator jsonGenerator;
    
    /** The http post. */
    private HttpPost httpPost;
    
    public JsonRequestMethod(String url, JsonGenerator jsonGenerator) {
        this.url = url;
        this.jsonGenerator = jsonGenerator;
    }
    
    @Override
    public String getStringRequest() throws GenerateException {
        // Calls the generator again, so the logged text comes from a separate generate call rather
        // than from the body held in the cached post.
        return String.format("Url: %s\n%s", url, jsonGenerator.generate());
    }
    
    @Override
    public HttpUriRequest getHttpUriRequest() throws GenerateException {
        // Building and caching happen under a lock on the current url object. Any failure,
        // including one from the generator or from creating the entity, is rethrown wrapped in
        // GenerateException.
        synchronized (url) {
            try {
                if (httpPost == null) {
                    httpPost = new HttpPost(url);
                    StringEntity stringEntity = new StringEntity(jsonGenerator.generate(), HTTP.UTF_8);
                    stringEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, MimeType.json.getType()));
                    httpPost.setEntity(stringEntity);
                }
                return httpPost;
            } catch (Exception e) {
                throw new GenerateException(e);
            }
        }
    }
    
    @Override
    public void setUrl(String url) {
        this.url = url;
        // Clearing the cached post makes the next getHttpUriRequest build a fresh request for the
        // new url.
        this.httpPost = null;
    }
    
    @Override
    public void abort() {
        if (httpPost != null) {
            httpPost.abort();
        }
    }
}
