/*
 * Reloads a single item. prepare runs the worker on the same thread; the worker stores the loaded
 * PendingEntry in result, and a worker error goes to handle, which rethrows it by default. execute
 * then returns early on cancellation, on a skip reason, or on a missing result. Otherwise it
 * writes the description and dependency metadata into the file, cancels the reload item, and
 * passes the dependencies to CachedList. Subclasses override createWorker and handle, as
 * ListItemsReloadTask does for whole batches.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.AbstractLoadTask;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.SerializableEntity;
import com.ixdaria.sharepoint.EntityMetadataElement;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.ServiceException2;

import java.sql.SQLException;
import java.util.List;

class SharePointItemReloadTask extends AbstractLoadTask
{
    final CachedList owner;
    
    ReloadItem item;
    
    PendingEntry result;
    
    SharePointItemReloadTask(CachedList owner, ReloadItem item)
    {
        this.owner = owner;
        
        this.item = item;
    }
    
    @Override
    public void run()
    {
        super.run();
        
        // No error is logged on cancellation or for batch subclasses that pass a null item.
        if (!isDone() && getError() != null && item != null)
        {
            owner.logger.error("[SharePointItemReloadTask] Fail to process '" + item.getDescription() + "'. "
                    + "Reason=" + ExceptionUtil.describe(getError(), true));
            
            owner.logger.reportPath(item.isCancelable());
        }
    }
    
    @Override
    protected void prepare()
    {
        AbstractLoadTask worker = createWorker();

        // Run directly on this thread, so result is set before prepare returns.
        worker.run();
        
        if (worker.getError() != null)
        {
            handle(worker);
        }
    }

    protected void handle(AbstractLoadTask task)
    {
        throw rethrow(task.getError());
    }
    
    protected AbstractLoadTask createWorker()
    {
        return new SharePointItemReloadWorker(this);
    }
    
    @Override
    protected void execute()
    throws ServiceException2, BackupException2, InterruptedException, SQLException
    {
        if (isDone())
        {
            return;
        }
        
        if (item.skipReason != null)
        {
            owner.logger.warn("Skip to process '" + item.getDescription() + "'. "
                    + "Reason=" + item.skipReason);
            return;
        }
        
        // Logged here, and the item is not processed further without a result.
        if (result == null)
        {
            owner.logger.error("Failed to process '" + item.getDescription() + "', "
                    + "no skip reason and no reload result!");
            return;
        }
        
        BackupFileLocal file = item.item;
        
        EntityMetadataElement document = (EntityMetadataElement)result.entry.getElement();

        SerializableEntity source = result.source;
        
        // Passing true here, where ListItemsReloadTask passes false, is the only difference in how
        // the two tasks request dependencies.
        List list = document.getDependencies(source, true);
        
        file.setLinkPath(document.buildDescription(source, list));
        
        file.setMetadata(document.getDependencyString(source, list));
        
        // Cancelled only after both file fields have been set.
        item.cancel();

        CachedList.handleDependencies(owner, file.getFullPath(), document, list);
    }
    
    @Override
    public String getDescription()
    {
        return item.getDescription();
    }
    
    @Override
    public boolean isDone()
    {
        return owner.cancelled;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
