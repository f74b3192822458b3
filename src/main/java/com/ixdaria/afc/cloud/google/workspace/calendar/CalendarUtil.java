/*
 * Static helpers for the calendar code: copying a calendar list entry down to its user settings,
 * stripping server-owned fields from an event before upload, deriving a one-day range or original
 * date from an event instance, and building display strings. The methods keep no state.
 * clearServerFields changes its argument in place, while the others return new values.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

import com.ixdaria.afc.util.FileUtil;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.ConferenceData;
import com.google.api.services.calendar.model.ConferenceRequestStatus;
import com.google.api.services.calendar.model.CreateConferenceRequest;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventAttachment;
import com.google.api.services.calendar.model.EventAttendee;
import com.google.api.services.calendar.model.EventDateTime;

import java.time.LocalDate;
import java.util.List;

public class CalendarUtil
{
    // copy of the entry with its id and user settings only
    public static CalendarListEntry copyCalendarListEntry(CalendarListEntry entry)
    {
        // Both checks run before anything is copied, so a bad entry fails here instead of turning
        // into a request without an id.
        if (entry == null)
        {
            throw new IllegalArgumentException("CalendarListEntry cannot be null");
        }
        String sId = entry.getId();
        if (sId == null || sId.isEmpty())
        {
            throw new IllegalArgumentException("CalendarListEntry ID cannot be null or empty");
        }

        // Built from scratch, so fields outside this list, such as summary or access role, are
        // left unset in the copy.
        CalendarListEntry result = new CalendarListEntry();
        result.setId(sId);
        result.setBackgroundColor(entry.getBackgroundColor());
        result.setColorId(entry.getColorId());
        result.setDefaultReminders(entry.getDefaultReminders());
        result.setForegroundColor(entry.getForegroundColor());
        result.setHidden(entry.getHidden());
        result.setNotificationSettings(entry.getNotificationSettings());
        result.setSelected(entry.getSelected());
        result.setSummaryOverride(entry.getSummaryOverride());
        return result;
    }

    // [Start, End] is the one day range of an event
    public static EventDateTime[] getOneDayRange(Event occurrence)
    {
        EventDateTime start = new EventDateTime();
        EventDateTime end = new EventDateTime();
        // The event must carry an original start time, which is set on instances of recurring
        // events; a null value throws NullPointerException on the next line.
        EventDateTime occurrenceStart = occurrence.getOriginalStartTime();
        DateTime dateTime = occurrenceStart.getDateTime();
        DateTime date = occurrenceStart.getDate();
        if (dateTime != null)
        {
            start.setDateTime(dateTime);
            // 24 * 3600 * 1000 = 86,400,000 ms fits in an int, so the end is exactly 24 hours
            // after the start instant.
            end.setDateTime(new DateTime(dateTime.getValue() + 24 * 3600 * 1000));
        }
        else if (date != null)
        {
            start.setDate(date);
            // A date-only DateTime prints as yyyy-MM-dd, which LocalDate parses; plusDays rolls
            // over month and year ends, so the last day of a month ends on the first day of the
            // next.
            LocalDate localDate = LocalDate.parse(date.toString());
            localDate = localDate.plusDays(1);
            end.setDate(new DateTime(localDate.toString()));
        }
        // When neither date nor dateTime is set, both returned objects stay empty.
        return new EventDateTime[] {start, end};
    }

    // build the title of a canceled event
    public static String buildCancelledTitle(String sOriginalStart, String sTitle)
    {
        // For example, ("X", "Standup") gives "Cancelled: X - Standup"; a null argument appears as
        // the text null.
        return "Cancelled: " + sOriginalStart + " - " + sTitle;
    }

    // clear server generated or read-only fields for clone or upload
    public static void clearServerFields(Event event)
    {
        // Mutates the given event and its nested attachments, attendees and conference request in
        // place, so callers pass a clone when the source must stay intact, as createEvent does.
        event.setId(null);
        event.setICalUID(null);
        Event.Creator creator = event.getCreator();
        if (creator != null)
        {
            creator.setSelf(null);
        }

        List<EventAttachment> liAttachment = event.getAttachments();
        if (liAttachment != null)
        {
            for (EventAttachment attachment : liAttachment)
            {
                attachment.setFileId(null);
            }
        }

        List<EventAttendee> liAttendee = event.getAttendees();
        if (liAttendee != null)
        {
            for (EventAttendee attendee : liAttendee)
            {
                attendee.setOrganizer(null);
                attendee.setSelf(null);
            }
        }

        ConferenceData conferenceData = event.getConferenceData();
        if (conferenceData != null)
        {
            CreateConferenceRequest conferenceRequest = conferenceData.getCreateRequest();
            if (conferenceRequest != null)
            {
                ConferenceRequestStatus status = conferenceRequest.getStatus();
                if (status != null)
                {
                    status.setStatusCode(null);
                }
            }
        }

        // Top-level fields set by the server are cleared last, which also drops the creator whose
        // self flag was cleared above.
        event.setCreated(null);
        event.setCreator(null);
        event.setHangoutLink(null);
        event.setHtmlLink(null);
        event.setLocked(null);
        event.setOrganizer(null);
        event.setUpdated(null);
    }

    // get the original start date of an event occurrence
    public static String getOriginalDate(Event event)
    {
        if (event == null)
        {
            throw new IllegalArgumentException("Event cannot be null");
        }
        EventDateTime occurrenceStart = event.getOriginalStartTime();
        // An all-day occurrence yields its date string and a timed one its date-time string; a
        // missing original start time throws NullPointerException.
        return (occurrenceStart.getDate() != null ? occurrenceStart.getDate() : occurrenceStart.getDateTime()).toString();
    }

    // get event title, or "(no title)" if it has none
    public static String getTitle(Event event)
    {
        if (event == null)
        {
            throw new IllegalArgumentException("Event cannot be null");
        }
        String sResult = event.getSummary();
        // An empty summary gets the placeholder too, not only a null one.
        return sResult != null && !sResult.isEmpty() ? sResult : "(no title)";
    }

    // name of the parent folder of the given path
    public static String getFolderName(String sCalTargetPath)
    {
        String sFolderPath = FileUtil.getParent(sCalTargetPath);
        return FileUtil.getName(sFolderPath);
    }
}
