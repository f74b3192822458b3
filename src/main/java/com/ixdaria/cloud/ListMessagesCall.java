/*
 * Wraps GmailService.doListMessages for one page of the whole mailbox. The value stored as labelId
 * is passed on as the page token, and call returns the ListMessagesResponse.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.model.ListMessagesResponse;

import java.io.IOException;

class
    ListMessagesCall
extends RateLimitRetryHandler
{

    final GmailService service;
    final String       labelId;

    ListMessagesCall( GmailService service, String labelId )
    {
        this.service  = service;
        this.labelId = labelId;
    }

    public ListMessagesResponse
        listMessages()
            throws IOException
    {
        return service.doListMessages( labelId );
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return listMessages();
    }
}
