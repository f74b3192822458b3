/*
 * Reacts to changed items under "Shared Folders/". When the uploader reports status 'T' for an
 * item, it adds the path to the uploader and drops the entry from the owning command's shared
 * folder map, which keeps that entry out of the deletion pass that runs after processing.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.FileEventListener;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;

class SharedFileCallback implements FileEventListener
{
	final HotUploader uploader;
	final SharedFoldersUploadWatcher owner;

	SharedFileCallback(SharedFoldersUploadWatcher owner, HotUploader uploader)
	{
		this.owner = owner;
		this.uploader = uploader;
	}

	@Override
	public void onItemChanged(BackupFileLocal backupFile)
	{
		if (backupFile == null)
			return;

		final String commonPath = backupFile.getCommonPath();
		if (commonPath != null && commonPath.startsWith("Shared Folders/"))
		{
			if (uploader.getSelectedStatus(backupFile) == 'T')
			{
				uploader.addSelectedPath(commonPath, false);
				owner.owner.removeFromSharedFolders(commonPath);
			}
		}
	}
}
