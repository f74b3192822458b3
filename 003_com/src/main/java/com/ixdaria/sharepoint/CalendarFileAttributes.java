/*
 * Represents one entry of the calendar service as a file-system-like attribute record: a calendar
 * becomes a directory entry and an event becomes a file entry inside its calendar. Both public
 * constructors map a CalendarFolder or a CalendarEvent onto the fields of OutlookEntry, and both
 * go through one private constructor. copy() clones a record through the copy constructor.
 * calculateSize gives each event an estimated byte size.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.cloud.office365.Office365Folder;

/**
 * A file attribute object implementation for Calendar cloud service.<br>
 * This class will be used by: <br>
 * <li>{@link CalendarManager},
 * <li>{@link CalendarListTask}, and
 * <li>{@link CalendarAttributeCache}.<br>
 * 
 */
public class CalendarFileAttributes extends OutlookEntry
{
  /**
   * Set by the calendar constructor; null for event entries.
   */
  private CalendarFolder folder;
  /**
   * Set by the event constructor; null for calendar entries.
   */
  private CalendarEvent event;
  
  public CalendarFileAttributes()
  {
  }
  
  private CalendarFileAttributes(String displayName, String id, String path, FileType2 type, long modifiedTime, long size, String description, Office365Folder containerType, ChangeType status, CalendarFolder folder, CalendarEvent event)
  {
    // The arguments are reordered into the superclass order, which takes path first and
    // displayName third.
    super(path, type, displayName, id, modifiedTime, size, description, containerType, status);
    this.folder = folder;
    this.event = event;
  }
  
  protected CalendarFileAttributes(CalendarFileAttributes attr)
  {
    // Copies every field value; the folder and event references are shared with the source, not
    // duplicated.
    this(
        attr.getDisplayName(), attr.getFolderId(), attr.getPath(),
        attr.getType(), attr.getModifiedTime(), attr.getSize(),
        attr.getDescription(), attr.getContainerType(), attr.getStatus(),
        attr.getFolder(), attr.getEvent());
  }
  
  public CalendarFileAttributes(CalendarFolder folder)
  {
    // The calendar's id is stored as the display name and the id slot is left empty;
    // CalendarManager.openOutputStream reads the id back through getDisplayName. Modified time and
    // size are -1 and status is NORMAL.
    this(folder.getId(), "", OutlookManager.lookup(folder.getPath()), FileType2.DIRECTORY, -1, -1, folder.getPath(), null, ChangeType.NORMAL, folder, null);
  }
  
  public CalendarFileAttributes(String folderId, CalendarEvent event)
  {
    // The event name serves as the display name and, URL-encoded, as the path. folderId records
    // the owning calendar, the modified time is the event date in epoch milliseconds, and status
    // is CREATED.
    this(event.getName(), folderId, UrlEncoder.encode(event.getName()), FileType2.FILE, event.getDate().getTime(), calculateSize(event), event.getDescription(), null, ChangeType.CREATED, null, event);
  }
  
  /**
   * Calculate the size of the provided CalendarEvent
   * 
   * @param event
   * @return the size of the event
   */
  public static long calculateSize(CalendarEvent event)
  {
    if (event == null)
    {
      // A null event yields -1, the same size value that calendar entries carry.
      return -1;
    }
    
    // Each event starts at 8 KB and attachment sizes add on top, so two attachments of 1000 and
    // 500 bytes give 8192 + 1500 = 9692.
    long size = 8 * 1024;
    
    if (event.getProperties() != null)
    {
      // Unchecked cast: the properties are taken to be EventProperty elements, and only
      // EventAttachment instances add to the size.
      for (EventProperty prop : (List<EventProperty>) event.getProperties())
      {
        if (prop instanceof EventAttachment)
          size += prop.getSize();
      }
    }
    return size;
  }
  
  @Override
  public CalendarFileAttributes copy()
  {
    return new CalendarFileAttributes(this);
  }
  
  public CalendarFolder getFolder()
  {
    return folder;
  }
  
  public CalendarEvent getEvent()
  {
    return event;
  }
}
