/*
 * Wraps GmailService.doGetLabel for one label id so the service's executor can run it. call
 * returns the fetched Label as an Object for the caller to cast.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.model.Label;

import java.io.IOException;

class
    GetLabelCall
extends RateLimitRetryHandler
{

    final GmailService  service;
    final String        labelId;

    GetLabelCall( GmailService service, String labelId )
    {
        this.service = service;
        this.labelId = labelId;
    }

    public Label
        getLabel()
            throws IOException
    {
        return service.doGetLabel( labelId );
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return getLabel();
    }
}
