package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.CloudBasic;
import com.ixdaria.sharepoint.ProgressEntry;
import com.ixdaria.sharepoint.SessionHandler;

import java.io.InputStream;

/**
 * New file task whose file backup goes through {@code backupGwsDoc}.
 */
public class NewFileTaskDirect extends NewFileTask
{
	public NewFileTaskDirect(RequestGenerator generator, BackupFileLocal bfn, CloudBasic driver, SessionHandler sh, BackupSettings bs)
	{
		super(generator, bfn, driver, sh, bs);
	}

	@Override
	protected void backupFile(ProgressEntry pm, BackupFileDescription BFD, BackupFileLocal bfl, InputStream dec)
	{
		// The stream argument is ignored; the file is read through backupGwsDoc.
		backupGwsDoc(pm, BFD, bfl);
	}
}
