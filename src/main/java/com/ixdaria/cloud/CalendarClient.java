/*
 * Wraps a Calendar API client so that each public call runs under the retry controller. The public
 * method builds a small request object and passes it, with a method name, to apiExecutor.execute.
 * That object calls back into the matching package-private fetch or remove method, which issues
 * the API call. There, checked exceptions from the API are rethrown unchecked so the retry
 * controller sees the original failure. The public method wraps whatever finally escapes in a
 * CloudException tagged with the method name.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.RetryController;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;
import com.ixdaria.afc.cloud.CloudException;

public class CalendarClient
{
    private Calendar calendar;
    private final RetryController apiExecutor;
    private final boolean globalExponentialBackoff;

    public CalendarClient(Calendar calendar, RetryController apiExecutor, boolean isExponentialBackoff)
    {
        this.calendar = calendar;
        this.apiExecutor = apiExecutor;
        this.globalExponentialBackoff = isExponentialBackoff;
    }

    // return the user's primary calendar
    public com.google.api.services.calendar.model.Calendar getPrimaryCalendar() throws CloudException
    {
        final String METHOD_NAME = "Calendar.getPrimaryCalendar";

        try
        {
            // The result comes back as Object and is cast. The message has no space after the
            // bracket, so it reads "[Calendar.getPrimaryCalendar]" followed directly by the
            // exception text.
            return (com.google.api.services.calendar.model.Calendar)apiExecutor.execute(METHOD_NAME, new GetPrimaryCalendarRequest(this));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + METHOD_NAME + "]" + e, e);
        }
    }

    final com.google.api.services.calendar.model.Calendar fetchPrimaryCalendar()
    {
        try
        {
            // The calendar id "primary" selects the authorised user's primary calendar in the
            // Calendar API.
            return calendar.calendars().get("primary").execute();
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }

    public CalendarListEntry getCalendarListEntry(String sCalendarId) throws CloudException
    {
        final String METHOD_NAME = "Calendar.getCalendarListEntry";

        try
        {
            return (CalendarListEntry)apiExecutor.execute(METHOD_NAME, new GetCalendarListEntryRequest(this, sCalendarId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + METHOD_NAME + "]" + e, e);
        }
    }

    final CalendarListEntry fetchCalendarListEntry(String sCalendarId)
    {
        try
        {
            // Reads the entry from the user's calendar list, which holds per-user settings for
            // that calendar rather than the calendar resource itself.
            return calendar.calendarList().get(sCalendarId).execute();
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }

    // Get event from a calendar
    public Event getEvent(String sCalendarId, String sEventId) throws CloudException
    {
        final String METHOD_NAME = "Calendar.getEvent";

        try
        {
            return (Event)apiExecutor.execute(METHOD_NAME, new GetEventRequest(this, sCalendarId, sEventId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + METHOD_NAME + "]" + e, e);
        }
    }

    final Event fetchEvent(String sCalendarId, String sEventId)
    {
        try
        {
            return calendar.events().get(sCalendarId, sEventId).execute();
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }


    /**
     * Unlike the read methods above, this declares no checked exception; the CloudException is
     * rethrown unchecked, so callers still receive it.
     */
    public CalendarList getCalendarList(String sPageToken)
    {
        final String METHOD_NAME = "Calendar.getCalendarList";

        try
        {
            return (CalendarList)apiExecutor.execute(METHOD_NAME, new GetCalendarListRequest(this, sPageToken));
        }
        catch (Throwable e)
        {
            throw sneakyThrow(new CloudException("[" + METHOD_NAME + "]" + e, e));
        }
    }

    final CalendarList fetchCalendarList(String sPageToken)
    {
        try
        {
            // Only one page is fetched per call; to continue, the caller passes in the next page
            // token from the previous result.
            return calendar.calendarList().list().setPageToken(sPageToken).execute();
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }

    public Events listEvents(String sCalendarId, String sPageToken)
    {
        final String METHOD_NAME = "Calendar.listEvents";

        try
        {
            return (Events)apiExecutor.execute(METHOD_NAME, new CalendarEventsTask(this, sCalendarId, sPageToken));
        }
        catch (Throwable e)
        {
            throw sneakyThrow(new CloudException("[" + METHOD_NAME + "]" + e, e));
        }
    }

    final Events fetchEvents(String sCalendarId, String sPageToken)
    {
        try
        {
            // Paging works as in fetchCalendarList, but over the events of one calendar.
            return calendar.events().list(sCalendarId).setPageToken(sPageToken).execute();
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }

    public Void deleteCalendar(String sCalendarId) throws CloudException
    {
        final String METHOD_NAME = "Calendar.deleteCalendar";

        try
        {
            return (Void)apiExecutor.execute(METHOD_NAME, new DeleteCalendarRequest(this, sCalendarId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + METHOD_NAME + "]" + e, e);
        }
    }

    final Void removeCalendar(String sCalendarId)
    {
        try
        {
            // Deletes through calendarList, which removes the calendar from the user's list rather
            // than deleting the calendar resource.
            return calendar.calendarList().delete(sCalendarId).execute();
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }

    public Void deleteEvent(String sCalendarId, String sEventId) throws CloudException
    {
        final String METHOD_NAME = "Calendar.deleteEvent";

        try
        {
            // DeleteEventRequest takes the event id first, and removeEvent puts the calendar id
            // first again for events().delete, so the argument order must match at each step.
            return (Void)apiExecutor.execute(METHOD_NAME, new DeleteEventRequest(this, sEventId, sCalendarId));
        }
        catch (Throwable e)
        {
            throw new CloudException("[" + METHOD_NAME + "]" + e, e);
        }
    }

    final Void removeEvent(String sEventId, String sCalendarId)
    {
        try
        {
            return calendar.events().delete(sCalendarId, sEventId).execute();
        }
        catch (Exception e)
        {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
