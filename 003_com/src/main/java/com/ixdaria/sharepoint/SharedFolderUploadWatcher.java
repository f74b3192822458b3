/*
 * Upload task that treats the "Shared Folders" root itself as selected and leaves every other path
 * to the inherited selection test; the owner argument is not stored.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.CloudFileBackup;
import com.ixdaria.obx.cxp.cloud.BackupSet;

class SharedFolderUploadWatcher extends CloudFileBackup
{
	SharedFolderUploadWatcher(DropboxBusinessMainCmd owner, AbstractCommandInfo cmdInfo, AbstractCloudBackupMgr resourceMgr, BackupSet backupSet, BackupTimestamp logger, String prefix)
	{
		super(cmdInfo, resourceMgr, backupSet, logger, prefix);
	}

	@Override
	public boolean isSelectedSource(String path, String fileName)
	{
		if ("Shared Folders".equals(path))
			return true;

		return super.isSelectedSource(path, fileName);
	}
}
