/*
 * A file backup task for SharePoint Online that always reports itself resumable and looks up a
 * site's file entry through the SharePoint Online backup manager.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.PersistedHashing;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class SharePointOnlineBackupFile extends FileBackupTask
{

	public SharePointOnlineBackupFile(RequestGenerator requestGenerator, BackupFileLocal file, CloudBackupFileIndex backupFileIndex, PersistedHashing h, BackupApplicationManager backupThreadPool) {
		super(requestGenerator, file, backupFileIndex, h, backupThreadPool);
	}

	@Override
	protected boolean isResumable()
	{
		return true;
	}

	@Override
	protected FileEntry getSiteBackup(AbstractCloudBackupMgr backupMgr, String siteId) throws CloudException
	{
		FileEntry rt = null;

		// Any other manager type gives null rather than an exception, so callers must handle a
		// null entry.
		if (backupMgr instanceof Office365SharePointOnlineBackupMgr)
		{
			Office365SharePointOnlineBackupMgr mgr = (Office365SharePointOnlineBackupMgr) backupMgr;

			rt = mgr.getSiteFileEntry(siteId);
		}

		return rt;
	}
}
