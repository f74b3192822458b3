/*
 * Holds one shared block row, built from a result set or from explicit values, and derives a chunk
 * key from the job, block sequence and position.
 */
package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.FileChunk;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ShareBlockRecord
{
	long id;
	String key;
	public long backupJob;
	public int blockSeq;
	public int pos;
	public boolean inMigratedDummyJob;
	public long offset;
	public long length;
	public long checksum;
	public boolean isDelete;
	public int chunkSize;

	/**
	 * Column order must match the query: id, backup job, block sequence, position, dummy flag,
	 * offset, length, checksum, delete flag and chunk size in columns 1 to 10.
	 */
	ShareBlockRecord(ResultSet rs) throws SQLException
	{
		this(
				rs.getLong(1), rs.getLong(2), rs.getInt(3), rs.getInt(4),
				rs.getBoolean(5), rs.getLong(6), rs.getLong(7), rs.getLong(8),
				rs.getBoolean(9), rs.getInt(10));
	}

	ShareBlockRecord(long id, long backupJob, int blockSeq, int pos, boolean inMigratedDummyJob, long offset, long length, long checksum, boolean isDelete, int chunkSize)
	{
		this.id = id;
		this.backupJob = backupJob;
		this.blockSeq = blockSeq;
		this.pos = pos;
		this.inMigratedDummyJob = inMigratedDummyJob;
		this.offset = offset;
		this.length = length;
		this.checksum = checksum;
		this.isDelete = isDelete;
		this.chunkSize = chunkSize;
		// A negative backup job leaves the key null, so getKey may return null.
		key = backupJob >= 0?
				FileChunk.buildChunkKey(backupJob, blockSeq, pos): null;
	}

	public long getId()
	{
		return id;
	}

	public String getKey()
	{
		return key;
	}
}
