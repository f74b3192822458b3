/*
 * Backs up a single source as a sub command of BackupGwsCmd. It keeps the source name and its
 * owner so that a finished Chat source lowers the owner's pendingCount, which lets waitForPending
 * in the owner return and the next Chat stage be queued.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

class GwsSourceBackupCmd extends BackupGwsSubCmd
{
	final String sourceName;

	final BackupGwsCmd owner;

	GwsSourceBackupCmd(BackupGwsCmd owner, AbstractCommandInfo cmdInfo,
						BackupSet backupSet, String bsetFolderName, String backupTypeName,
						BackupTimestamp ts, String bsetClientJobDir, BackupSetRunner runner,
						AbstractDestination dest, String cmdTarget,
						BackupGwsCmd parentCmd, SingleInstanceBackupMgr sibMgr,
						String sourceName)
	{
		super(cmdInfo, backupSet, bsetFolderName, backupTypeName, ts,
				bsetClientJobDir, runner, dest, cmdTarget, parentCmd, sibMgr);
				// createSubCmd passes the same BackupGwsCmd as both owner and parentCmd.
				this.owner = owner;
		this.sourceName = sourceName;
	}

	// a finished Chat source releases its slot in the owner's pending count
	@Override
	protected void onBackupDone()
	{
		if ("Chat".equals(GwsPath.getAppName(sourceName)))
			this.owner.pendingCount.decrementAndGet();
	}
}
