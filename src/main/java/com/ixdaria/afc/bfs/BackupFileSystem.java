// Written for this build: in no file. The backup file system that the cloud index (007
// afc.bfs.cloud.BackupSetIndex) and the cloud engine (AbstractCloudFileSystem, abstract) implement
// and that RestoreXmlWriter and the file cursors read from. Its members are the ones the concrete
// implementer, BackupSetIndex, marks @Override; neither built interface (BackupLocation,
// BackupSetLocator) declares them together, so none is pointed at.
package com.ixdaria.afc.bfs;

import com.ixdaria.cbs.FileStorage;

public interface BackupFileSystem
{
	/** The storage the backup set's files are read from and written to. */
	FileStorage getFileSystem();

	/** The home folder of the backup set on that storage. */
	String getBackupSetHome();

	/** Whether the set is open for reading only. */
	boolean isReadOnly();

	/** The given path in the form the set stores it in. */
	String normalizePath(String path);
}
