// Written for this build: the block a chunk lookup found (in no file); fields and constructor from FileChunk.toRecord and BlockRecord's super call, getters from FileChunk.updateFrom and the delta callers.
package com.ixdaria.afc.delta;

import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;

/**
 * A stored block (chunk) found by a checksum lookup, which a new chunk can point at instead of
 * uploading its data again: where the block is (backup-by job, block sequence, chunk number,
 * offset and length in it), what it holds (type, original length, raw and stored checksums,
 * encryption and shrink state) and its restore drill state. FileChunk.toRecord builds one from
 * a chunk row and FileChunk.updateFrom copies one into a new chunk.
 */
public class ChunkLookupResult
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

	public ChunkLookupResult()
	{
	}

	/**
	 * In the order FileChunk.toRecord passes a chunk's fields (the block home it passes after
	 * sharedBlock is BlockRecord's own; 008 BlockInfo calls its base DeltaBase with the same 21 types).
	 */
	public ChunkLookupResult(long chunkID, long backupByJob, int blockSeq, int chunkNo, long offset, int length, int originalLength, byte type,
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

	public long getChunkID()
	{
		return chunkID;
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

	public long getBlockID()
	{
		return blockID;
	}

	public byte getShrinkCount()
	{
		return shrinkCount;
	}

	public boolean isSharedBlock()
	{
		return sharedBlock;
	}
}
