/*
 * File task tied to this package's FileSource type. It forwards every argument to FileTask and
 * passes null as the last one.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class FileBackupTask extends com.ixdaria.obx.core.backup.file.FileTask {

	public FileBackupTask(com.ixdaria.sharepoint.FileSource src, BackupFileLocal bf, String targetPath, CloudBasic reader,
			EntryFilter filter) {
		
		super(src, bf, targetPath, reader, filter, null);
	}

}
