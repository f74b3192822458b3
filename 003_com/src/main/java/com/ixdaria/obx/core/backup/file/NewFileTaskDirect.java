/*
 * Keeps all of NewFileTask except the per-file backup step.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.sharepoint.ProgressEntry;
import com.ixdaria.afc.adt.RequestQueue;

import java.io.InputStream;

/**
 * New file task whose file backup goes through {@code backupGwsDoc}.
 */
public class NewFileTaskDirect extends NewFileTask
{
	public NewFileTaskDirect(RequestGenerator generator, BackupFileLocal bfn, CloudBasic driver, RequestQueue sh, BackupSettings bs)
	{
		super(generator, bfn, driver, sh, bs);
	}

	/**
	 * The input stream argument is ignored; only the progress entry, description and record are
	 * passed to backupGwsDoc.
	 */
	@Override
	protected void backupFile(ProgressEntry pm, BackupFileDescription BFD, BackupFileLocal bfl, InputStream dec)
	{
		backupGwsDoc(pm, BFD, bfl);
	}
}
