/*
 * Converts backed-up Google Calendar calendars and events into iCalendar objects with the biweekly
 * library and writes one .ics file per calendar into an output directory. A calendar must be added
 * with addCalendar before its events, because addEvent looks the calendar up by its Google ID and
 * fails without it. Each event is parsed from JSON into a VEvent. A recurring series is remembered
 * by calendar and event ID so that later cancelled instances can be added to it as exception
 * dates, so the series must be added before them. writeCalendars serializes everything collected
 * once all events are in.
 */
package com.ixdaria.obx.core.restore.googleworkspace.calendar;

import biweekly.Biweekly;
import biweekly.ICalDataType;
import biweekly.ICalVersion;
import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.component.VTimezone;
import biweekly.io.ParseContext;
import biweekly.io.TimezoneAssignment;
import biweekly.io.scribe.property.RecurrenceRuleScribe;
import biweekly.parameter.ICalParameters;
import biweekly.property.Attachment;
import biweekly.property.Attendee;
import biweekly.property.CalendarScale;
import biweekly.property.Classification;
import biweekly.property.Color;
import biweekly.property.Conference;
import biweekly.property.Created;
import biweekly.property.DateEnd;
import biweekly.property.DateOrDateTimeProperty;
import biweekly.property.DateStart;
import biweekly.property.DateTimeStamp;
import biweekly.property.Description;
import biweekly.property.ExceptionDates;
import biweekly.property.LastModified;
import biweekly.property.Location;
import biweekly.property.Organizer;
import biweekly.property.RecurrenceId;
import biweekly.property.RecurrenceRule;
import biweekly.property.Sequence;
import biweekly.property.Status;
import biweekly.property.Summary;
import biweekly.property.Transparency;
import biweekly.property.Uid;
import biweekly.property.Url;
import biweekly.util.ICalDate;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cloud.GoogleApiUtil;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Calendar;
import com.google.api.services.calendar.model.ConferenceData;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventAttachment;
import com.google.api.services.calendar.model.EventAttendee;
import com.google.api.services.calendar.model.EventDateTime;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * ICalExporter is used to export calendars to ICS format
 */
public class ICalExporter
{
    /**
     * Directory the .ics files are created in; each file name comes from its calendar's name.
     */
    private final File                  outputDir;
    /**
     * One ICalendar per Google calendar ID, filled by addCalendar and read by addEvent and
     * writeCalendars.
     */
    private final Map<String, ICalendar> calendars       = new HashMap<>();
    /**
     * Main series events keyed as calendarId|eventId, so one event ID in two calendars stays
     * apart; for example, calendar c1 and event e9 give the key c1|e9.
     */
    private final Map<String, VEvent>   recurringEvents  = new HashMap<>();

    public ICalExporter(File outputDir)
    {
        this.outputDir = outputDir;
    }

    /**
     * Lets callers add each calendar only once, before its events.
     */
    public boolean hasCalendar(String calendarId)
    {
        return calendars.containsKey(calendarId);
    }

    public void addCalendar(BackupFile calendarFile)
    {
        // The calendar's JSON is stored in the backup file's getExMailBCCs field and parsed as a
        // Calendar; adding the same ID again replaces the earlier ICalendar and the events already
        // in it.
        Calendar calendar = GoogleApiUtil.parseJsonObject(calendarFile.getExMailBCCs(), Calendar.class);
        ICalendar ical = toICalendar(calendar);
        calendars.put(calendar.getId(), ical);
    }

    public void addEvent(String calendarId, InputStream eventInputStream) throws RecurringEventMissingException
    {
        ICalendar ical = calendars.get(calendarId);
        if (ical == null)
        {
            // An unknown calendar fails with an unchecked exception, not with
            // RecurringEventMissingException.
            throw new RuntimeException("Calendar not found: " + calendarId);
        }
        // A null VEvent means the event was a cancelled instance folded into its series as an
        // exception date, so nothing is added.
        VEvent event = toVEvent(calendarId, eventInputStream, ical);
        if (event == null) {
            return;
        }
        ical.addEvent(event);
    }

