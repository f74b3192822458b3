/*
 * Retry-handled task that keeps a calendar id and an event id and, when called, returns the event
 * that the client's fetchEvent reads for that pair.
 */
package com.ixdaria.cloud;

import com.google.api.services.calendar.model.Event;

class GetEventRequest extends RateLimitRetryHandler
{
    final CalendarClient client;
    final String calendarId;
    final String eventId;

    GetEventRequest(CalendarClient client, String sCalendarId, String sEventId)
    {
        super();

        this.client = client;
        this.calendarId = sCalendarId;
        this.eventId = sEventId;
    }

    @Override
    public Event call()
    {
        return client.fetchEvent(calendarId, eventId);
    }
}
