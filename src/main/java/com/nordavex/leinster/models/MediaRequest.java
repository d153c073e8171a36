/*
 * Request whose only field is a Media object created in the constructor.
 */
package com.nordavex.leinster.models;

import com.torbevel.avm.webservice.json.model.request.Request;

public class MediaRequest extends Request {

    private Media media;

    public MediaRequest() {
        super();
        media = new Media();
    }
}
