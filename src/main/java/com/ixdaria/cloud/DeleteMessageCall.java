/*
 * Wraps GmailService.doDeleteMessage for one message id so the service's executor can run it. call
 * returns null, because the delete yields no result.
 */
package com.ixdaria.cloud;

import java.io.IOException;

class
    DeleteMessageCall
extends RateLimitRetryHandler
{

    final GmailService  service;
    final String        messageId;

    DeleteMessageCall( GmailService service, String sMsgId )
    {
        this.service   = service;
        this.messageId = sMsgId;
    }

    public Void
        deleteMessage()
            throws IOException
    {
        service.doDeleteMessage( messageId );
        return null;
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return deleteMessage();
    }
}
