/*
 * Wraps GmailService.doGetMessage for one message id so the service's executor can run it. call
 * returns the Message in metadata format as an Object for the caller to cast.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.model.Message;

import java.io.IOException;

class
    GetMessageCall
extends RateLimitRetryHandler
{

    final GmailService  service;
    final String        messageId;

    GetMessageCall( GmailService service, String messageId )
    {
        this.service   = service;
        this.messageId = messageId;
    }

    public Message
        getMessage()
            throws IOException
    {
        return service.doGetMessage( messageId );
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return getMessage();
    }
}
