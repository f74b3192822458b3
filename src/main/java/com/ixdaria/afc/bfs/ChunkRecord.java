package com.ixdaria.afc.bfs;

import com.ixdaria.afc.delta.DeltaConstants;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Block record extended with chunk range, block group and the stored data and meta checksums, read
 * from columns 21 to 25 after the columns BlockInfo consumes.
 */
public class ChunkRecord extends BlockInfo {
	private long chunkStartId;
	private long chunkEndId;
	private long blockGroupId;
	private byte[] dataChecksum = null;
	private byte[] metaChecksum = null;

	public ChunkRecord() {
	}
	public ChunkRecord(ResultSet rs, boolean blockGroupChecksumCalculated, String backupJob, String backupPath, boolean inBlockGroup) throws SQLException {
		super(rs, blockGroupChecksumCalculated, backupJob, backupPath, inBlockGroup);
		chunkStartId = rs.getLong(21);
		chunkEndId = rs.getLong(22);
		blockGroupId = rs.getLong(23);
		dataChecksum = rs.getBytes(24);
		metaChecksum = rs.getBytes(25);
	}

	public long getBlockGroupId() {
		return blockGroupId;
	}

	/**
	 * The destination that holds the chunk's block: column 23 (b.dest_id) of BlockDB's
	 * GetAllChunksAfterBlock, the query whose rows are read into ChunkRecords (BackupFileIterator),
	 * the column the constructor reads as blockGroupId.
	 */
	public long getDestinationId() {
		return blockGroupId;
	}

	public DeltaConstants.ChunkChecksum getDataChecksum() {
		// Returns null only when no checksum bytes were stored and the type is not DUMMY; a DUMMY
		// type always yields an object, even with null bytes.
		return dataChecksum == null && rawChecksumType != DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode() ? 
				null : new DeltaConstants.ChunkChecksum(dataChecksum, rawChecksumType);
	}
	
	public void setDataChecksum(byte[] checksum) {
		dataChecksum = checksum;
	}

	public DeltaConstants.ChunkChecksum getMetaChecksum() {
		// Same null rule as getDataChecksum, tested against the meta checksum type.
		return metaChecksum == null && checksumType != DeltaConstants.ChunkChecksum.ChecksumTypes.DUMMY.getTypeCode() ? 
				null : new DeltaConstants.ChunkChecksum(metaChecksum, checksumType);
	}
	
	public void setMetaChecksum(byte[] checksum) {
		metaChecksum = checksum;
	}
	
}
