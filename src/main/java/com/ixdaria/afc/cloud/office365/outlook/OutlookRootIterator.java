/*
 * Lists the root of the Outlook tree by inserting fixed directory entries into the iterator's
 * temporary table, with no cloud query. The names must match those OutlookRoute dispatches on
 * (Mail, Calendar, Contact, Task), so that each listed folder routes to a sub manager. A new
 * iterator built for a row cursor is a fresh root iterator over the same manager.
 */
package com.ixdaria.afc.cloud.office365.outlook;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.db.tmp.RowIterator;

public class OutlookRootIterator extends OutlookAttributeIterator<OutlookAttribute, OutlookAttributeIterator>
{
    final OutlookManager manager;

    public OutlookRootIterator(OutlookManager manager)
    {
        super("", "", "", manager, OutlookAttribute.class);
        this.manager = manager;
    }

    @Override
    protected OutlookRootIterator createIterator(RowIterator<OutlookAttribute> rows)
    {
        // The supplied rows are not passed on; the new iterator starts out like a fresh root
        // listing.
        return new OutlookRootIterator(manager);
    }

    // Lists the fixed top-level folders; Task is not available in the China region
    @Override
    protected void load() 
    {
        this.table.insert(new OutlookAttribute("Mail", FileSystemObjectType.DIRECTORY, "Mail", Office365DummyFolder.OUTLOOK_MAIL));
        this.table.insert(new OutlookAttribute("Calendar", FileSystemObjectType.DIRECTORY, "Calendar", ExchangeStandardFolder.CALENDAR));
        this.table.insert(new OutlookAttribute("Contact", FileSystemObjectType.DIRECTORY, "Contact", ExchangeStandardFolder.CONTACTS));
        
        // Uses the same region check as the manager's constructor, which leaves taskManager null
        // in China, so Task is listed only when a task manager exists.
        if (this.manager.accessInfo.getRegion() != Office365Constants.Region.CHINA)
        {
            this.table.insert(new OutlookAttribute("Task", FileSystemObjectType.DIRECTORY, "Task", ExchangeStandardFolder.TASKS));
        }
    }

    @Override
    public OutlookAttribute copyAttribute(OutlookAttribute o)
    {
        return o.copy();
    }
}
