/*
 * Reports upload progress for one file while a large upload runs on another thread. It is created
 * with a period of 500. Each run adds only the raw and processed bytes read since the previous
 * run, and stopping marks the file complete. For example, a raw size of 3,000,000 followed by
 * 4,000,000 adds 1,000,000.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.io.CheckedInputStream2;
import com.ixdaria.afc.util.PeriodicAction;
import com.ixdaria.obx.core.profile.BackupFileLocal;

class CloudBackupStatUpdater extends PeriodicAction
{
	/**
	 * Totals from the previous run, so the tracker receives deltas instead of running totals.
	 */
	private long lastBytes = 0;
	private long lastCount = 0;
	
	private CheckedInputStream2 progressStream;
	private BackupProgressTracker statUpdater;
	private BackupFileLocal backupFile;
	
	public CloudBackupStatUpdater(CheckedInputStream2 isProgressStream, BackupProgressTracker aStatUpdater, BackupFileLocal aBackupFile)
    {
	    super(500L);
	    progressStream = isProgressStream;
	    statUpdater = aStatUpdater;
	    backupFile = aBackupFile;
    }

	@Override
	protected void doAction2()
    {
		long currentBytes = progressStream.getRawSize();
		long currentCount = progressStream.getProcessedSize();
		
		long deltaBytes = currentBytes - lastBytes;
		long deltaCount = currentCount - lastCount;
		statUpdater.addProgress(backupFile, deltaBytes, deltaCount);
		
		lastBytes = currentBytes;
		lastCount = currentCount;
    }

	@Override
	protected void postStop2()
    {
		// The large-file path of uploadWithStats does not call complete itself and relies on this
		// hook.
		statUpdater.complete(backupFile);
    }
}
