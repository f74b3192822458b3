package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupTimestamp;

import java.util.ArrayList;

/**
 * Runs while the shadow copy backup is running (ShadowCopy.backupRunning) and stops as soon as any
 * shadow copy of the set is missing. Started by ShadowCopy.createSnapshotAndMonitor; written from
 * the 003 ShadowCopyWorker body on the ShadowCopy (012) names.
 */
class ShadowMonitor implements Runnable
{
	final ShadowCopy shadowCopy;
	private ArrayList pathList;
	private BackupTimestamp context;

	public ShadowMonitor(ShadowCopy shadowCopy, ArrayList list, BackupTimestamp timestamp)
	{
		this.shadowCopy = shadowCopy;
		this.pathList = list;
		this.context = timestamp;
	}

	@Override
	public void run()
	{
		try
		{
			while (shadowCopy.backupRunning)
			{
				// The existence check holds the backup-finish lock, so it never runs at the same
				// time as finishBackup.
				synchronized (ShadowCopy.stateLock)
				{
					if (!shadowCopy.allShadowsExist(context))
						return;
				}

				// Waits up to 60 seconds between checks; finishBackup wakes it.
				shadowCopy.idle.waitFor(60000L);
			}
		}
		catch (Exception e)
		{
			// errors end the monitor silently
		}
	}
}
