/*
 * Wraps a Calendar API event as a file, or a calendar list entry as a directory, so the cache can
 * store and list them like file attributes. The constructors that take API objects keep the live
 * object and its string form. Only the strings and the primary flag are persisted. After a reload,
 * the getters parse the string as JSON on first use and keep the result. copy shares the same
 * objects and strings with the source.
 */
package com.ixdaria.afc.cloud.google.workspace.calendar;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.GwsFileAttribute;
import com.ixdaria.backup.cmd.PersistedField;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;

import java.nio.charset.StandardCharsets;

public class CalendarAttribute extends GwsFileAttribute<CalendarAttribute>
{
	/**
	 * Serialized event, set only by the event constructor; getEvent rebuilds the object from it
	 * when the transient field is empty.
	 */
	@PersistedField
	private String sEvent = null;
	@PersistedField
	private String sCalendarListEntry = null;

	// if this calendar is primary calendar
	@PersistedField
	private boolean bPrimaryCalendar = false;
	
	/**
	 * Transient parsed forms: set by the API-object constructors, otherwise filled lazily by their
	 * getters.
	 */
	private Event event;
	private CalendarListEntry calendarListEntry;

	public CalendarAttribute()
	{
		
	}
	
	public CalendarAttribute(String normalizedPath, FileSystemObjectType type, long lastModified)
	{
		super(normalizedPath, type, lastModified);
	}

	private CalendarAttribute(String normalizedPath, FileSystemObjectType type, long lastModified, long size,
			String displayName, String extType)
	{
		super(normalizedPath, type, lastModified, size, -1, displayName, extType);
	}

	/**
	 * The event id becomes the name, the update time in epoch millis the last-modified value (-1
	 * when absent), and the size the UTF-8 byte length of the serialized event, e.g. a 300-byte
	 * string gives size 300.
	 */
	public CalendarAttribute(Event event, String displayName)
	{
		this(event.getId(), FileSystemObjectType.FILE,
				event.getUpdated() == null ? -1 : event.getUpdated().getValue(), -1, displayName, "CALENDAR_EVENT");
		this.event = event;
		this.sEvent = event.toString();
		this.setSize(sEvent.getBytes(StandardCharsets.UTF_8).length);
	}
	
	/**
	 * A calendar is a directory named by its id and titled by its summary, with no timestamp or
	 * size (both -1).
	 */
	public CalendarAttribute(CalendarListEntry entry)
	{
		this(entry.getId(),
				FileSystemObjectType.DIRECTORY, -1, -1, entry.getSummary(), "CALENDAR_CALENDAR");
		this.calendarListEntry = entry;
		this.sCalendarListEntry = entry.toString();
		this.bPrimaryCalendar = entry.isPrimary();
	}

	/**
	 * Copies references, so a copy and its source share the same Event and CalendarListEntry
	 * objects.
	 */
	private CalendarAttribute(CalendarAttribute fileAttribute)
	{
		this(fileAttribute.name, fileAttribute.fsoType, fileAttribute.lastModified,
				fileAttribute.size, fileAttribute.sDisplayName, fileAttribute.sExtType);
		this.event = fileAttribute.event;
		this.calendarListEntry = fileAttribute.calendarListEntry;
		this.sEvent = fileAttribute.sEvent;
		this.sCalendarListEntry = fileAttribute.sCalendarListEntry;
		this.bPrimaryCalendar = fileAttribute.bPrimaryCalendar;
	}
	
	@Override
	public CalendarAttribute copy()
	{
		return new CalendarAttribute(this);
	}

	/**
	 * The event is parsed only when it was not set, e.g. on an attribute rebuilt from persisted
	 * fields, and later calls reuse it.
	 */
	public Event getEvent()
	{
		if (this.event == null)
		{
			this.event = GoogleApiUtil.parseJsonObject(sEvent, Event.class);
		}
		return event;
	}
	
	/**
	 * Parsed lazily like getEvent; insertEvent reads the access role from this entry.
	 */
	public CalendarListEntry getCalendarListEntry() {
		if (calendarListEntry == null)
		{
			calendarListEntry = GoogleApiUtil.parseJsonObject(sCalendarListEntry, CalendarListEntry.class);
		}
		return calendarListEntry;
	}
	
	public String getEventString() {
		return sEvent;
	}
	
	public boolean isPrimaryCalendar() {
		return bPrimaryCalendar;
	}
}
