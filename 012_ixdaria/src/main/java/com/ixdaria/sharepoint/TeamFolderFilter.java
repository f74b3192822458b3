/*
 * Hot-upload task whose skipParentOfSelection is fixed to true, which makes acceptSource reject
 * ancestors of selected sources before the base check runs.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

class TeamFolderFilter extends com.ixdaria.obx.core.backup.hotUpload.FileSourceUploadTask
{
	public TeamFolderFilter(BackupPath destination, com.ixdaria.obx.core.backup.file.TargetLocation targetLocation, com.ixdaria.obx.core.backup.hotUpload.UploadSource fileSource, BackupTimestamp logger, String tempDataRoot)
			throws BackupException
	{
		super(destination, targetLocation, fileSource, logger, tempDataRoot);
	}

	@Override
	protected boolean skipParentOfSelection()
	{
		return true;
	}

	// Skip a path when any selected source lies beneath it
	@Override
	protected boolean acceptSource(String fullPath)
	{
		if (skipParentOfSelection() && fullPath != null && !fullPath.isEmpty())
		{
			for (String sel : (List<String>) uploadSource.getSelectedSourceList())
			{
				// The separator is appended so that paths sharing only a prefix still pass: with
				// "/", selecting "Team/Docs" rejects "Team" but not "Te". Null or empty paths skip
				// this check.
				if (sel.startsWith(fullPath + uploadSource.getBackupSeparator()))
				{
					return false;
				}
			}
		}

		return super.acceptSource(fullPath);
	}
}
