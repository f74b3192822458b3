package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.FileBackupContext;

/**
 * Receives progress for each ChunkRequester and exposes the RestoreSourceManager status.
 */
public interface RestoreListener
{
	public void onProgress(FileBackupContext handler, ChunkRequester task);

	public RestoreSourceManager getStatus();

	public Boolean queryResult(int what, long param2);

}
