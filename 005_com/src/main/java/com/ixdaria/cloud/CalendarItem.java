/*
 * Wraps either a calendar event or a calendar list entry as a cache entry. It keeps the API object
 * together with its JSON text, so the object can be parsed back when only the text is held. Events
 * become FILE entries sized by their JSON, and calendars become DIRECTORY entries. All three copy
 * methods return a duplicate that shares the same fields.
 */
package com.ixdaria.cloud;

import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;

import java.nio.charset.StandardCharsets;

public class CalendarItem extends ResourceItem {
  /** Event JSON, set for event entries. */
  private String json = null;

  /** Calendar list entry JSON, set for calendar entries. */
  private String calendarListJson = null;

  /** Parsed event, rebuilt from json on demand. */
  private Event event;

  /** Parsed calendar list entry, rebuilt from calendarListJson on demand. */
  private CalendarListEntry calendarEntry;

  public CalendarItem() {
  }

  private CalendarItem(String id, EntryKind kind, long iLastModified, long size, String label, String pathKey) {
    super(id, kind, iLastModified, size, -1, label, pathKey);
  }

  public CalendarItem(Event event) {
    // A blank or null summary gets the label "(no title)"; the last-modified time is the event's
    // updated timestamp in milliseconds.
    this(event.getId(), EntryKind.FILE, event.getUpdated().getValue(), -1, event.getSummary() != null && !event.getSummary().isEmpty() ? event.getSummary() : "(no title)", "CALENDAR_EVENT");
    this.event = event;
    this.json = event.toString();
    // Size is the UTF-8 byte count of the event JSON, so a title containing a two-byte character
    // such as é adds two bytes, not one.
    setSize((json.getBytes(StandardCharsets.UTF_8)).length);
  }

  public CalendarItem(CalendarListEntry calendarEntry) {
    this(calendarEntry.getId(), EntryKind.DIRECTORY, -1, -1, calendarEntry.getSummary(), "CALENDAR_CALENDAR");
    this.calendarEntry = calendarEntry;
    this.calendarListJson = calendarEntry.toString();
  }

  private CalendarItem(CalendarItem ci) {
    this(ci.id, ci.kind, ci.lastModified, ci.size, ci.label, ci.pathKey);

    // Parsed objects are shared by reference with the source item, not parsed again.
    this.event = ci.event;
    this.calendarEntry = ci.calendarEntry;
    this.json = ci.json;
    this.calendarListJson = ci.calendarListJson;
  }

  @Override
  public ResourceItem copy() {
    return duplicate();
  }

  public CalendarItem duplicate() {
    return new CalendarItem(this);
  }

  public Event getEvent() {
    if (this.event == null) {
      this.event = (Event)GoogleApiUtil.parseJsonObject(this.json, Event.class);
    }

    return this.event;
  }

  public CalendarListEntry getCalendarEntry() {
    if (this.calendarEntry == null) {
      this.calendarEntry = (CalendarListEntry)GoogleApiUtil.parseJsonObject(this.calendarListJson, CalendarListEntry.class);
    }

    return this.calendarEntry;
  }

  public String getJson() {
    return this.json;
  }

  @Override
  public CloudEntryCopy copyEntry() {
    return duplicate();
  }

  @Override
  public Object copyObject() {
    return duplicate();
  }
}
