/*
 * A read-only record of one chunk block as stored: ids, placement, status and flags, counters,
 * times, disk size, cache settings and a note. getCacheId builds the cache id from the type, chunk
 * id, offset and flag on the first call and keeps it, which holds because no field has a setter.
 * toChunkBlockInfo hands the fields the two classes share to ChunkBlockInfo.
 */
package com.ixdaria.sharepoint;

public class ChunkBlockRow
{
	private String chunkId;
	private long rowId;
	private long blockId;
	private long blockOffset;
	private long blockLength;
	private int status;
	private int flags;
	private long dataSize;
	private int refCount;
	private int usedRefCount;
	private boolean multiAccessed;
	private boolean flagged;
	private long createdTime;
	private long lastAccessTime;
	private long sizeOnDisk;
	private boolean cacheFlag;
	private String note;
	private int cacheType;
	private String cacheId = null;

	public ChunkBlockRow(String sChunkId, long lRowId, long lBlockId, long lBlockOffset, long lBlockLength, int iStatus, int iFlags, long lDataSize, int iRefCount, int iUsedRefCount, boolean bMultiAccessed, boolean bFlagged, long lCreatedTime, long lLastAccessTime, long lSizeOnDisk, boolean bCacheFlag,
			String sNote, int iCacheType)
	{
		this.chunkId = sChunkId;
		this.rowId = lRowId;
		this.blockId = lBlockId;
		this.blockOffset = lBlockOffset;
		this.blockLength = lBlockLength;
		this.status = iStatus;
		this.flags = iFlags;
		this.dataSize = lDataSize;
		this.refCount = iRefCount;
		this.usedRefCount = iUsedRefCount;
		this.multiAccessed = bMultiAccessed;
		this.flagged = bFlagged;
		this.createdTime = lCreatedTime;
		this.lastAccessTime = lLastAccessTime;
		this.sizeOnDisk = lSizeOnDisk;
		this.cacheFlag = bCacheFlag;
		this.note = sNote;
		this.cacheType = iCacheType;
	}

	public long getRowId()
	{
		return rowId;
	}

	public long getBlockId()
	{
		return blockId;
	}
	public String getCacheId()
	{
		if(cacheId == null)
		{
			// Built on first use and then reused; every input is fixed at construction.
			cacheId = ChunkBlockInfo.buildCacheId(cacheType, chunkId, blockOffset, cacheFlag);
		}
		return cacheId;
	}


	public long getBlockLength()
	{
		return blockLength;
	}

	public int getStatus()
	{
		return status;
	}

	public int getRefCount()
	{
		return refCount;
	}

	public int getUsedRefCount()
	{
		return usedRefCount;
	}

	public boolean isMultiAccessed()
	{
		return multiAccessed;
	}
	
	public boolean isFlagged()
	{
		return flagged;
	}
	
	public long getCreatedTime()
	{
		return createdTime;
	}

	public long getSizeOnDisk()
	{
		return sizeOnDisk;
	}

	public boolean isCacheFlag()
	{
		return cacheFlag;
	}

	public String getNote()
	{
		return note;
	}

	public int getCacheType()
	{
		return cacheType;
	}
	
	public ChunkBlockInfo toChunkBlockInfo()
	{
		// The row id, flags, flagged, created time, disk size and note are not carried into the
		// ChunkBlockInfo.
		return new ChunkBlockInfo(chunkId, blockId, blockOffset, blockLength, status, dataSize, refCount, usedRefCount, lastAccessTime, multiAccessed, cacheFlag, cacheType);
	}
}
