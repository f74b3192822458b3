/*
 * Wraps GmailService.doDeleteLabel for one label id as a call object that the service's executor
 * runs. call returns null, because the delete yields no result.
 */
package com.ixdaria.cloud;

import java.io.IOException;

class
    DeleteLabelCall
extends RateLimitRetryHandler
{

    final GmailService  service;
    final String        labelId;

    DeleteLabelCall( GmailService service, String labelId )
    {
        this.service = service;
        this.labelId = labelId;
    }

    public Void
        deleteLabel()
            throws IOException
    {
        service.doDeleteLabel( labelId );
        return null;
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return deleteLabel();
    }
}
