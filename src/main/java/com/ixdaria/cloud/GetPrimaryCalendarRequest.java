/*
 * Retry-handled task without arguments that returns the user's primary calendar through the
 * client's fetchPrimaryCalendar.
 */
package com.ixdaria.cloud;

class GetPrimaryCalendarRequest extends RateLimitRetryHandler
{
    final CalendarClient client;

    GetPrimaryCalendarRequest(CalendarClient client)
    {
        super();

        this.client = client;
    }

    @Override
    public com.google.api.services.calendar.model.Calendar call()
    {
        return client.fetchPrimaryCalendar();
    }
}
