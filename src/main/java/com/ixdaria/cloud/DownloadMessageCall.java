/*
 * Wraps GmailService.doDownloadMessage for one message id so the service's executor can run it.
 * call returns the unparsed response stream, which the caller reads and closes.
 */
package com.ixdaria.cloud;

import java.io.IOException;
import java.io.InputStream;

class
    DownloadMessageCall
extends RateLimitRetryHandler
{

    final GmailService  service;
    final String        messageId;

    DownloadMessageCall( GmailService service, String messageId )
    {
        this.service   = service;
        this.messageId = messageId;
    }

    public InputStream
        downloadMessage()
            throws IOException
    {
        return service.doDownloadMessage( messageId );
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return downloadMessage();
    }
}
