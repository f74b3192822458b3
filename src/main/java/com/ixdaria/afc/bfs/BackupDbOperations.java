package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;

import java.sql.SQLException;

/**
 * Database operations used while recording backup files.
 */
public interface BackupDbOperations
{
	public void removeFile(long id);

	/** A chunk row is about to be deleted from the index (called before its data is released). */
	public void chunkDeleted(long chunkId);

	public boolean isConnected();

	public void insertFile(long jobId, long fileId, int dir);

	/**
	 * May rethrow the exception when it cannot handle it for the given job.
	 */
	void handleSqlError(SQLException e, long jobID) throws SQLException;

	void insertFileRecord(long jobId, long fileId, int type, int flags, boolean compress, long originalSize, long compressSize, long encryptedSize, boolean encrypt, int create);

	void handleDeleteError(SQLException e, long fileId) throws SQLException;

	public void flush();
	public void reconnect() throws ChunkedStreamException;
}
