package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;

import java.util.ArrayList;

/**
 * Runs while the shadow copy is monitored (ShadowCopy.monitoring) and stops as soon as any
 * shadow copy of the set is missing. Started by ShadowCopy.getVolumeShadowName (the role of its
 * ShadowCopy$keepShadowAlive); written from the 003 ShadowCopyWorker body, on the 007 ShadowCopy names.
 */
class ShadowMonitor implements Runnable
{
	final ShadowCopy shadowCopy;
	private ArrayList pathList;
	private BackupSetEvent context;

	public ShadowMonitor(ShadowCopy shadowCopy, ArrayList list, BackupSetEvent event)
	{
		this.shadowCopy = shadowCopy;
		this.pathList = list;
		this.context = event;
	}

	@Override
	public void run()
	{
		try
		{
			while (shadowCopy.monitoring)
			{
				// The existence check holds the backup-finish lock, so it never runs at the same
				// time as SetBackupfinish.
				synchronized (ShadowCopy.backupFinishLock)
				{
					if (!shadowCopy.isSnapShotExist(context))
						return;
				}

				// Waits up to 60 seconds between checks; SetBackupfinish wakes it.
				shadowCopy.keepAliveSignal.sleep(60000L);
			}
		}
		catch (Exception e)
		{
			// errors end the monitor silently
		}
	}
}
