/*
 * Collects each changed item under "Shared Folders/" that the full backup set selects into the
 * main command's concurrent sharedFolderPaths set; runSubCommands later turns these paths into
 * shared folder sources.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.FileEventListener;

class SharedFolderFileWatcher implements FileEventListener
{
	final DropboxBusinessMainCmd owner;

	SharedFolderFileWatcher(DropboxBusinessMainCmd owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemChanged(BackupFileLocal backupFile)
	{
		if (backupFile == null)
			return;

		final String commonPath = backupFile.getCommonPath();
		if (commonPath != null && commonPath.startsWith("Shared Folders/"))
		{
			if (owner.backupSet.isSelected(backupFile))
				owner.sharedFolderPaths.add(commonPath);
		}
	}
}
