/*
 * Cleanup IPC thread that overrides the running and stop names with the fixed
 * runningMSWindowsBackup and stopMSWindowsBackup strings.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.core.ProjectInfo;

public class MsWindowsBackupIpcThread extends BackupCleanupThread {
	public MsWindowsBackupIpcThread(ProjectInfo projectInfo, String backupSetId, BackupSetEvent backupEventListener) {
		super(projectInfo, "[MSWindowsBackupIpcThread]", backupSetId, backupEventListener);
	}
	
	@Override
	protected String getRunningName() {
		return "runningMSWindowsBackup";
	}
	
	@Override
	protected String getStopName() {
		return "stopMSWindowsBackup";
	}
}
