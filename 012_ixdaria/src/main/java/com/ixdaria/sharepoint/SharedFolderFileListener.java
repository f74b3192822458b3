/*
 * Watches file events during a shared-folder upload. When a path under "Shared Folders/" has file
 * state 'T' in the upload result, the path state is cleared and its folder name is dropped from
 * SharedFolderBackup's map.
 */
package com.ixdaria.sharepoint;

class SharedFolderFileListener implements com.ixdaria.obx.core.backup.file.FileListener
{
	final com.ixdaria.obx.core.backup.hotUpload.UploadResult uploadResult;
	final SharedFolderFileFilter filter;

	SharedFolderFileListener(SharedFolderFileFilter bu, com.ixdaria.obx.core.backup.hotUpload.UploadResult ur)
	{
		filter = bu;
		uploadResult = ur;
	}

	@Override
	public void onFileEvent(BackupFileLocal bfl)
	{
		if (bfl == null)
		{
			return;
		}

		String fullPath = bfl.getSourcePath();

		if (fullPath != null && fullPath.startsWith("Shared Folders/"))
		{
			if (uploadResult.getFileState(bfl) == 'T')
			{
				uploadResult.setPathState(fullPath, false);

				filter.sharedFolderBackup.removeSharedFolderSource(fullPath);
			}
		}
	}
}
