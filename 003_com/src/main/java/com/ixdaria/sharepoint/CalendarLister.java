/*
 * Fills a temporary table with Google Calendar content. An empty path lists every calendar as a
 * directory, and any other path is taken as a calendar id whose events are listed. Both walks
 * follow page tokens until the service returns none. Cancelled instances of recurring events are
 * set aside during paging and inserted afterwards under their parent event's name. The cursor and
 * copy hooks rebuild the lister with the same state around a new cursor.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import java.util.ArrayList;
import java.util.List;
import com.ixdaria.aua.CloudManager;

public class CalendarLister extends AbstractFileIterator implements CloudConfig2
{
    public CalendarLister(String sRootId, CalendarCloudManager oProvider)
    {
        // Passing CalendarAttribute as the item class makes the table hold calendar attributes.
        super(sRootId, oProvider, false, false, CalendarAttribute.class, 64);
    }

    private CalendarLister(CalendarCloudManager oProvider, String sRootPath, String sPath, String sRelativePath, Class<?> oRefDataClass, boolean bFetchMainEntryOnly, boolean bRecursive, TemporaryTable oTable, RowCursor oCursor, boolean bMapOnly)
    {
        super(sRootPath, sPath, sRelativePath, oProvider, oRefDataClass, bFetchMainEntryOnly, bRecursive, oTable, oCursor, bMapOnly);
    }

    public CalendarCloudManager getProvider()
    {
        return (CalendarCloudManager) this.oCloudManager;
    }

    protected CalendarLister withCursor(RowCursor oCursor)
    {
        // Every field except the cursor is carried over. includeFiles and loaded fill the
        // bFetchMainEntryOnly and bMapOnly parameters by position.
        return new CalendarLister(this.getProvider(), this.rootPath2, this.path, this.relativePath, this.itemClass, this.includeFiles, this.recursive, this.table, oCursor, this.loaded);
    }

    public CalendarAttribute copyItem(CalendarAttribute oItem)
    {
        return oItem.duplicate();
    }

    @Override
    protected void load()
    {
        // An empty path means the root, whose children are calendars. Any deeper path is used
        // directly as the calendar id.
        if (this.path.isEmpty())
        {
            this.loadCalendars();
        }
        else
        {
            this.loadEvents(this.path);
        }
    }

    private void loadCalendars()
    {
        CalendarService oCalenderService = this.getProvider().getCalendarService();

        // A null token requests the first page. The loop ends when a page reports no next token.
        String sPageToken = null;

        do
        {
            CalendarList oList = oCalenderService.listCalendars(sPageToken);

            List<CalendarListEntry> oItems = oList.getItems();
            if (oItems != null)
            {
                for (CalendarListEntry oEntry : oItems)
                {
                    CalendarAttribute oAttr = new CalendarAttribute(oEntry);

                    // Metadata is filled before the insert so the stored row already carries it.
                    this.fillMetadata(oAttr);

                    this.table.insert(oAttr);
                }
            }

            sPageToken = oList.getNextPageToken();
        } while (sPageToken != null);
    }

    private void loadEvents(String sCalendarId)
    {
        CalendarService oCalenderService = this.getProvider().getCalendarService();

        String sPageToken = null;

        List<Event> oCancelledInstances = new ArrayList<>();

        do
        {
            Events oEvents = oCalenderService.listEvents(sCalendarId, sPageToken);
            // A null response stops paging, and the deferred cancelled instances are still
            // processed.
            if (oEvents == null)
            {
                break;
            }

            List<Event> oEventList = oEvents.getItems();
            if (oEventList != null)
            {
                for (Event oEvent : oEventList)
                {
                    // A cancelled event with no recurring id is dropped entirely. One that has a
                    // recurring id is kept for the second pass.
                    if ("cancelled".equals(oEvent.getStatus()))
                    {
                        // Cancelled instances of recurring events are handled after the listing
                        if (oEvent.getRecurringEventId() != null)
                        {
                            oCancelledInstances.add(oEvent);
                        }

                        continue;
                    }

                    String sEventPath = CalendarEventUtil.getEventName(oEvent);

                    CalendarAttribute oAttr = new CalendarAttribute(oEvent, sEventPath);

                    this.fillMetadata(oAttr);

                    this.table.insert(oAttr);
                }
            }

            sPageToken = oEvents.getNextPageToken();
        } while (sPageToken != null);

        // Deferring until all pages are read lets an instance on page 1 still find a master event
        // that arrives on page 3.
        for (Event oEvent : oCancelledInstances)
        {
            String sRecurringEventId = oEvent.getRecurringEventId();
            String sEventPath = CalendarEventUtil.getInstanceName(oEvent);

            // A probe entry whose path is the recurring event id locates the master row. If the
            // master was not listed, the instance is skipped.
            CalendarAttribute oAttr = (CalendarAttribute) this.table.findEntry(new CalendarAttribute(sRecurringEventId, FileType2.FILE, 0));

            if (oAttr == null)
            {
                continue;
            }

            // The instance path is nested under the master's name, so it sits beside its parent in
            // the listing.
            String sPath = CalendarEventUtil.getInstancePath(oAttr.getName(), sEventPath);

            oAttr = new CalendarAttribute(oEvent, sPath);

            this.fillMetadata(oAttr);

            this.table.insert(oAttr);
        }
    }

    // Object duplication methods //////////////////////////////////////////////////////////////

    @Override
    public FileAttribute createAttributes(FileAttribute oItem)
    {
        // The item must be a CalendarAttribute, or the cast throws ClassCastException.
        return this.copyItem((CalendarAttribute) oItem);
    }

    @Override
    public CloudManager getCloudManager()
    {
        return this.getProvider();
    }

    @Override
    protected AbstractFileIterator wrapDelegate(RowCursor oCursor)
    {
        return this.withCursor(oCursor);
    }
}
