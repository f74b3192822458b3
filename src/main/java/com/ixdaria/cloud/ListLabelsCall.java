/*
 * Wraps GmailService.doGetAllLabels so the service's executor can run it. call returns the raw
 * List of labels for the caller to cast.
 */
package com.ixdaria.cloud;

import java.io.IOException;
import java.util.List;

class
    ListLabelsCall
extends RateLimitRetryHandler
{

    final GmailService service;

    ListLabelsCall( GmailService service )
    {
        this.service = service;
    }

    public List
        getLabels()
            throws IOException
    {
        return service.doGetAllLabels();
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return getLabels();
    }
}
