/*
 * Represents one Outlook calendar or one calendar event as a cached file attribute, keeping the
 * Graph Calendar or Event object next to the generic attribute fields. Calendars become root-level
 * DIRECTORY entries, and events become FILE entries whose parent id is the calendar id. The public
 * constructors fill the fields from a Calendar or an Event. copy() builds a field-by-field copy
 * through the clone constructor, and getEstimatedSize supplies the size figure for events.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.sharepoint.ChangeType2;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Attachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.FileAttachment;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Calendar;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Event;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttribute;
import com.ixdaria.afc.cloud.office365.outlook.OutlookManager;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.afc.codec.UrlEncoder;

public class CalendarAttribute extends OutlookAttribute
{
    /**
     * Set only for calendar entries; event entries leave it null.
     */
    @Column
    private Calendar calendar;
    /**
     * Set only for event entries; calendar entries leave it null.
     */
    @Column
    private Event event;

    public CalendarAttribute()
    {
    }

    public CalendarAttribute(String fileId, FileSystemObjectType fileSystemObjectType, long lastModified)
    {
        super(fileId, fileSystemObjectType, lastModified);
    }

    // internal constructor. data from object is copied in the attribute fields
    private CalendarAttribute(String fileId, String parentFileId, String name, FileSystemObjectType fileSystemObjectType,
                        long lastModified, long size, String displayName, Office365Folder folder, ChangeType2 changeType,
                        Calendar calendar, Event event)
    {
        super(name, fileSystemObjectType, fileId, parentFileId, lastModified, size, displayName, folder, changeType);
        this.calendar = calendar;
        this.event = event;
    }

    // clone constructor
    protected CalendarAttribute(CalendarAttribute pOther)
    {
        // Passes the Calendar and Event references on as they are, so the copy and the source
        // share those objects.
        this(pOther.getFileId(), pOther.getParentFileId(), pOther.getName(), pOther.getFileSystemObjectType(), pOther.getLastModified(),
                pOther.getSize(), pOther.getDisplayName(), pOther.getFolder(), pOther.getChangeType(), pOther.getCalendar(), pOther.getEvent());
    }

    public CalendarAttribute(Calendar calendar)
    {
        // A calendar sits at the root: empty parent id, and lastModified and size are -1. The file
        // name comes from OutlookManager.translateName, while the display name keeps the raw calendar
        // name.
        this(calendar.getId(), "", OutlookManager.translateName(calendar.getName()), FileSystemObjectType.DIRECTORY, -1, -1, calendar.getName(), null, ChangeType2.NORMAL, calendar, null);
    }

    public CalendarAttribute(String parentFileId, Event event)
    {
        // The file name is the URL-encoded event id, which CalendarManager.getInputStream decodes
        // back into the id. lastModified comes from the event's last-modified time, and the entry
        // is marked CREATED.
        this(event.getId(), parentFileId, UrlEncoder.encode(event.getId()), FileSystemObjectType.FILE, event.getLastModifiedDateTime().getTime(),
                getEstimatedSize(event), event.getSubject(), null, ChangeType2.CREATED, null, event);
    }

    /**
     * Returns -1 for a null event; otherwise it returns a base of 8192 plus the size of each
     * FileAttachment, and other attachment kinds add nothing. Example: file attachments of sizes
     * 1000 and 500 plus one non-file attachment give 8192 + 1000 + 500 = 9692.
     */
    public static long getEstimatedSize(Event event)
    {
        if (event == null) return -1L;

        long size = 8192;
        if (event.getAttachments() != null)
        {
            for(Attachment attachment : event.getAttachments())
            {
                if (!(attachment instanceof FileAttachment)) continue;

                size += (long) attachment.getSize();
            }
        }
        return size;
    }

    @Override
    public CalendarAttribute copy()
    {
        return new CalendarAttribute(this);
    }

    public Calendar getCalendar()
    {
        return calendar;
    }

    public Event getEvent()
    {
        return event;
    }
}
