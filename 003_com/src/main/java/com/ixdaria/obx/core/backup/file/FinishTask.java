/*
 * Marks the end of one backup file's processing: it accepts path nodes that NodePathMatcher
 * matches against it and, when run, only writes an info log line tagged [FIN] with the file's
 * display name.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.PathNode;
import com.ixdaria.sharepoint.BackupCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class FinishTask extends BackupRequestTask2
{
	public FinishTask(RequestGenerator requestGenerator, BackupFileLocal backupFile, BackupCommandInfo commandInfo, BackupSettings settings)
	{
		super(requestGenerator, backupFile, null, commandInfo, settings);
	}

	@Override
	public boolean accept(final PathNode entry)
	{
		return NodePathMatcher.matchesNodePath(this, entry);
	}

	@Override
	public void run()
	{
		final String s = "[FIN] \"" + backupFile.getDisplayName() + "\"";

		logger.info(s);
	}
}
