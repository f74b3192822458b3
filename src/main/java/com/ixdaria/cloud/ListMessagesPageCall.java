/*
 * Wraps GmailService.doListMessagesByLabel for one page of messages carrying a single label. Both
 * the label id and the page token are kept, so each page is its own call object run by the
 * executor.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.model.ListMessagesResponse;

import java.io.IOException;

class
    ListMessagesPageCall
extends RateLimitRetryHandler
{

    final GmailService  service;
    final String        labelId;
    final String        pageToken;

    ListMessagesPageCall( GmailService service, String lid, String pageToken )
    {
        this.service   = service;
        this.labelId   = lid;
        this.pageToken = pageToken;
    }

    public ListMessagesResponse
        listMessages()
            throws IOException
    {
        return service.doListMessagesByLabel( labelId, pageToken );
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return listMessages();
    }
}