    /**
     * SneakyThrows lets IO exceptions escape without a throws clause.
     */
    @SneakyThrows
    public void writeCalendars()
    {
        for (ICalendar c : calendars.values())
        {
            // The file name is the first calendar name, set from the summary in toICalendar, with
            // unsafe characters removed and .ics appended.
            String name = c.getNames().get(0).getValue();
            String iCSName = CloudStorage.removeUnsafeChars(name) + ".ics";
            File icsFile = new File(outputDir, iCSName);
            // The file is written as UTF-8 and closed by try-with-resources even if writing fails.
            try (Writer w = new OutputStreamWriter(new FileOutputStream(icsFile), StandardCharsets.UTF_8))
            {
                Biweekly.write(c).go(w);
            }
        }
    }

    /**
     * Builds an empty iCalendar 2.0 Gregorian calendar with method PUBLISH, named and described
     * from the Google calendar.
     */
    private static ICalendar toICalendar(Calendar calendar)
    {
        ICalendar ical = new ICalendar();
        ICalVersion newVersionV20 = ICalVersion.V2_0;
        ical.setCalendarScale(CalendarScale.gregorian());
        ical.setVersion(newVersionV20);
        ical.setName(calendar.getSummary());
        ical.setDescription(calendar.getDescription());
        ical.setMethod("PUBLISH");
        // Java's TimeZone returns GMT for an ID it does not know, so an unrecognised zone becomes
        // a GMT default instead of failing.
        TimeZone timeZone = TimeZone.getTimeZone(calendar.getTimeZone());
        // This zone is the default for every date-time property that setTimezone2 does not give
        // its own zone.
        TimezoneAssignment tz = TimezoneAssignment.download(timeZone, true);
        ical.getTimezoneInfo().setDefaultTimezone(tz);
        return ical;
    }

    private static ICalDate toICalDate(EventDateTime eventDate)
    {
        // Returns a date-time value when the Google value has a time, a date-only value for an
        // all-day date, and null when the argument or both of its fields are missing.
        if (eventDate == null)
            return null;
        DateTime dateTime = eventDate.getDateTime();
        if (dateTime != null)
            return new ICalDate(new Date(dateTime.getValue()), true);
        dateTime = eventDate.getDate();
        if (dateTime != null)
            return new ICalDate(new Date(dateTime.getValue()), false);
        return null;
    }

