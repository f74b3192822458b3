/*
 * Pushes a copy of the backup progress to the storage manager on a periodic tick, but only once
 * the progress has gone unreported for the keep-alive interval, and lets the server's reply set
 * the next interval.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.PeriodicTask;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupProgress;
import com.ixdaria.sharepoint.ObsManager;
import com.ixdaria.sharepoint.ObxResources;

public class ProgressKeepAliveTask
    extends PeriodicTask
{
    private AbstractCommandInfo session;

    /**
     * Milliseconds, compared against the time since the last update; starts at ten seconds.
     */
    private int keepAliveInterval = 10 * 1000;

    private BackupProgress progress;

    private String taskId;

    public ProgressKeepAliveTask(AbstractCommandInfo session, String date, String backupSetId, String backupHeader, String taskId)
    {
        super(500L);
        this.session = session;
        this.taskId = taskId;
        this.progress = session.getProgressInfo(null, date, backupSetId, backupHeader, taskId);
    }

    @Override
    protected void onTick()
    {
        String headerMessage = "[UtilityKeepAlive]";
        try
        {
            if(System.currentTimeMillis() - progress.getLastUpdate() >= keepAliveInterval)
            {
                try
                {
                    ObsManager manager = session.getStorageHandle();
                    if(manager == null)
                    {
                        throw new RuntimeException("Failed to get the obs manager");
                    }
                    BackupProgress progressCopy = progress.copy();
                    progressCopy.setTaskId(taskId);
                    int requestInterval = manager.updateProgress(progressCopy);
                    // The reply is in seconds, e.g. 30 gives 30000 ms; zero or a negative value
                    // falls back to ten seconds.
                    keepAliveInterval = (requestInterval > 0 ? (requestInterval * 1000) : 10 * 1000);
                }
                finally
                {
                    // Stamped even when the update fails, so a failing server is tried again only
                    // after a full interval, not on every tick.
                    progress.setLastUpdate(System.currentTimeMillis());
                }
            }
        }
        catch(Throwable t)
        {
            // Any failure, a missing manager included, is logged here instead of leaving onTick.
            String msg = ObxResources.resources.getMessage("FAILED_TO_UPDATE_PROGRESS_TO_SERVER", session.getLocale()) + " " + t.getMessage();
            session.getLogger().logError(headerMessage, "Backup", msg);
        }
    }
}
