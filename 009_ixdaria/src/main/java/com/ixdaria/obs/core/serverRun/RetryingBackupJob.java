/*
 * Extends the remote request manager so that each progress update also checks connection health,
 * counting consecutive connection failures in a one-element array that the caller also holds. A
 * successful update resets the count to zero. A cloud service error caused by a ConnectException
 * raises the count and returns -1 instead of throwing, while any other service error propagates.
 * The backup-start callback does nothing.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.cloud.BackupInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudServiceException;
import com.ixdaria.afc.cloud.CloudSession;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.RemoteRequestManager;
import com.ixdaria.afc.io.BandwidthThrottle;
import com.ixdaria.afc.util.Settings;
import com.ixdaria.obs.core.Constant;

import java.io.File;
import java.net.ConnectException;

public class RetryingBackupJob extends RemoteRequestManager
{
    private int [] retryCount; // shared with the caller; [0] counts consecutive connection failures

    private LogListener logListener = null;

	public RetryingBackupJob(CloudSession initialSession, File tempDir, Settings settingsIni, CloudEvent cloudEvent, BandwidthThrottle throttle, ProgressInfo progressInfo, int [] retryCount)
    {
        super(initialSession, tempDir, settingsIni, cloudEvent, throttle, progressInfo, Constant.SOFTWARE_VERSION, true);
        // The array reference itself is stored, so writes to slot 0 are seen by whoever passed it
        // in.
        this.retryCount = retryCount;
    }

    public void setLogListener(LogListener logListener)
    {
        this.logListener = logListener;
    }

    @Override
    public void onBackupStarted (BackupInfo backupInfo, String jobId, String jobType, String backupTime, String versionDate, boolean hasError, long inDailySavePoint, boolean inSchedule, boolean inMessaging) {}

    @Override
    public int updateProgress(ProgressInfo progressBean)
    {
        try
        {
            int i =super.updateProgress(progressBean);
            retryCount[0] = 0;
            return i;
        }
        catch (CloudServiceException e)
        {
            if (e.getCause() instanceof ConnectException)
            {
                retryCount[0]++;
                // For example, three failed updates in a row leave the count at 3, and the next
                // successful update sets it back to 0.
                return -1;
            }
            throw e;
        }
    }

    @Override
    public void setRecycleBin(RecycleBin recycleBin)
    {
        this.recycleBin = recycleBin;
    }
}
