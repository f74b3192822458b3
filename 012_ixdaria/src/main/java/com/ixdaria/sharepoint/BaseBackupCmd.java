/*
 * Finishes a restore command and runs its job list. On termination the log is flushed, history is
 * recorded when a report exists, a central report is sent when central restore is on and the set
 * is not file based, then the usage meter is stopped and usage stored. restoreJobList restores the
 * default file list and closes it afterwards.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.sql.SQLException;

abstract public class BaseBackupCmd extends AbstractRestoreCmd
{
    @Override
    protected void onTerminate()
    {
        logger.flush();

        if (restoreReport != null)
        {
            recordRestoreHistory();
        }

        // Only report to central restore when it is enabled and the backup set is not file based
        if (backupFolder.isCentralRestoreEnabled() && !isFileBased())
        {
            // A completed restore reports its error info together with false; an incomplete one
            // reports with both arguments null.
            if (restoreStatus.completed)
            {
                sendCentralReport(restoreJob.getStats(), restoreJob.errorInfo, false);
            }
            else
            {
                sendCentralReport(restoreJob.getStats(), null, null);
            }
            // Stats are reset only after they have been sent to central restore.
            restoreJob.resetStats();
        }

        stopUsageMeter();

        restoreJob.usage.update(getUsage());
    }

    @Override
    protected void restoreJobList(RestoreJobList l) throws EntryFullException, CloudOperationException, IOException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
    {
        RestoreFileList backupSet = l.listDefault();
        try
        {
            restoreFileList(l, backupSet);
        }
        finally
        {
            // Closed in finally, so the list is released even when the restore fails.
            backupSet.close();
        }
    }
}
