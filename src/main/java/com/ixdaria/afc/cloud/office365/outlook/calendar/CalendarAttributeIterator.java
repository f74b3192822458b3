/*
 * Lists one level of the calendar store into a temporary table. At the root it yields one
 * directory entry per calendar, and for a calendar id it yields one file entry per event in that
 * calendar. load() chooses which listing to run from fileId, each entry passes through
 * prepareAttribute before table.insert, and REST errors become CloudExceptions. The remaining
 * methods let the base iterator make copies: createIterator wraps a row iterator in a new
 * CalendarAttributeIterator, and copyAttribute clones entries through CalendarAttribute.copy.
 */
package com.ixdaria.afc.cloud.office365.outlook.calendar;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Calendar;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.CalendarIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.Event;
import com.ixdaria.afc.cloud.microsoft.graph.resource.calendar.EventIterator;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttributeIterator;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.RowIterator;

public class CalendarAttributeIterator extends OutlookAttributeIterator
{
    public CalendarAttributeIterator(String pId, String pPath, String pParentId, CalendarManager pManager)
    {
        super(pId, pPath, pParentId, pManager, CalendarAttribute.class);
    }

    private CalendarAttributeIterator(CalendarManager pManager, String pId, String pPath, String pParentId, Class<CalendarAttribute> pAttrClass,
                                      boolean pRecursive, boolean pIncludeHidden, TemporaryTable<CalendarAttribute> pTable,
                                      RowIterator<CalendarAttribute> pRs, boolean pListFilesWithoutPermission, String pFilter, boolean pSortCaseSensitive)
    {
        super(pId, pPath, pParentId, pManager, pAttrClass, pRecursive, pIncludeHidden, pTable, pRs, pListFilesWithoutPermission, pFilter, pSortCaseSensitive);
    }

    protected CalendarAttributeIterator copyIterator(RowIterator<CalendarAttribute> pAttrIter)
    {
        return new CalendarAttributeIterator(getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, pAttrIter, cached, parentFileId, changesOnly);
    }

    /**
     * Narrows the manager field to CalendarManager; the cast holds because both constructors take
     * a CalendarManager.
     */
    public CalendarManager getManager()
    {
        return (CalendarManager) manager;
    }

    @Override
    protected void load() throws CloudException
    {
        try
        {
            // A null or empty fileId means the root, so calendars are listed. Any other value is
            // taken as a calendar id.
            if (fileId != null && !fileId.isEmpty())
            {
                listEvents();
            }
            else
            {
                listCalendars();
            }
        }
        catch (RestClientException e)
        {
            throw new CloudException(e.getMessage(), e);
        }
    }

    /**
     * Each calendar becomes a root DIRECTORY entry, and the whole result set is inserted before
     * load returns.
     */
    private void listCalendars() throws RestClientException
    {
        CalendarIterator calendarIter = getManager().getClient2().listCalendars();
        while(calendarIter.hasNext())
        {
            Calendar calendar = calendarIter.next();
            CalendarAttribute attribute = new CalendarAttribute(calendar);
            prepareAttribute(attribute);
            table.insert(attribute);
        }
    }

    /**
     * Events are listed for the calendar whose id is fileId, and that same id is stored as each
     * event entry's parent id.
     */
    private void listEvents() throws RestClientException
    {
        EventIterator eventIter = getManager().getClient2().listEvents(fileId);
        while(eventIter.hasNext())
        {
            Event event = eventIter.next();
            CalendarAttribute attribute = new CalendarAttribute(fileId, event);
            prepareAttribute(attribute);
            table.insert(attribute);
        }
    }

    public CalendarAttribute cloneAttribute(CalendarAttribute fa)
    {
        return fa.copy();
    }

    @Override
    public FileAttribute copyAttribute(FileAttribute fa)
    {
        // Casts without checking, so a FileAttribute of any other class raises ClassCastException.
        return cloneAttribute((CalendarAttribute) fa);
    }

    @Override
    public CloudStorage getCloudManager()
    {
        return getManager();
    }

    @Override
    protected FileAttributeIterator createIterator(RowIterator pAttrIter)
    {
        // Builds an iterator over the given rows that shares this iterator's manager and table.
        return copyIterator(pAttrIter);
    }
}
