/*
 * Action request generator for files that adds nothing of its own; every constructor argument goes
 * straight to ActionRequestGenerator.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupFileReader;

public class FileRequestGenerator extends ActionRequestGenerator
{
	public FileRequestGenerator(BackupManager backupMgr, BackupFileLocal dbItem, String action, BackupFileReader fileReader, com.ixdaria.sharepoint.BlockScanner blockScanner, DatabaseLister lister)
	{
		super(backupMgr, dbItem, action, fileReader, blockScanner, lister);
	}
}
