// Written for this build: the block a chunk lookup found (008 name DeltaBase; 007 callers named it ChunkLookupResult, 009 BlockEntry); fields and constructors from FileChunk.toRecord, BlockRecord/BlockInfo's super calls and 003 sharepoint.Chunk (its renamed copy), getters from the callers.
package com.ixdaria.afc.delta;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.ArrayUtils;

/**
 * A stored block (chunk) found by a checksum lookup, which a new chunk can point at instead of
 * uploading its data again: where the block is (backup-by job, block sequence, chunk number,
 * offset and length in it), what it holds (type, original length, raw and stored checksums,
 * encryption and shrink state) and its restore drill state. FileChunk.toRecord builds one from
 * a chunk row and FileChunk.updateFrom copies one into a new chunk.
 */
public class DeltaBase
{
	/** The type code FileChunk.isDeltaType checks for. */
	private static final byte TYPE_DELTA = 2;

	protected long chunkID;

	protected long backupByJob;

	protected int blockSeq;

	protected int chunkNo;

	protected long offset;

	protected int length;

	protected int originalLength;

	protected byte type;

	protected byte[] rawChecksum;

	protected byte rawChecksumType;

	protected byte[] checksum;

	protected byte checksumType;

	protected boolean supportBlockEncrypt;

	protected long crypto;

	protected long blockID;

	protected byte shrinkCount;

	protected IRestoreDrillConstants.Status restoreDrillStatus;

	protected IRestoreDrillConstants.StatusReason restoreDrillStatusReason;

	protected long restoreDrillJob;

	protected boolean sharedBlock;

	protected boolean supportDedupe;

	public DeltaBase()
	{
	}

	/**
	 * In the order FileChunk.toRecord passes a chunk's fields (the block home it passes after
	 * sharedBlock is BlockRecord's own; 008 BlockInfo calls its base DeltaBase with the same 21 types).
	 */
	public DeltaBase(long chunkID, long backupByJob, int blockSeq, int chunkNo, long offset, int length, int originalLength, byte type,
		byte[] rawChecksum, byte rawChecksumType, byte[] checksum, byte checksumType, boolean supportBlockEncrypt, long crypto, long blockID,
		byte shrinkCount, IRestoreDrillConstants.Status restoreDrillStatus, IRestoreDrillConstants.StatusReason restoreDrillStatusReason,
		long restoreDrillJob, boolean sharedBlock, boolean supportDedupe)
	{
		this.chunkID = chunkID;
		this.backupByJob = backupByJob;
		this.blockSeq = blockSeq;
		this.chunkNo = chunkNo;
		this.offset = offset;
		this.length = length;
		this.originalLength = originalLength;
		this.type = type;
		this.rawChecksum = rawChecksum;
		this.rawChecksumType = rawChecksumType;
		this.checksum = checksum;
		this.checksumType = checksumType;
		this.supportBlockEncrypt = supportBlockEncrypt;
		this.crypto = crypto;
		this.blockID = blockID;
		this.shrinkCount = shrinkCount;
		this.restoreDrillStatus = restoreDrillStatus;
		this.restoreDrillStatusReason = restoreDrillStatusReason;
		this.restoreDrillJob = restoreDrillJob;
		this.sharedBlock = sharedBlock;
		this.supportDedupe = supportDedupe;
	}

	/**
	 * The header of a chunk read straight from its BAK file (DirectDownloadCache.loadChunk; the 007
	 * copies name it ChunkHeader): block encryption, chunk ID, offset and stored length in the BAK
	 * file, original length, crypto (encryption) ID and the raw checksum of the extracted data.
	 */
	public DeltaBase(boolean supportBlockEncrypt, long chunkID, long offset, int length, int originalLength, long crypto,
		DeltaConstants.ChunkChecksum rawChecksum)
	{
		this.supportBlockEncrypt = supportBlockEncrypt;
		this.chunkID = chunkID;
		this.offset = offset;
		this.length = length;
		this.originalLength = originalLength;
		this.crypto = crypto;
		if (rawChecksum != null)
		{
			this.rawChecksum = rawChecksum.getValue();
			this.rawChecksumType = rawChecksum.getType().getTypeCode();
		}
	}

