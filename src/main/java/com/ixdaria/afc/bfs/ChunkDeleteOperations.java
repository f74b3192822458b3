package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexError;
import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;

import java.sql.SQLException;

/**
 * Passes the chunk-map delete events of the sqlite BlockDB (BackupDbOperations: deleteFileChunkMap,
 * deleteChunk, removeBlock) on to a ChunkDeleteListener, the form the v10 cloud file system's
 * delete callback takes. Written for this build, in no file. The two interfaces carry the same
 * events slot for slot (BlockDB's comments give each one's meaning):
 * insertFile(chunk id, dest file size, chunk type) = onChunkDeleted, insertFileRecord(10 columns of
 * the removed block's chunk row) = onFileChunkDeleted, handleSqlError = onChunkDeleteError,
 * handleDeleteError = onBlockDeleteError, isConnected = isComplete, removeFile = onBlockDeleted,
 * flush = onFinished, reconnect = checkError.
 */
public class ChunkDeleteOperations implements BackupDbOperations
{
	private final ChunkDeleteListener listener;

	public ChunkDeleteOperations(ChunkDeleteListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void removeFile(long id)
	{
		listener.onBlockDeleted(id);
	}

	/** The id of a chunk-map row being removed, reported before its chunk is deleted; the listener takes no such event. */
	@Override
	public void chunkDeleted(long chunkId)
	{
	}

	@Override
	public boolean isConnected()
	{
		return listener.isComplete();
	}

	@Override
	public void insertFile(long chunkId, long destFileSize, int chunkType)
	{
		listener.onChunkDeleted(chunkId, destFileSize, chunkType);
	}

	@Override
	public void handleSqlError(SQLException e, long chunkId) throws SQLException
	{
		listener.onChunkDeleteError(e, chunkId);
	}

	@Override
	public void insertFileRecord(long chunkBlockID, long offset, int chunkNo, int subChunkSeq, boolean complete,
		long dataLength, long originalLength, long adjustedOriginalLength, boolean v6Migrated, int chunkType)
	{
		listener.onFileChunkDeleted(chunkBlockID, offset, chunkNo, subChunkSeq, complete, dataLength, originalLength,
			adjustedOriginalLength, v6Migrated, chunkType);
	}

	@Override
	public void handleDeleteError(SQLException e, long blockId) throws SQLException
	{
		listener.onBlockDeleteError(e, blockId);
	}

	@Override
	public void flush()
	{
		listener.onFinished();
	}

	@Override
	public void reconnect() throws ChunkedStreamException
	{
		try
		{
			listener.checkError();
		}
		catch (ChunkedStreamException e)
		{
			throw e;
		}
		catch (BackupSetIndexError e)
		{
			throw new ChunkedStreamException(e.getMessage(), e);
		}
	}
}
