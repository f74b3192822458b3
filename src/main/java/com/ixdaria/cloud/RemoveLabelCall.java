/*
 * Wraps GmailService.doRemoveLabelFromMessage for one label and one message so the executor can
 * run it. call returns null, because the modify result is not used.
 */
package com.ixdaria.cloud;

import java.io.IOException;

class
    RemoveLabelCall
extends RateLimitRetryHandler
{

    final GmailService  service;
    final String        labelId;
    final String        messageId;

    RemoveLabelCall( GmailService service, String labelId, String messageId )
    {
        this.service   = service;
        this.labelId   = labelId;
        this.messageId = messageId;
    }

    public Void
        removeLabel()
            throws IOException
    {
        service.doRemoveLabelFromMessage( labelId, messageId );
        return null;
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return removeLabel();
    }
}
