/*
 * Defines the spooling half of a backup run. The constructor places a spool directory under the
 * backup set's working directory, in a folder named by the set ID, and initSpoolArea later
 * replaces that path. checkAndPrepare leads to prepareBackup only when isSpooling is true.
 * prepareBackup then calls the subclass's doSpoolWork while holding the taskFactory lock. A paired
 * UploadAction reads the spool area, run context, file state and logs from this class through its
 * getters.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CloseableTask;
import com.ixdaria.sharepoint.RunContext;
import com.ixdaria.sharepoint.RunResult;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.util.List;

/*
 * Generic Spool Action
 */
public abstract class SpoolAction extends BackupFileCmd2 implements com.ixdaria.afc.util.ManagedTask {

	/**
	 * Reassigned by initSpoolArea; an UploadAction copies the value current when the UploadAction
	 * is constructed.
	 */
	protected File spoolArea;

	public SpoolAction(BackupSet backupSet, String backupSetType, String engineName, BackupTimestamp backupSetting, String command,
					   BackupTaskFactory factory, AbstractDestination tslotCPO, RunResult rnResult) {
		super(backupSet, backupSetType, engineName, backupSetting, command, factory, tslotCPO);
		String backupSetIDDir;
		try {
			// The canonical form resolves relative segments, and on any failure the raw
			// working-dir string is used instead.
			backupSetIDDir = new File(backupSet.getWorkingDir()).getCanonicalPath();
		} catch (Exception e) {
			backupSetIDDir = backupSet.getWorkingDir();
		}

		// For example, working dir "/data/w" and ID "123" give "/data/w/123/SpoolArea".
		spoolArea = new File(new File(backupSetIDDir, backupSet.getID()), "SpoolArea");
		result = rnResult;
	}

	@Override
	protected void initSpoolArea(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) {
		super.initSpoolArea(backupSet);
		// Drops the constructor's path and puts SpoolArea directly under the inherited workingDir.
		spoolArea = new File(workingDir, "SpoolArea");
	}

	protected File getSpoolArea() {
		return spoolArea;
	}

	protected RunContext getRunContext() {
		return runContext;
	}

	@Override
	protected void prepareBackup() {
		// Uses the same lock as hasPendingWork here and in UploadAction, so doSpoolWork blocks
		// those checks for as long as it runs.
		synchronized (taskFactory) {
			if (taskFactory.isRunning(backupSet.getID())
					&& !isCancelled())
				doSpoolWork();
		}
	}

	@Override
	protected boolean isRetryNeeded() {
		// A spool step is never retried through this class.
		return false;
	}

	@Override
	protected boolean hasPendingWork() {
		// Pending work is reported only while a session is active and the factory has not
		// finished.
		synchronized (taskFactory) {
			if (!((BackupTaskFactory) taskFactory).sessionActive)
				return false;
			return !taskFactory.isFinished();
		}
	}

	@Override
	protected void onStart() {}

	/**
	 * Called only from prepareBackup, with the taskFactory lock held and the set running.
	 */
	protected abstract void doSpoolWork();

	@Override
	protected void checkAndPrepare() {
		if (isSpooling())
			prepareBackup();
	}

	@Override
	protected void uploadBackupFiles() {}

	@Override
	protected void onBackupStart() {}

	@Override
	protected void onBackupEnd() {}

	@Override
	protected void onSpoolStart() {}

	@Override
	protected void onSpoolEnd() {}

	@Override
	protected void onSpoolComplete() {}

	@Override
	protected void onFilesListed(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, BackupTimestamp backupSetting, List sourcePathBeanList) {}

	@Override
	protected void onBackupTypeSet(com.ixdaria.obx.cxp.cloud.BackupSet backupSet, String backupType, boolean autoUpgrade) {}

	@Override
	protected void onRunStart() {}

	@Override
	protected void onRunEnd() {}

	/**
	 * A null result makes UploadAction.prepareUpload build its own file list instead of reusing
	 * this one.
	 */
	protected BackupFile getFileState() {
		return backupFile;
	}

	protected CloseableTask getPrimaryLog() {
		return primaryLog;
	}

	protected CloseableTask getSecondaryLog() {
		return secondaryLog;
	}
}
