/*
 * Wraps GmailService.doListHistory for one page of mailbox history. The page token selects the
 * page, and startHistoryId sets the point from which changes are listed. call returns the
 * ListHistoryResponse as an Object for GmailService.listHistory to cast.
 */
package com.ixdaria.cloud;

import com.google.api.services.gmail.model.ListHistoryResponse;

import java.io.IOException;
import java.math.BigInteger;

class
    ListHistoryCall
extends RateLimitRetryHandler
{

    final GmailService      service;
    final String            pageToken;
    final BigInteger        startHistoryId;

    ListHistoryCall( GmailService service, String pageToken, BigInteger startHistoryId )
    {
        this.service        = service;
        this.pageToken      = pageToken;
        this.startHistoryId = startHistoryId;
    }

    public ListHistoryResponse
        listHistory()
            throws IOException
    {
        return service.doListHistory( pageToken, startHistoryId );
    }

    @Override
    public Object
        call()
            throws IOException
    {
        return listHistory();
    }
}
