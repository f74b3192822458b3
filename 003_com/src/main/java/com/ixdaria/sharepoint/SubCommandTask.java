/*
 * Task that the main command's TaskRunner executes for one sub-command of the team backup. It
 * copies the main backup set, narrows the copy to its own sources and forks a status. It then runs
 * either SharedFoldersBackupCmd or BackupSubCmd, and in finally releases the member counter for
 * member runs.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.SubTask;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

class SubCommandTask implements SubTask
{
	final DropboxBusinessMainCmd owner;
	final ArrayList selectedSources;
	final String subCmdName;
	BackupTimestamp status;

	SubCommandTask(DropboxBusinessMainCmd owner, ArrayList selectedSources, String subCmdName)
	{
		this.owner = owner;
		this.selectedSources = selectedSources;
		this.subCmdName = subCmdName;
	}

	@Override
	public void abort()
	{
		// Before run has forked its status, abort has nothing to stop.
		if (status != null)
			status.stop("");
	}

	@Override
	public void run()
	{
		BackupSubCmd backupMgr = null;
		try
		{
			if (owner.isInterrupted() || owner.logger.isStopped())
				return;

			BackupSet filteredBset = owner.backupSet.clone();
			filteredBset.setSelectedSourceKeyList(selectedSources);
			// pruneSelection narrows the copy's selected and deselected lists to this root and
			// strips "Team Members" from both.
			BreakDownableMainCmd.pruneSelection(owner.backupSet, filteredBset, subCmdName, DropboxBusinessMainCmd.TEAM_MEMBERS);
			status = owner.status2.fork();

			// start backup command
			if ("Shared Folders".equals(subCmdName))
				backupMgr = new SharedFoldersBackupCmd(owner.cmdInfo, filteredBset, owner.backupDirName, owner.backupTypeName, status, owner.bsetFolderName, owner.cloudSettings, owner.destination, subCmdName, false, owner, owner.resourceMgr);
			else
				backupMgr = new BackupSubCmd(owner.cmdInfo, filteredBset, owner.backupDirName, owner.backupTypeName, status, owner.bsetFolderName, owner.cloudSettings, owner.destination, subCmdName, false, owner, owner.resourceMgr, owner.fileWatcher);

			if (status.isStopped())
				return;

			backupMgr.run();
		}
		catch (Exception e)
		{
			// Failures are logged by message only, and the stack trace is dropped.
			owner.logger.error(e.getMessage());
		}
		finally
		{
			if (subCmdName.startsWith("Team Members/"))
				owner.pendingSubCmds.decrementAndGet();
		}
	}
}
