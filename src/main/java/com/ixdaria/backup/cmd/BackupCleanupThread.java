// Written for this build (in no file): the job's secondary IPC thread (BackupCmd.secondaryThread, 010
// BackupSetCmd2.secondaryStatusTask's role), by the names its callers use: MsExchangeVssIpcThread and
// MsWindowsBackupIpcThread give their own running/stop file names; it is a BackupMonitorThread on the
// backup set's IPC folder (AbstractCommandInfo.getBackupSetIpcFile) with the job's event.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.core.ProjectInfo;

public class BackupCleanupThread extends BackupMonitorThread
{
	/** name: the thread's tag (e.g. "[MSExchangeVSSIpcThread]"), written as its running status. */
	public BackupCleanupThread(ProjectInfo projectInfo, String name, String backupSetId, BackupSetEvent event)
	{
		super(projectInfo.getBackupSetIpcFile(backupSetId), name, projectInfo.getLocale(), event);
	}
}
