package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;

/**
 * The listener a file delete hands to the chunk-map delete (AbstractCloudFileSystem.deleteFileBlocks),
 * written for this build, in no file (from its callers: ChunkDeleteCallback is assigned to it; the
 * deleting code calls complete() only when the file row was removed and release() always).
 */
public interface DeleteCallback extends ChunkDeleteListener
{
	/** The file row is gone: the delete run is finished and a kept failure is reported. */
	void complete() throws BackupSetIndexError;

	/** Runs after every delete attempt; a callback that holds nothing has nothing to release. */
	default void release()
	{
	}
}
