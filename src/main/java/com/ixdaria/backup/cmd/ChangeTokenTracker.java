/*
 * SharePoint change manager whose cancellation check asks the owning backup command;
 * createChangeTokenTracker builds it with token mode already decided.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.action.backup.file.AbstractBackupFileCmd;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointChangeManager;

class ChangeTokenTracker extends SharePointChangeManager
{
	/**
	 * The command whose stopped state decides cancellation.
	 */
	final AbstractBackupFileCmd owner;

	ChangeTokenTracker( Office365SharePointOnlineBackupMgr pBackupMgr, BackupSetChangeFile pRS, String pSharePointKey, boolean pNonStop, String pJobId, BackupSetEvent pEvent, AbstractBackupFileCmd pCmd )
	{
		super( pBackupMgr, pRS, pSharePointKey, pNonStop, pJobId, pEvent );

		owner = pCmd;
	}

	@Override
	protected boolean isCancelled()
	{
		return owner.isStopped(); // isAborted -> built CommandBase.isStopped (true once the job report is interrupted)
	}

}
