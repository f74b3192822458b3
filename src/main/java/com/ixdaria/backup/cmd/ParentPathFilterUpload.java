package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.hotUpload.SourceHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;

/**
 * <p>
 * Class: ParentPathFilterUpload
 * </p>
 * <p>
 * ParentPathFilterUpload is a class that filters out paths that are parents of selected source folders
 * </p>
 */

// CloudHotUploader (in no file) = SourceHotUpload: the 003 twin FlatUploadWatcher extends SourceScanTask, the same 5-argument scan
class ParentPathFilterUpload extends SourceHotUpload
{
	public ParentPathFilterUpload(AbstractCommandInfo commandInfo, BackupSetChangeFile session, UploadContext uploadContext, BackupSetEvent event, String logPath) throws CloudException
	{
		super(commandInfo, session, uploadContext, event, logPath);
	}

	@Override
	protected boolean isFilterEnabled()
	{
		return true;
	}

	/**
	 * Rejects a path that is a strict ancestor of a selected source. For example, with separator
	 * "/" and source "/Team/Docs", "/Team" is rejected but "/Team/Docs" itself is not.
	 */
	@Override
	protected boolean isAllowedPath(String s)
	{
		// Null or empty paths skip this filter and go straight to the parent rule.
		if (isFilterEnabled() && s != null && !s.isEmpty())
		{
			for (String folder : lister.getBackupSet().getSelectedSourceList())
			{
				// Appending the separator stops partial names from matching, so "/Te" does not
				// match "/Team/Docs".
				if (folder.startsWith(s + lister.getBackupSet().getBackupSeparator()))
				{
					return false;
				}
			}
		}

		return super.isAllowedPath(s);
	}
}
