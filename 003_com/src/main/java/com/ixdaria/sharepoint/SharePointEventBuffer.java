/*
 * Holds SharePointListItem objects, added through addItem, in insertion order until reset clears
 * them. getItems returns the live list, not a copy. handleEvent, open and commit do nothing here.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class SharePointEventBuffer extends ServiceOption
{
    protected List items = new LinkedList();

    public SharePointEventBuffer(ServiceCallback callback, SerializationMode serializationMode)
    {
        super(callback, serializationMode);
    }

    public void addItem(SharePointListItem item)
    {
        items.add(item);
    }

    public void handleEvent(SharePointEvent event)
    {
    }

    public void open()
        throws SQLException
    {
    }

    public void commit()
        throws SQLException
    {
    }

    public void reset()
    {
        items.clear();
    }

    public List getItems()
    {
        return items;
    }
}
