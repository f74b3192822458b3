/*
 * Wraps Google Calendar API requests on the service object held by GoogleServiceBase, running each
 * through the base execute helper under a short operation name. Each method builds one request on
 * the calendars, calendarList or events collection and returns its parsed result. listEvents and
 * getCalendar also pass a callback that marks a 404 status or a notFound reason on the retry
 * controller as a null case. Inserts first build a trimmed copy so server-owned fields are not
 * sent.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.google.GoogleCallback.ErrorReason;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

public class CalendarService extends GoogleServiceBase<Calendar>
{
    public CalendarService(Calendar calendarService,
                           CloudCacheRetryController controller,
                           boolean bLoadCache,
                           CloudOptions options)
    {
        super(calendarService, controller, bLoadCache, options);
    }

    @Override
    protected String getName()
    {
        return "CalendarService";
    }

    // to get primary calendar, hard code as primary
    public com.google.api.services.calendar.model.Calendar getPrimaryCalendar()
    {
        return execute("getPrimaryCalendar", () -> service.calendars().get("primary").execute());
    }

    public CalendarListEntry getCalendarListEntry(String sId)
    {
        return execute("getCalendarListEntry", () -> service.calendarList().get(sId).execute());
    }

    public Event getEvent(String sEventId, String sCalendarId)
    {
        return execute("getEvent", () -> service.events().get(sEventId, sCalendarId).execute());
    }

    public CalendarList listCalendarList(String sPageToken)
    {
        // Returns at most 250 entries, hidden ones included; a null token asks for the first page,
        // and the caller passes each returned page token back to get the next one.
        return execute("getCalendarList", () -> service.calendarList().list()
                                                 .setShowHidden(true)
                                                 .setMaxResults(250)
                                                 .setPageToken(sPageToken)
                                                 .execute());
    }

    public Events listEvents(String sCalendarId,
                             String sPageToken)
    {
        // Returns at most 2500 events per page; the callback lists HTTP 404 among the controller's
        // null status codes, as getCalendar does for the notFound reason.
        return execute("listEvents", () -> service.events().list(sCalendarId)
                                            .setMaxResults(2500)
                                            .setPageToken(sPageToken)
                                            .execute(),
            controller -> controller.setNullStatusCodes(new int[] {404}));
    }

    public com.google.api.services.calendar.model.Calendar getCalendar(String sId)
    {
        return execute("getCalendar", () -> service.calendars().get(sId).execute(), controller -> controller.setNullErrorReasons(new ErrorReason[] {ErrorReason.notFound}));
    }

    public boolean hasCalendar(String sId)
    {
        com.google.api.services.calendar.model.Calendar calendar = getCalendar(sId);
        // False when getCalendar gives null, as for a notFound reason, and also when the returned
        // calendar's id differs from sId.
        return calendar != null && StringUtil.isEqual(sId, calendar.getId());
    }

    public CalendarListEntry insertCalendarListEntry(CalendarListEntry calendarListEntry)
    {
        // Only the id and user settings are sent; a null entry or a null or empty id throws
        // IllegalArgumentException before any request is made.
        CalendarListEntry finalEntry = CalendarUtil.copyCalendarListEntry(calendarListEntry);
        return execute("insertCalendarList", () -> service.calendarList().insert(finalEntry).execute());
    }

    public com.google.api.services.calendar.model.Calendar insertCalendar(CalendarListEntry calendarListEntry)
    {
        // Only the summary is carried over; the entry's id is not sent, so the new calendar gets
        // its id from the server.
        com.google.api.services.calendar.model.Calendar calendar = new com.google.api.services.calendar.model.Calendar().setSummary(calendarListEntry.getSummary());
        return execute("insertCalendar", () -> service.calendars().insert(calendar).execute());
    }

    public CalendarListEntry updateCalendarListEntry(CalendarListEntry calendarListEntry)
    {
        return execute("updateCalendarList", () -> service.calendarList().update(calendarListEntry.getId(), calendarListEntry).execute());
    }

    public void deleteCalendar(String sId)
    {
        // Goes through the calendarList collection, so it removes the sId entry from the user's
        // calendar list.
        execute("deleteCalendar", () -> service.calendarList().delete(sId).execute());
    }

    public void deleteEvent(String calendarId, String eventId)
    {
        execute("deleteEvent", () -> service.events().delete(calendarId, eventId).execute());
    }

    public Event createEvent(String calendarId, Event event) throws com.ixdaria.afc.cloud.CloudException
    {
        // Server fields are cleared on a clone rather than on the caller's event, and
        // supportsAttachments is set so the insert request accepts attachments.
        Event finalEvent = event.clone();
        CalendarUtil.clearServerFields(finalEvent);
        return execute("createEvent", () -> service.events()
                                             .insert(calendarId, finalEvent)
                                             .setSendUpdates("none") // disable "send updates" option
                                             .setSupportsAttachments(true)
                                             .execute());
    }
}
