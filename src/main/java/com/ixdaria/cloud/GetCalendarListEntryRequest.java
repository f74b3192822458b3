/*
 * Retry-handled task that keeps a calendar id and, when called, returns that calendar's entry from
 * the client's fetchCalendarListEntry, passing the id unchanged.
 */
package com.ixdaria.cloud;

import com.google.api.services.calendar.model.CalendarListEntry;

class GetCalendarListEntryRequest extends RateLimitRetryHandler
{
    final CalendarClient client;
    final String calendarId;

    GetCalendarListEntryRequest(CalendarClient client, String sCalendarId)
    {
        super();

        this.client = client;
        this.calendarId = sCalendarId;
    }

    @Override
    public CalendarListEntry call()
    {
        return client.fetchCalendarListEntry(calendarId);
    }
}
