/*
 * Turns a JSON string into a Response subtype with Gson; the constructor used decides the mode,
 * and any failure is reported as a ParsingException that carries the input.
 */
package com.torbevel.avm.webservice.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbevel.avm.webservice.Parser;
import com.torbevel.avm.webservice.exceptions.ParsingException;
import com.torbevel.avm.webservice.json.model.response.Response;
import com.torbevel.avm.webservice.json.model.response.ResponseWrap;

/**
 * Parses a response that sits inside a ResponseWrap, or a bare one when made with its Class.
 */
public class JsonParser<T extends Response> implements Parser<T> {

    private Class<T> clazz;

    private TypeToken<ResponseWrap<T>> typeToken;

    public JsonParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonParser(TypeToken<ResponseWrap<T>> typeToken) {
        this.typeToken = typeToken;
    }

    /**
     * Null when the parser was built from a TypeToken.
     */
    protected Class<T> getClazz() {
        return clazz;
    }

    @Override
    public T parse(String data) throws ParsingException {
        try {
            // In the Class mode the text is parsed as the response itself, with no wrapper.
            if (clazz != null) {
                return new Gson().fromJson(data, clazz);
            }
            // A "null" or empty input makes Gson return null here, so the unwrap below throws and
            // is reported as a ParsingException.
            ResponseWrap<T> responseWrap = new Gson().fromJson(data, typeToken.getType());
            return responseWrap.getResponse();
        } catch (Exception e) {
            throw new ParsingException(e, data);
        }
    }

}
