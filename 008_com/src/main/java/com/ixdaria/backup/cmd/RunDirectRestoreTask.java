/*
 * File-restore command used for RunDirect. It keeps the ObcRestoreFileCmd setup but does nothing
 * per backup file, and its file filter is a RunDirectFileSelector, so files inside the restore
 * set's destination are excluded.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.action.restore.file.FileRestoreFilter;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation; // RestoreBase -> built RestoreLocation (S37-VMDB ruling: the restore job's location)
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFilter;
import com.ixdaria.obx.ui.AdvancedConfirmController;

public class RunDirectRestoreTask extends ObcRestoreFileCmd
{
	public RunDirectRestoreTask(CloudRestoreSet restoreSet, String restoreDestination, RestoreLocation parent, CloudFileFilterHolder fLS, ProfileOptions profileOption, ReportLogger backupJob, boolean purgeBeforeRestore, AdvancedConfirmController.OPTION fileExistsOption, AdvancedConfirmController.OPTION replacePermissionOption, AdvancedConfirmController.OPTION fileFailedOption)
	{
		super(restoreSet, restoreDestination, parent, fLS, profileOption, backupJob, purgeBeforeRestore, fileExistsOption, replacePermissionOption, fileFailedOption);
	}

	@Override
	protected void processBackupFile(FileRestoreSession session, BackupFile backupFile, boolean isNoSyscheck)
	{
		// Returning immediately means backup files reaching this task are neither copied nor
		// checked, whatever isNoSyscheck says.
		return;
	}

	/**
	 * Despite its name this returns a filter, bound to this task and its restoreContext;
	 * newFileFilter is its caller.
	 */
	protected FileRestoreFilter createFileRestorer()
	{
		return new RunDirectFileSelector(this, restoreContext);
	}

	@Override
	protected RestoreFilter newFileFilter()
	{
		return createFileRestorer();
	}
}
