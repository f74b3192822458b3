/*
 * Loads the owning task's single item through CachedList.loadDependency and stores the
 * PendingEntry in the owner's result for execute to read. It reports done once the owning
 * CachedList is cancelled, and in its finally block it notifies threads waiting on its own
 * monitor.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.AbstractLoadTask;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.ServiceException2;

class SharePointItemReloadWorker
    extends AbstractLoadTask
{
    final SharePointItemReloadTask owner;
    
    SharePointItemReloadWorker(SharePointItemReloadTask task)
    {
        owner = task;
    }

    @Override
    public boolean isDone()
    {
        return owner.owner.cancelled;
    }

    @Override
    protected void execute()
    throws ServiceException2, BackupException2, InterruptedException
    {
        try
        {
            owner.result = CachedList.loadDependency(((ListContext)owner.owner.context).fileSources.getCacheFactory(), owner.item);
        }
        finally
        {
            synchronized (this)
            {
                notifyAll();
            }
        }
    }
    
    @Override
    public String getDescription()
    {
        return owner.item.item.getPath();
    }
}