    /**
     * Parses one Google event JSON and maps each present field to its iCalendar property; absent
     * fields are left out.
     */
    @SneakyThrows
    private VEvent toVEvent(String calendarId, InputStream eventInputStream, ICalendar template)
    {
        Event rEvent = GoogleApiUtil.parseJsonStream(eventInputStream, Event.class);
        VEvent vEvent = new VEvent();
        String id = rEvent.getId(); // The event's unique identifier
        String status = rEvent.getStatus(); // Status of the event
        String htmlLink = rEvent.getHtmlLink(); // Link to the event on Google Calendar
        DateTime created = rEvent.getCreated(); // Creation date
        DateTime updated = rEvent.getUpdated(); // Last moded date
        String summary = rEvent.getSummary(); // Summary/Title of the event
        String description = rEvent.getDescription(); // Event's description
        String location = rEvent.getLocation(); // Location of the event
        String colorId = rEvent.getColorId(); // Color ID for the event
        Event.Organizer organizer = rEvent.getOrganizer(); // Organizer of the event
        EventDateTime start = rEvent.getStart(); // Start date(time) of the event
        EventDateTime end = rEvent.getEnd(); // End date(time) of the event
        List<String> recurrence = rEvent.getRecurrence(); // Recurrence rule of the event
        String transparency = rEvent.getTransparency(); // Availability of the event. Either opaque (busy) or transparent (available)
        String visibility = rEvent.getVisibility(); // Visibility of the event
        String iCalUID = rEvent.getICalUID(); // iCalendar UID of the event
        Integer sequence = rEvent.getSequence(); // Sequence number of the event
        List<EventAttendee> attendees = rEvent.getAttendees(); // List of event attendees
        ConferenceData conferenceData = rEvent.getConferenceData();
        List<EventAttachment> attachments = rEvent.getAttachments(); // List of attachments

        String recurringEventId = rEvent.getRecurringEventId();
        // Instances and exceptions of a series carry the ID of the series' main event.
        if (recurringEventId != null) { // Then this is a instance or exception
            boolean isCancelled = "cancelled".equalsIgnoreCase(rEvent.getStatus());
            EventDateTime time = rEvent.getOriginalStartTime();
            ICalDate recurrenceId = toICalDate(time);
            // A cancelled instance is not exported as an event. Its original start becomes an
            // EXDATE on the stored series event, which must already have been converted; otherwise
            // RecurringEventMissingException is thrown with the calendar's first name and the
            // series ID.
            if (isCancelled) {
                // Adds instance or exception to the set of exceptions of the recurring event
                ExceptionDates exceptions = new ExceptionDates();
                // ICS files adds and EXDATE for each instance that was cancelled
                if (recurrenceId != null) {
                    exceptions.getValues().add(recurrenceId);
                }
                VEvent recurringEvent = recurringEvents.get(calendarId + '|' + recurringEventId);
                if (recurringEvent == null) {
                    throw new RecurringEventMissingException(template.getNames().get(0).getValue(), recurringEventId);
                }
                recurringEvent.addExceptionDates(exceptions);
                return null;
            } else if (time != null) {
                // A changed instance keeps its own VEvent, tied to its slot in the series by a
                // RECURRENCE-ID taken from the original start time.
                if (recurrenceId != null) {
                    // set recurrenceId for an instance or exception
                    RecurrenceId recurrenceIdProp = new RecurrenceId(recurrenceId);
                    vEvent.setProperty(RecurrenceId.class, recurrenceIdProp);
                }
            }
        }
        // The Google event ID is the first UID; an iCalUID set further down replaces it, because
        // setProperty keeps one value per property class.
        if (id != null) {
            Uid uid = new Uid(id);
            vEvent.setProperty(Uid.class, uid);
        }

        if (status != null) {
            Status s = new Status(status);
            vEvent.setProperty(Status.class, s);
        }

        if (htmlLink != null) {
            Url url = new Url(htmlLink);
            vEvent.setProperty(Url.class, url);
        }

        if (created != null) {
            Created c = new Created(new Date(created.getValue()));
            vEvent.setProperty(Created.class, c);
        }

        if (updated != null) {
            LastModified l = new LastModified(new Date(updated.getValue()));
            vEvent.setProperty(LastModified.class, l);
        }

        if (summary != null) {
            Summary s = new Summary(summary);
            vEvent.setProperty(Summary.class, s);
        }

        if (description != null) {
            Description d = new Description(description);
            vEvent.setProperty(Description.class, d);
        }

        if (location != null) {
            Location l = new Location(location);
            vEvent.setProperty(Location.class, l);
        }

        if (colorId != null) {
            Color c = new Color(colorId);
            vEvent.setProperty(Color.class, c);
        }

        if (organizer != null) {
            Organizer o = new Organizer(organizer.getDisplayName(), organizer.getEmail());
            vEvent.setProperty(Organizer.class, o);
        }

        // When a start has both a date and a date-time, the date-time is set last and wins.
        if (start != null) {
            // Start event date(time)
            if (start.getDate() != null) {
                DateStart ds = new DateStart(new Date(start.getDate().getValue()), false);
                vEvent.setProperty(DateStart.class, ds);
            }
            if (start.getDateTime() != null) {
                Date date = new Date(start.getDateTime().getValue());
                DateStart ds = new DateStart(date, true);
                setTimezone2(template, start, ds);
                vEvent.setProperty(DateStart.class, ds);
            }
        }

        if (end != null) {
            if (end.getDateTime() != null) {
                Date date = new Date(end.getDateTime().getValue());
                DateEnd de = new DateEnd(date, true);
                setTimezone2(template, end, de);
                vEvent.setProperty(DateEnd.class, de);
            }
        }
        if (recurrence != null) {
            // Only the first recurrence line is used. Its first six characters are dropped, so
            // RRULE:FREQ=WEEKLY;COUNT=4 becomes FREQ=WEEKLY;COUNT=4, which the scribe then parses
            // as an iCalendar 2.0 RECUR value.
            String recurrenceRule = recurrence.get(0);
            recurrenceRule = recurrenceRule.substring(6);
            RecurrenceRuleScribe recurrenceRuleScribe = new RecurrenceRuleScribe();
            ICalDataType dataType = ICalDataType.RECUR;
            ICalParameters params = new ICalParameters();
            ParseContext context = new ParseContext();
            context.setVersion(ICalVersion.V2_0);
            RecurrenceRule rule = recurrenceRuleScribe.parseText(recurrenceRule, dataType, params, context);
            vEvent.setRecurrenceRule(rule.getValue());
            // Only a series' main event is stored for lookup, since only it lacks a
            // recurringEventId.
            if (recurringEventId == null) { // It is the main recurring event then store for later look up by recurring event instances
                recurringEvents.put(calendarId + '|' + id, vEvent);
            }
        }

        if (transparency != null) {
            Transparency t = new Transparency(transparency);
            // Any transparency other than transparent is written as opaque.
            if (t.equals(Transparency.transparent())) {
                vEvent.setProperty(Transparency.class, t);
            } else {
                vEvent.setProperty(Transparency.class,Transparency.opaque());
            }
        }

        if (visibility != null) {
            Classification v = new Classification(visibility);
            vEvent.setProperty(Classification.class, v);
        }

        if (iCalUID != null) {
            Uid iu = new Uid(iCalUID);
            vEvent.setProperty(Uid.class, iu);
        }

        if (sequence != null) {
            Sequence s = new Sequence(sequence);
            vEvent.setProperty(Sequence.class, s);
        }

        if (attendees != null) {
            for (EventAttendee attendee : attendees)
            {
                // Attendees with neither a name nor an email are skipped.
                if (attendee.getDisplayName() != null || attendee.getEmail() != null) {
                    vEvent.addProperty(new Attendee(attendee.getDisplayName(), attendee.getEmail()));
                }
            }
        }

        if (conferenceData != null) {
            String cd = conferenceData.getConferenceId();
            if (cd != null) {
                Conference conference = new Conference(cd);
                vEvent.setProperty(Conference.class, conference);
            }
        }

        if (attachments != null) {
            for (EventAttachment attachment : attachments)
            {
                // An attachment is exported only when it has both a file URL and a file ID.
                if (attachment.getFileUrl() != null && attachment.getFileId() != null) {
                    vEvent.addProperty(new Attachment(attachment.getFileUrl(), attachment.getFileId()));
                }
            }
        }

        // DTSTAMP is the export time, so the same event gets a different stamp on each run.
        vEvent.setProperty(DateTimeStamp.class, new DateTimeStamp(new Date(System.currentTimeMillis())));
        return vEvent;
    }

    /**
     * Gives the property the event's own time zone ID; with no ID, the property stays on the
     * calendar's default zone. The VTimezone carries only the ID, and the Java TimeZone for that
     * ID supplies the offsets.
     */
    private static void setTimezone2(ICalendar ical, EventDateTime edt, DateOrDateTimeProperty dtvp)
    {
        String tzid = edt.getTimeZone();
        if (tzid == null)
            return;
        TimeZone timeZone = TimeZone.getTimeZone(tzid);
        VTimezone vjavaTimeZone = new VTimezone(tzid);
        TimezoneAssignment assignment = new TimezoneAssignment(timeZone, vjavaTimeZone);
        ical.getTimezoneInfo().setTimezone(dtvp, assignment);
    }
}
