/*
 * Builds DownloadFileSet instances for restore files. Each factory method first resolves the
 * file's cloud backup index through FileRestorer2.getBackupFileSystem. It then passes that index
 * and the file to DownloadFileSet.getInstance, with or without the batch-download flag; create
 * only forwards to createDownloadFileSet.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.obx.core.profile.RestoreSet;

public class DownloadFileSetFactory
{
	public static CloudBackupFileIndex getCloudStorage(RestoreSet restoreSet, BackupFileMetadata file)
	{
		return FileRestorer2.getBackupFileSystem(restoreSet, file);
	}

	public static DownloadFileSet createDownloadFileSet(RestoreSet restoreSet, RestoreFile file, boolean enableBatchDownload)
	{
		// The same object is passed, typed as BackupFileMetadata to match getCloudStorage's
		// parameter.
		BackupFileMetadata restoreFile = file;
		CloudBackupFileIndex cloudStorage = getCloudStorage(restoreSet, restoreFile);

		return DownloadFileSet.getInstance(cloudStorage, file, enableBatchDownload);
	}

	public static DownloadFileSet createDefaultDownloadFileSet(RestoreSet restoreSet, RestoreFile file)
	{
		return DownloadFileSet.getInstance(getCloudStorage(restoreSet, file), file);
	}

	/** The name 008 RestoreDestinationCmd uses for createDownloadFileSet. */
	public static DownloadFileSet create(RestoreSet restoreSet, RestoreFile file, boolean enableBatchDownload)
	{
		return createDownloadFileSet(restoreSet, file, enableBatchDownload);
	}
}
