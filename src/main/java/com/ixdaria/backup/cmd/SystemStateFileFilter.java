/*
 * Restore filter whose isRestorable refuses a file only for System State sets where
 * BackupDestination.matchesType accepts its full path; every other file passes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.FileRestoreFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class SystemStateFileFilter extends FileRestoreFilter
{
	/**
	 * Protected, so it is built from this package, as ObcRestoreFileCmd.createRestoreCmd does.
	 */
	protected SystemStateFileFilter(ObcRestoreFileCmd ctrl, RestoreContext restoreContext)
	{
		super(ctrl, restoreContext);
	}

	@Override
	public boolean isRestorable(RestoreFile restoreFile)
	{
		// skip files matching the System State destination type
		String appName = restoreJob.restoreSet.getAppName();
		if ("System State".equals(appName) && BackupDestination.matchesType(appName, new File(restoreFile.getFullPath())))
		{
			return false;
		}

		return true;
	}
}
