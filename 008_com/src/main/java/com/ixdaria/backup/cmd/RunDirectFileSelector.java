/*
 * Restore filter that skips any file whose full path lies inside the restore set's backup
 * destination, as judged by BackupDestination.contains, and accepts all others.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.FileRestoreFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class RunDirectFileSelector extends FileRestoreFilter
{
	protected RunDirectFileSelector(RunDirectRestoreTask job, RestoreContext context)
	{
		super(job, context);
	}

	@Override
	public boolean shouldRestoreFile(RestoreFile file)
	{
		if (BackupDestination.contains(restoreContext.restoreSet.getDestination(), new File(file.getFullPath())))
		{
			return false;
		}
		return true;
	}
}
