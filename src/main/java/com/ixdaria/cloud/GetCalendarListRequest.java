/*
 * Retry-handled task that keeps a page token and, when called, returns the matching calendar list
 * page from the client's fetchCalendarList.
 */
package com.ixdaria.cloud;

import com.google.api.services.calendar.model.CalendarList;

class GetCalendarListRequest extends RateLimitRetryHandler
{
    final CalendarClient client;
    final String pageToken;

    GetCalendarListRequest(CalendarClient client, String sNextPageToken)
    {
        super();

        this.client = client;
        this.pageToken = sNextPageToken;
    }

    @Override
    public CalendarList call()
    {
        return client.fetchCalendarList(pageToken);
    }
}
