/*
 * Timer task that periodically pushes a backup session's progress record to the cloud service. The
 * constructor builds the record once from the session. On each tick, doAction checks how long ago
 * the last push happened. Once the current interval has passed, it sends a keyed copy through the
 * session's default ObsManager and adopts the interval the server returns.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.util.ActionTimer;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class ProgressKeepAliveTask extends ActionTimer
{
    /**
     * Starts at 10000 ms and is replaced after each successful push by the interval the server
     * returns.
     */
    private int updateIntervalMs = 10000;
    private AbstractCommandInfo backupSession;
    private ProgressInfo progressInfo;
    private String progressKey;

    public ProgressKeepAliveTask(AbstractCommandInfo backupSession, String backupSetID, String id, String mcUsername,
                                 String progressKey)
    {
        super(500L);
        this.backupSession = backupSession;
        this.progressKey = progressKey;

        this.progressInfo = backupSession.createProgressInfo(null, backupSetID, id, mcUsername, progressKey);
    }

    @Override
    protected void doAction()
    {
		final String tag = "[UtilityKeepAlive]";

        try
        {
            if (System.currentTimeMillis() - progressInfo.getLastUpdateTime() >= this.updateIntervalMs)
            {
                try
                {
                    ObsManager obsManager = backupSession.getDefaultObsClient();
                    if (obsManager == null)
                    {
                        throw new RuntimeException("Failed to get the obs manager");
                    }

                    // The progress key is set on the object returned by copy(), not on the held
                    // record.
                    ProgressInfo progressInfo = this.progressInfo.copy();
                    progressInfo.setProgressKey(progressKey);
                    int interval = obsManager.updateProgress(progressInfo);
                    // The server answers in seconds, so 30 becomes 30000 ms; zero or a negative
                    // answer falls back to 10000.
                    this.updateIntervalMs = (interval > 0 ? (interval * 1000) : 10000);
                }
                finally
                {
                	// Runs even when the push fails, so a failing push is retried only after a
                	// full interval, not on every tick.
                	this.progressInfo.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }
        catch (Throwable t)
        {
            // Any failure, including a missing ObsManager, ends here and is only logged as a
            // warning.
            String message = ObxResources.resources.getMessage("FAILED_TO_UPDATE_PROGRESS_TO_SERVER", backupSession.getLocale()) + " " + t.getMessage();
            backupSession.getLogger().warn(tag, "Backup", message);
        }
    }
}
