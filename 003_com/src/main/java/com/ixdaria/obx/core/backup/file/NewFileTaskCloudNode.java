package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.CloudBasic;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.CloudFileObject;
import com.ixdaria.sharepoint.SessionHandler;
import com.ixdaria.sharepoint.SharePointBackupMgr;

public class NewFileTaskCloudNode extends NewFileTask
{

	public NewFileTaskCloudNode( Office365RequestGenerator generator, BackupFileLocal bfn, CloudBasic driver, SessionHandler sh, BackupSettings bs )
	{
		super( generator, bfn, driver, sh, bs );
	}

	@Override
	protected boolean isLocalFile()
	{
		// Always true, so parent directory entries are ensured for every backup set type, not just
		// FILE.
		return true;
	}

	@Override
	protected CloudFileObject getCloudNode( AbstractCloudBackupMgr cloudMgr, String path ) throws CloudException2
	{
		// Only a SharePoint manager can resolve a site; for any other manager this returns null,
		// which makes a missing parent fail with NotAFileException.
		CloudFileObject directory = null;
		
		if (cloudMgr instanceof SharePointBackupMgr)
		{
			directory = ((SharePointBackupMgr) cloudMgr).getSiteByPath(path);
		}

		return directory;
	}

}
