/*
 * A closing marker task: run() only writes a raw "[FIN]" line with the file's display name. It
 * conflicts with any task that DescendantPathMatcher places at or below its path.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class FinishTask extends FileBackupRequestTask
{
	public FinishTask(RequestGenerator backupSession, BackupFileLocal localFile, com.ixdaria.afc.adt.ProgressTracker progressTracker, BackupPathResolver backupMgr)
	{
		super(backupSession, localFile, null, progressTracker, backupMgr);
	}

	@Override
	public boolean conflictsWith(Interruptible task)
	{
		return DescendantPathMatcher.isDescendantTask(this, task);
	}

	@Override
	public void run()
	{
		String message = "[FIN] \"" + localFile.getDisplayName() + "\"";
		logger.fireRawEvent(message);
	}
}
