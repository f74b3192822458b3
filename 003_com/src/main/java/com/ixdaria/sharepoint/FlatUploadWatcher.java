/*
 * Upload watcher that always skips duplicates and, on top of the inherited exclusion rules,
 * excludes any path that is a strict parent of a selected source.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.core.backup.hotUpload.SourceScanTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;

import java.util.List;

class FlatUploadWatcher extends SourceScanTask
{
	public FlatUploadWatcher(AbstractCommandInfo cmdInfo, BackupState table, UploadHandler uploadHandler,  BackupTimestamp logger, String prefix) throws WatcherException
	{
		super(cmdInfo, table, uploadHandler, logger, prefix);
	}

	@Override
	protected boolean isSkipDuplicates()
	{
		return true;
	}

	protected boolean isNotExcluded(String path)
	{
		if (isSkipDuplicates() && path != null && !path.isEmpty())
		{
			// check for any sub path under the selected source
			for (String selectedSource : (List<String>) uploadHandler.getSelectedSourceList())
			{
				// For example, with separator "/", the path "Team Folders" is excluded when "Team
				// Folders/A" is selected; a null or empty path skips this test.
				if (selectedSource.startsWith(path + uploadHandler.getBackupSeparator()))
					return false;
			}
		}

		return super.isNotExcluded(path);
	}
}
