/*
 * A queued task that pushes an item's updated file information to the cloud manager, logging a
 * failure rather than throwing it.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class ChangeTimeUpdateTask extends BackupFileTask
{

	public ChangeTimeUpdateTask(RequestGenerator oRequestGenerator, BackupFileLocal oLocal, CloudBackupFileIndex oCurVerList, ProgressTracker oAdtTable)
	{
		super(oRequestGenerator, oLocal, oCurVerList, oAdtTable);
	}

	@Override
	public void run()
	{
		try
		{
			cloudManager.updateFileInfo(localFile);
		}
		catch (Exception e)
		{
			// Any exception becomes an error event naming the path and message, so run never lets
			// it escape.
			String note = "Failed to update change time for path '" + localFile.getFullPath() + "' Error='" + e.getMessage() + " '";
			logger.fireErrorEvent(note);
		}
	}

	@Override
	public boolean conflictsWith(com.ixdaria.afc.util.Interruptible oTask)
	{
		// Reports a conflict with every task it is asked about.
		return true;
	}
}
