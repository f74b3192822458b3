/*
 * Cleanup IPC thread whose running and stop names are the fixed strings below, replacing the names
 * the parent class would supply.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.core.ProjectInfo;

public class MsExchangeVssIpcThread extends BackupCleanupThread {
	public MsExchangeVssIpcThread(ProjectInfo projectInfo, String backupSetId, BackupSetEvent backupEventListener) {
		super(projectInfo, "[MSExchangeVSSIpcThread]", backupSetId, backupEventListener);
	}
	
	@Override
	protected String getRunningName() {
		return "runningMSExchangeVSS";
	}
	
	@Override
	protected String getStopName() {
		return "stopMSExchangeVSS";
	}
}
