/*
 * Template for a managed task that processes one list item and then settles shared counters. run
 * asks the root session's list repository whether the item is already marked failed and calls
 * processItem only when it is not. Whatever happens, the finally block reports the subclass's
 * remaining basic and dependency counts for the session's web URL and removes the temp store sized
 * by pendingSource. run is final, so subclasses shape only the abstract hooks.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ManagedTask;
import java.sql.SQLException;
import com.ixdaria.obx.core.backup.file.BackupException;

public abstract class PendingFileTask implements ManagedTask, SharePointConstants2
{
    protected PstItemSource logger;
    protected ListInfoManager countUpdater;
    protected BackupListHolder context;
    protected ByteCounter pendingSource;

    protected String listItemName;

    protected abstract String getTaskName();

    protected abstract void processItem();

    protected abstract int getRemainingBasicCount();

    protected abstract int getRemainingDepcyCount();

    @Override
    public final void run()
    {
        try
        {
            boolean listItemFailed = false;
            try
            {
                listItemFailed = context.getRoot().listRepository.isFailed(listItemName);
            }
            catch (SQLException e)
            {
                logger.logException("[" + getTaskName() + ".run] Fail to check if list item is failed '" + listItemName + "'. Reason=" + e, e);
            }
            if (!listItemFailed)
            {
                processItem();
            }
        }
        finally
        {
            // Each update has its own try so one failure does not skip the rest; all three run
            // even when processItem throws, and that exception still propagates afterwards.
            try
            {
                countUpdater.release(context.getRoot().getWebUrl(), getRemainingBasicCount());
            }
            catch (Throwable e)
            {
                logger.logFailure("[" + getTaskName() + ".run] Fail to update remaining basic file count. Reason=" + e, e);
            }
            try
            {
                countUpdater.commitChanges(context.getRoot().getWebUrl(), getRemainingDepcyCount());
            }
            catch (Throwable e)
            {
                logger.logFailure("[" + getTaskName() + ".run] Fail to update remaining depcy file count. Reason=" + e, e);
            }
            try
            {
                countUpdater.removeTempStore(pendingSource.getByteCount());
            }
            catch (BackupException e)
            {
                logger.logFailure("[" + getTaskName() + ".run] Fail to unblock pending files. Reason=" + e, e);
            }
        }
    }

    @Override
    public void cancel()
    {
        // do nothing
    }
}
