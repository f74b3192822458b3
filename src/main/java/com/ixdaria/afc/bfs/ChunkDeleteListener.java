package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;

import java.sql.SQLException;

/**
 * Told of each block, chunk and file chunk that a chunk delete removes from the index, and of the
 * delete errors (a listener may rethrow them). Written from its implementor, the cloud file
 * system's ChunkDeleteCallback, because no file in the tree holds it: onFinished closes a delete
 * run and checkError rethrows the failure kept during it.
 */
public interface ChunkDeleteListener
{
	void onBlockDeleted(long blockID);

	boolean isComplete();

	void onChunkDeleted(long chunkBlockID, long chunkLength, int chunkType);

	void onChunkDeleteError(SQLException e, long blockID) throws SQLException;

	void onFileChunkDeleted(long chunkBlockID, long offset, int chunkNo, int subChunkSeq, boolean complete,
		long dataLength, long originalLength, long adjustedOriginalLength, boolean v6Migrated, int chunkType);

	void onBlockDeleteError(SQLException e, long blockID) throws SQLException;

	void onFinished();

	void checkError() throws BackupSetIndexError;
}
