/*
 * Wraps a Google Calendar event as a file entry or a calendar-list entry as a directory entry.
 * Each instance keeps the model object's JSON text beside the live object. The getters rebuild the
 * object from that JSON through CloudFactory when the reference is absent. Duplicates share the
 * same model references and strings.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;

import java.nio.charset.StandardCharsets;

public class CalendarAttribute extends CloudEntry
{
    private String   sJson         = null;
    private String   sCalendarJson = null;
    private boolean  bPrimary      = false;

    private Event oEvent;
    private CalendarListEntry oCalendarEntry;

    public CalendarAttribute()
    {
        super();
    }

    public CalendarAttribute(String sPath, FileType2 oType, long nrModifiedTime)
    {
        super(sPath, oType, nrModifiedTime);
    }

    private CalendarAttribute(String sPath, FileType2 oType, long nrModifiedTime, long nrFileLength, String sDisplayName, String sItemCode)
    {
        super(sPath, oType, nrModifiedTime, nrFileLength, -1, sDisplayName, sItemCode);
    }

    public CalendarAttribute(Event oEvent, String sPath)
    {
        // The event id becomes the path and the caller's path string becomes the display name. A
        // missing updated time is stored as -1.
        this(oEvent.getId(),
             FileType2.FILE,
             oEvent.getUpdated() == null ? -1 : oEvent.getUpdated().getValue(),
             -1,
             sPath,
             "CALENDAR_EVENT");

        this.oEvent = oEvent;

        this.sJson = oEvent.toString();

        // The size is the UTF-8 byte length of the event's JSON text, so a 120-byte JSON string
        // gives a size of 120.
        setSize(this.sJson.getBytes(StandardCharsets.UTF_8).length);
    }

    public CalendarAttribute(CalendarListEntry oCalendar)
    {
        // Calendars carry no modified time or length, so both are passed as -1.
        this(oCalendar.getId(),
             FileType2.DIRECTORY,
             -1L,
             -1,
             oCalendar.getSummary(),
             "CALENDAR_CALENDAR");

        this.oCalendarEntry = oCalendar;

        this.sCalendarJson = oCalendar.toString();

        this.bPrimary = oCalendar.isPrimary();
    }

    private CalendarAttribute(CalendarAttribute oInfo)
    {
        // Passing size through keeps the byte length computed by the event constructor.
        this(oInfo.path, oInfo.type, oInfo.modifiedTime, oInfo.size, oInfo.displayName4, oInfo.code);

        this.oEvent = oInfo.oEvent;
        this.oCalendarEntry = oInfo.oCalendarEntry;
        this.sJson = oInfo.sJson;
        this.sCalendarJson = oInfo.sCalendarJson;
        this.bPrimary = oInfo.bPrimary;
    }

    public CalendarAttribute duplicate()
    {
        return new CalendarAttribute(this);
    }

    public Event getEvent()
    {
        if (this.oEvent == null)
        {
            // The event is parsed once from the stored JSON and then cached in the field, so later
            // calls return the same object.
            this.oEvent = (Event) CloudFactory.fromJson(this.sJson, Event.class);
        }

        return this.oEvent;
    }

    public CalendarListEntry getCalendar()
    {
        if (this.oCalendarEntry == null)
        {
            // This follows the same lazy parse-and-cache pattern, using the calendar's own JSON
            // text.
            this.oCalendarEntry = (CalendarListEntry) CloudFactory.fromJson(this.sCalendarJson, CalendarListEntry.class);
        }

        return this.oCalendarEntry;
    }

    public String getJson()
    {
        return this.sJson;
    }

    public boolean isPrimary()
    {
        return this.bPrimary;
    }

    // Object duplication methods //////////////////////////////////////////////////////////////

    @Override
    public CloudEntry copy24()
    {
        // Every copy hook delegates to duplicate, so each one yields a full CalendarAttribute with
        // its model fields intact.
        return this.duplicate();
    }

    @Override
    public FileAttribute copy2()
    {
        return this.duplicate();
    }

    @Override
    public Row copy()
    {
        return this.duplicate();
    }
}
