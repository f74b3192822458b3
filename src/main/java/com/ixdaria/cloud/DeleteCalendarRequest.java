/*
 * Retry-handled task that keeps a calendar id and, when called, has the client remove that
 * calendar, returning its Void result.
 */
package com.ixdaria.cloud;

class DeleteCalendarRequest extends RateLimitRetryHandler
{
    final CalendarClient client;
    final String calendarId;

    DeleteCalendarRequest(CalendarClient client, String sCalendarId)
    {
        super();

        this.client = client;
        this.calendarId = sCalendarId;
    }

    @Override
    public Void call()
    {
        return client.removeCalendar(calendarId);
    }
}
