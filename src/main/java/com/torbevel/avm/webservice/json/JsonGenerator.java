/*
 * Serializes a Request to JSON with Gson, wrapped in a RequestWrap, and caches the text: the first
 * generate call builds it and later calls return the same string, even if the Request has changed
 * since.
 */
package com.torbevel.avm.webservice.json;

import com.google.gson.Gson;
import com.torbevel.avm.webservice.Generator;
import com.torbevel.avm.webservice.exceptions.GenerateException;
import com.torbevel.avm.webservice.json.model.request.Request;
import com.torbevel.avm.webservice.json.model.request.RequestWrap;

public class JsonGenerator implements Generator {

    private String generateRequest;

    private Request request;

    public JsonGenerator(Request request) {
        this.request = request;
    }

    @Override
    public String generate() throws GenerateException {
        try {
            if (generateRequest == null) {
                RequestWrap requestWrap = new RequestWrap();
                requestWrap.setRequest(request);
                generateRequest = new Gson().toJson(requestWrap);
            }
        } catch (Exception e) {
            // A serialization failure surfaces as GenerateException with the cause attached, and
            // nothing is cached.
            throw new GenerateException(e);
        }
        return generateRequest;
    }

}
