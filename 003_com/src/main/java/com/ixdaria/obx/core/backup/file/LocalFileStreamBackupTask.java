/*
 * Variant of the local file backup task whose stream step goes through backupGwsDoc instead of the
 * inherited stream handling.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.cbs.BackupEvent;
import com.ixdaria.sharepoint.BackupContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

import java.io.InputStream;

/**
 * <b>This class is used to create the stream backup task for local file.</b> 
 * <p>
 * 
 */
public class LocalFileStreamBackupTask extends LocalFileBackupTask
{

	public LocalFileStreamBackupTask(RequestGenerator inputGen, BackupFileLocal inputFile, String rootDir,CloudBasic destCloudMgr, BackupContext backupContext,BackupSettings backupSettings){
		super(inputGen, inputFile, rootDir, destCloudMgr, backupContext,backupSettings);
	}


	@Override
	protected void backupStream(BackupEvent localRegion, BackupFileDescription backupFileDescription, BackupFileLocal item, InputStream inputStream)
	{
		// The passed input stream is not read here; only the region, the description and the item
		// are handed on.
		backupGwsDoc(localRegion, backupFileDescription, item);
	}

}
