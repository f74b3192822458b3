/*
 * Builds missing parent directory entries for every item, not just FILE sets, and reads parent
 * metadata only from a SharePoint Online manager.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.adt.RequestQueue;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;

public class NewFileTaskCloudNode extends NewFileTask
{

	public NewFileTaskCloudNode( Office365RequestGenerator generator, BackupFileLocal bfn, CloudBasic driver, RequestQueue sh, BackupSettings bs )
	{
		super( generator, bfn, driver, sh, bs );
	}

	@Override
	protected boolean isLocalFile()
	{
		return true;
	}

	@Override
	protected FileEntry getCloudNode( AbstractCloudBackupMgr cloudMgr, String path ) throws CloudException2
	{
		FileEntry directory = null;
		
		// Any other manager yields null, which makes makeDirectoryTop throw NotAFileException when
		// no stored parent can serve as template.
		if (cloudMgr instanceof Office365SharePointOnlineBackupMgr)
		{
			directory = ((Office365SharePointOnlineBackupMgr) cloudMgr).getFileNode(path);
		}

		return directory;
	}

}
