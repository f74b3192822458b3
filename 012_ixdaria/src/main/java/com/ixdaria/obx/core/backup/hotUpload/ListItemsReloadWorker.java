/*
 * Loads every item of the owning ListItemsReloadTask in one CachedList.loadItems call, filling the
 * owner's table and streams map for execute to read afterwards. It reports done once the owning
 * CachedList is cancelled.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.AbstractLoadTask;
import com.ixdaria.sharepoint.ServiceException2;

class ListItemsReloadWorker
    extends AbstractLoadTask
{
    final ListItemsReloadTask owner;
    
    ListItemsReloadWorker(ListItemsReloadTask task)
    {
        owner = task;
    }
    
    @Override
    public boolean isDone()
    {
        return owner.parent.cancelled;
    }

    @Override
    protected void execute()
    throws ServiceException2
    {
        try
        {
            CachedList.loadItems(((ListContext)owner.parent.context).fileSources.getCacheFactory(), 
                    owner.items, owner.table, 
                    owner.streams,
                    owner.parent.logger);
        }
        finally
        {
            // Wakes any thread waiting on this worker's monitor, whether the load succeeded or
            // threw.
            synchronized (this)
            {
                notifyAll();
            }
        }
    }
    
    @Override
    public String getDescription()
    {
        return ((ReloadItem) owner.items.get(0)).item.getPath();
    }
}
