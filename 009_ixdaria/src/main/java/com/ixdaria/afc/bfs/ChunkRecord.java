/*
 * Adds a chunk range, a block size and raw checksum bytes to BlockRecord, reading them from
 * columns 21 to 25 after the parent has read its own columns, and wraps the bytes as ChunkChecksum
 * objects on request.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum.ChecksumTypes;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Chunk record read from a query result set
 *
 */
public class ChunkRecord extends BlockRecord
{
	private long firstChunk;
	private long lastChunk;
	private long blockSize;
	private byte[] checksum = null; 
	private byte[] deltaChecksum = null; 
	
	public ChunkRecord()
    {
    }
	
	public ChunkRecord(ResultSet r, boolean encodedFullPathAndName, String backupJob, String volumePath, boolean includeDeleted) throws SQLException
    {
    	super(r, encodedFullPathAndName, backupJob, volumePath, includeDeleted);
    	// These reads use fixed positions in the same row that the parent constructor read;
    	// getBytes returns null for a NULL column.
    	firstChunk = r.getLong(21);
        lastChunk = r.getLong(22);
        blockSize = r.getLong(23);
        
        checksum = r.getBytes(24);
        deltaChecksum = r.getBytes(25);
    }
	
	public long getBlockSize()
	{
		return blockSize;
	}

	public ChunkChecksum getChecksum()
	{
		// Returns null only when the bytes are missing and the inherited checksumType is not
		// DUMMY; with a DUMMY type, a ChunkChecksum is built even from null bytes.
		if ((checksum == null) && (this.checksumType != ChecksumTypes.DUMMY.getTypeCode()))
        {
        	return null;
        }
        else
        {
        	return new ChunkChecksum(checksum, checksumType);
        }
	}

	public void setChecksum(byte[] checksum)
	{
		this.checksum = checksum;
	}

	public ChunkChecksum getDeltaChecksum()
	{
		// Uses the same null rule as getChecksum, tested against deltaChecksumType, and builds the
		// result with deltaChecksumType.
		if ((deltaChecksum == null) && (this.deltaChecksumType != ChecksumTypes.DUMMY.getTypeCode()))
        {
        	return null;
        }
        else
        {
        	return new ChunkChecksum(deltaChecksum, this.deltaChecksumType);
        }
	}
	
	public void setDeltaChecksum(byte[] checksum)
	{
		this.deltaChecksum = checksum;
	}
}
