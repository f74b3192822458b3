/*
 * Retry-handled task that keeps an event id and a calendar id; call passes them in that order to
 * the client's removeEvent and returns Void.
 */
package com.ixdaria.cloud;

class DeleteEventRequest extends RateLimitRetryHandler
{
    final CalendarClient client;
    final String eventId;
    final String calendarId;

    DeleteEventRequest(CalendarClient client, String sEventId, String sCalendarId)
    {
        super();

        this.client = client;
        this.eventId = sEventId;
        this.calendarId = sCalendarId;
    }

    @Override
    public Void call()
    {
        return client.removeEvent(eventId, calendarId);
    }
}
