/*
 * Wraps one Google Calendar object as a copyable item: either an event, stored as a file, or a
 * calendar list entry, stored as a directory. The object is kept together with its JSON text. The
 * getters re-parse that JSON through JsonHttpUtil whenever the object field is null, as it is
 * after the no-argument constructor. copy, copyAsEntry and copyAsHandle all go through copy5,
 * whose private constructor assigns the same object references and strings to the new node rather
 * than parsing them again.
 */
package com.ixdaria.gsuite;

import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;

import java.nio.charset.StandardCharsets;
import com.ixdaria.afc.cloud.FileAttribute;

public class CalendarNode extends CopyableItem
{
    private String json = null;
    private String calendarJson = null;
    
    private boolean primary = false;
    
    private Event event;
    private CalendarListEntry calendarListEntry;
    
    public CalendarNode()
    {
    }
    
    public CalendarNode( String id, DeleteOptions2 type, long modifiedTime )
    {
        super( id, type, modifiedTime );
    }
    
    private CalendarNode( String id, DeleteOptions2 type, long modifiedTime, long size, String displayName, String label )
    {
        super( id, type, modifiedTime, size, -1, displayName, label );
    }
        
    public CalendarNode( Event event, String displayName )
    {
        // Modified time falls back to -1 when the event has no updated timestamp. Size starts at
        // -1 and is replaced below once the JSON text exists.
        this( event.getId(), DeleteOptions2.FILE, event.getUpdated() == null ? -1 : event.getUpdated().getValue(), -1 /* size */, displayName, "CALENDAR_EVENT" );
    
        this.event = event;
        this.json = event.toString();
        
        // Size is the UTF-8 byte count of the event JSON, not its character count. A 300-character
        // ASCII string gives 300, while each non-ASCII character adds two to four bytes.
        setSize( json.getBytes( StandardCharsets.UTF_8 ).length );
    }
    
    public CalendarNode( CalendarListEntry entry )
    {
        // Calendars get no modified time or size, so both stay -1. The summary becomes the display
        // name.
        this( entry.getId(), DeleteOptions2.DIRECTORY, -1, -1, entry.getSummary(), "CALENDAR_CALENDAR" );
        
        this.calendarListEntry = entry;
        this.calendarJson = entry.toString();
        
        this.primary = entry.isPrimary();
    }
    
    private CalendarNode( CalendarNode o )
    {
        // Base fields go through the same private constructor the other constructors use; the
        // subclass fields are then copied one by one.
        this( o.id, o.type, o.modifiedTime, o.size, o.displayName, o.label );
        
        this.event = o.event;
        this.calendarListEntry = o.calendarListEntry;
        
        this.json = o.json;
        this.calendarJson = o.calendarJson;
        
        this.primary = o.primary;
    }

    public CalendarNode copy5()
    {
        return new CalendarNode( this );
    }

    public Event getEvent()
    {
        // Parsing happens only while no Event is held, and the parsed object is cached, so later
        // calls return the same instance.
        if ( event == null ) event = ( Event ) JsonHttpUtil.parseJsonObject( json, Event.class );
        
        return event;
    }
    
    public CalendarListEntry getCalendarListEntry()
    {
        // Same lazy pattern as getEvent, but it reads calendarJson, which is set only by the
        // calendar-entry constructor.
        if ( calendarListEntry == null ) calendarListEntry = ( CalendarListEntry ) JsonHttpUtil.parseJsonObject( calendarJson, CalendarListEntry.class );
        
        return calendarListEntry;
    }
    
    public String getJson()
    {
        return json;
    }
    
    public boolean isPrimary()
    {
        return primary;
    }

    @Override
    public CopyableItem copy()
    {
        return copy5();
    }

    @Override
    public FileAttribute copyAsEntry()
    {
        return copy5();
    }

    @Override
    public ItemHandle copyAsHandle()
    {
        return copy5();
    }
}
