/*
 * Builds a FileBackupTask from the generator, local file, compressed local database path, cloud
 * file index and data holder, and always passes null as the last superclass argument.
 */
package com.ixdaria.cloudbacko.core.backup.file;

import com.ixdaria.afc.adt.DataHolder;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.obx.core.backup.file.FileBackupTask;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class DefaultBackupFile extends FileBackupTask
{
	public DefaultBackupFile(RequestGenerator generator, BackupFileLocal f, String compressedLocalDBFilePath, CloudBackupFileIndex cbfi, DataHolder h)
	{
		super(generator, f, compressedLocalDBFilePath, cbfi, h, null);
	}
}
