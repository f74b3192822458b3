/*
 * Holds a serializable snapshot of one file chunk's restore metadata with a done flag and a cached
 * chunk type. The FileChunk constructor reads the chunk's getters and hands them to the full
 * constructor, toChunkRecord turns the snapshot into a ChunkBlockRow, and toString renders the
 * fields for diagnostics.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class RestoreFileChunkInfo implements Serializable
{
	/**
	 * Filled from the chunk's file name and passed to ChunkBlockRow as its first value.
	 */
	private String indexKey;

	private long fileId;

	private long blockId;

	private long chunkId;

	private long backupJobId;

	private int blockSeq;

	private int chunkNo;

	private long offset;

	private int length;

	private int originalLength;

	private boolean supportsBlockEncrypt;

	/**
	 * Filled from FileChunk.isTypeFour when built from a chunk.
	 */
	private boolean zeroChunk;

	private long fileOffset;

	private long crypto;

	private long destId;

	private boolean sharedBlock;

	/**
	 * Filled from FileChunk.getLocation when built from a chunk.
	 */
	private String bakFilePath;

	private boolean supportsDedupe;

	private ChunkChecksum rawChecksum;

	/**
	 * Supplied by the caller, not read from the chunk; toString does not print it.
	 */
	private boolean done;

	/**
	 * Supplied by the caller and passed to ChunkBlockRow as its last value; toString does not
	 * print it.
	 */
	private int chunkType;

	/**
	 * Creates the chunk info from a file chunk
	 */
	public RestoreFileChunkInfo(FileChunk fileChunk, boolean isDone, int cachedChunkType)
	{
		// Argument order must match the full constructor exactly, since neighbouring parameters
		// share types (long, int, boolean) and a swapped pair would still compile.
		this(fileChunk.getFileName(), fileChunk.getFileID(), fileChunk.getBlockID(), fileChunk.getChunkID(), fileChunk.getBackupByJob(), fileChunk.getBlockSeq(), fileChunk.getChunkNo(), fileChunk.getOffset(), fileChunk.getLength(), fileChunk.getOriginalLength(), fileChunk.isSupportBlockEncrypt(), fileChunk.isTypeFour(), fileChunk.getFileOffset(), fileChunk.getCrypto(), fileChunk.getDestID(), fileChunk.isSharedBlock(), fileChunk.getLocation(), fileChunk.isSupportDedupe(), fileChunk.getRawChecksumInfo(), isDone, cachedChunkType);
	}

	public RestoreFileChunkInfo(String sIndexKey, long lFileId, long lBlockId, long lChunkId, long lBackupByJob, int iBlockSeq, int iChunkNo, long lOffset, int iLength, int iOriginalLength, boolean bIsSupportBlockEncrypt, boolean bIsZeroChunk, long lFileOffset, long lCrypto, long lDestId, boolean bIsSharedBlock, String sBakFilePath, boolean bIsSupportDedupe, ChunkChecksum rawChecksumInfo, boolean isDone, int cachedChunkType)
	{
		indexKey = sIndexKey;
		fileId = lFileId;
		blockId = lBlockId;
		chunkId = lChunkId;
		backupJobId = lBackupByJob;
		blockSeq = iBlockSeq;
		chunkNo = iChunkNo;
		offset = lOffset;
		length = iLength;
		originalLength = iOriginalLength;
		supportsBlockEncrypt = bIsSupportBlockEncrypt;
		zeroChunk = bIsZeroChunk;
		fileOffset = lFileOffset;
		crypto = lCrypto;
		destId = lDestId;
		sharedBlock = bIsSharedBlock;
		bakFilePath = sBakFilePath;
		supportsDedupe = bIsSupportDedupe;
		rawChecksum = rawChecksumInfo;
		done = isDone;
		chunkType = cachedChunkType;
	}

	public long getBackupJobId()
	{
		return backupJobId;
	}

	public int getBlockSeq()
	{
		return blockSeq;
	}

	public int getChunkNo()
	{
		return chunkNo;
	}

	public int getOriginalLength()
	{
		return originalLength;
	}

	public long getFileOffset()
	{
		return fileOffset;
	}

	public long getCrypto()
	{
		return crypto;
	}

	public long getDestId()
	{
		return destId;
	}

	public String getBakFilePath()
	{
		return bakFilePath;
	}

	public ChunkChecksum getRawChecksum()
	{
		return rawChecksum;
	}

	public boolean isDone()
	{
		return done;
	}

	/**
	 * The row carries every field except supportsDedupe, rawChecksum and done.
	 */
	public ChunkBlockRow toChunkRecord()
	{
		return new ChunkBlockRow(indexKey, fileId, blockId, chunkId, backupJobId, blockSeq, chunkNo, offset, length, originalLength, supportsBlockEncrypt, zeroChunk, fileOffset, crypto, destId, sharedBlock, bakFilePath, chunkType);
	}

	@Override
	public String toString()
	{
		// Labels use the constructor's parameter names rather than the field names.
		String toString = "[RestoreFileChunkInfo]";
		toString += "[sIndexKey" + "=" + indexKey + "]";
		toString += "[lFileId" + "=" + fileId + "]";
		toString += "[lBlockId" + "=" + blockId + "]";
		toString += "[lChunkId" + "=" + chunkId + "]";
		toString += "[lBackupByJob" + "=" + backupJobId + "]";
		toString += "[iBlockSeq" + "=" + blockSeq + "]";
		toString += "[iChunkNo" + "=" + chunkNo + "]";
		toString += "[lOffset" + "=" + offset + "]";
		toString += "[iLength" + "=" + length + "]";
		toString += "[iOriginalLength" + "=" + originalLength + "]";
		toString += "[bIsSupportBlockEncrypt" + "=" + supportsBlockEncrypt + "]";
		toString += "[bIsZeroChunk" + "=" + zeroChunk + "]";
		toString += "[lFileOffset" + "=" + fileOffset + "]";
		toString += "[lCrypto" + "=" + crypto + "]";
		toString += "[lDestId" + "=" + destId + "]";
		toString += "[bIsSharedBlock" + "=" + sharedBlock + "]";
		toString += "[sBakFilePath" + "=" + bakFilePath + "]";
		toString += "[bIsSupportDedupe" + "=" + supportsDedupe + "]";
		toString += "[rawChecksum" + "=" + rawChecksum + "]";

		return toString;
	}

}