	/**
	 * A lookup row: columns 1 to 19 in field order, as 003 sharepoint.Chunk (the renamed copy of
	 * this class) reads them and 012 ChunkSql.SELECT_CHUNK_BY_CHECKSUM selects them; the restore drill status and reason are stored as ordinals (an
	 * unknown ordinal reads as UNKNOWN). sharedBlock and supportDedupe come from the caller.
	 */
	public DeltaBase(ResultSet rs, boolean sharedBlock, boolean supportDedupe) throws SQLException
	{
		this(rs.getLong(1), rs.getLong(2), rs.getInt(3), rs.getInt(4), rs.getLong(5), rs.getInt(6), rs.getInt(7), rs.getByte(8),
			rs.getBytes(9), rs.getByte(10), rs.getBytes(11), rs.getByte(12), rs.getBoolean(13), rs.getLong(14), rs.getLong(15),
			rs.getByte(16), ArrayUtils.get(IRestoreDrillConstants.statuses, rs.getInt(17), IRestoreDrillConstants.Status.UNKNOWN),
			ArrayUtils.get(IRestoreDrillConstants.statusReasons, rs.getInt(18), IRestoreDrillConstants.StatusReason.UNKNOWN),
			rs.getLong(19), sharedBlock, supportDedupe);
	}

	public long getChunkID()
	{
		return chunkID;
	}

	/** 008 callers' names for the chunk ID (the lookup row's key, as in the "chunk id =" messages and the restore drill update). */
	public long getChunkId()
	{
		return getChunkID();
	}

	public long getID()
	{
		return getChunkID();
	}

	public long getId()
	{
		return getChunkID();
	}

	public long getBackupByJob()
	{
		return backupByJob;
	}

	public int getBlockSeq()
	{
		return blockSeq;
	}

	public int getChunkNo()
	{
		return chunkNo;
	}

	/** The offset of the data in its block; a negative offset counts as not found (DeltaFileGenerator). */
	public long getOffset()
	{
		return offset;
	}

	public int getLength()
	{
		return length;
	}

	public int getOriginalLength()
	{
		return originalLength;
	}

	public byte getType()
	{
		return type;
	}

	/** A chunk that holds its data whole, i.e. not a delta; FileChunk.updateFrom stores any other as a delta. */
	public boolean isFullChunk()
	{
		return type != TYPE_DELTA;
	}

	/**
	 * The dummy chunk (type 4) that every empty file points at (FileChunk.isDummyType; 003
	 * sharepoint.Chunk, this class's renamed copy, has the same type test): a chunk delete leaves it
	 * in place.
	 */
	public boolean isDummyType()
	{
		return 4 == type;
	}

	public byte[] getRawChecksum()
	{
		return rawChecksum;
	}

	public byte getRawChecksumType()
	{
		return rawChecksumType;
	}

	public byte[] getChecksum()
	{
		return checksum;
	}

	public byte getChecksumType()
	{
		return checksumType;
	}

	public boolean isSupportBlockEncrypt()
	{
		return supportBlockEncrypt;
	}

	public long getCrypto()
	{
		return crypto;
	}

	/** 008 BakFileSource's name for the crypto (encryption record) ID its decryption key is made from. */
	public long getEncryptionId()
	{
		return getCrypto();
	}

	public long getBlockID()
	{
		return blockID;
	}

	public byte getShrinkCount()
	{
		return shrinkCount;
	}

	/** The block's shrink count, where the row did not carry it (003 sharepoint.Chunk's setter). */
	public void setShrinkCount(byte shrinkCount)
	{
		this.shrinkCount = shrinkCount;
	}

	public boolean isSharedBlock()
	{
		return sharedBlock;
	}

	public IRestoreDrillConstants.Status getRestoreDrillStatus()
	{
		return restoreDrillStatus;
	}

	public IRestoreDrillConstants.StatusReason getRestoreDrillStatusReason()
	{
		return restoreDrillStatusReason;
	}

	/** The restore_drill_job column: the job of the last restore drill (008's name). */
	public long getRestoreDrillLastSuccessTime()
	{
		return restoreDrillJob;
	}

	// Set by a restore drill's corrupted-file remover before the block row is written back.
	public void setRestoreDrillStatus(IRestoreDrillConstants.Status restoreDrillStatus)
	{
		this.restoreDrillStatus = restoreDrillStatus;
	}

	public void setRestoreDrillStatusReason(IRestoreDrillConstants.StatusReason restoreDrillStatusReason)
	{
		this.restoreDrillStatusReason = restoreDrillStatusReason;
	}

	public void setRestoreDrillJob(long restoreDrillJob)
	{
		this.restoreDrillJob = restoreDrillJob;
	}

	/** The restore drill job that set the drill status (encoded, as BackupFile keeps it). */
	public long getRestoreDrillJob()
	{
		return restoreDrillJob;
	}

	public boolean isSupportDedupe()
	{
		return supportDedupe;
	}
}
