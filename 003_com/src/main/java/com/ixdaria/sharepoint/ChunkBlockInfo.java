/*
 * Holds a chunk block's id, offset, length, status, counters, access time and cache settings, all
 * set once through the constructor since no field has a setter. It also supplies a static pair of
 * methods: one builds a cache id string and the other reads the cache type back out of one. Both
 * use the format "<type>_<chunkId><# or @><offset>", so parseCacheId only looks at the text before
 * the first underscore.
 */
package com.ixdaria.sharepoint;

public class ChunkBlockInfo
{
	private String chunkId;
	private long blockId;
	private long blockOffset;
	private long blockLength;
	private int status;
	private long dataSize;
	private int refCount;
	private int usedRefCount;
	private long lastAccess;
	private boolean multiAccessed;
	private boolean cacheFlag;
	private int cacheType;
	private String cacheId = null;

	public ChunkBlockInfo()
	{
		// Placeholder block: empty chunk id, -1 in every numeric field and false in both flags.
		this("", -1, -1, -1, -1, -1, -1, -1, -1, false, false, -1);
	}

	public ChunkBlockInfo(String sChunkId, long lBlockId, long lBlockOffset, long lBlockLength, int iStatus, long lDataSize, int iRefCount, int iUsedRefCount, long lLastAccess, boolean bMultiAccessed, boolean bCacheFlag, int iCacheType)
	{
		this.chunkId = sChunkId;
		this.blockId = lBlockId;
		this.blockOffset = lBlockOffset;
		this.blockLength = lBlockLength;
		this.status = iStatus;
		this.dataSize = lDataSize;
		this.refCount = iRefCount;
		this.usedRefCount = iUsedRefCount;
		this.lastAccess = lLastAccess;
		this.multiAccessed = bMultiAccessed;
		this.cacheFlag = bCacheFlag;
		this.cacheType = iCacheType;
	}

	public long getDataSize()
	{
		return dataSize;
	}

	public int getRefCount()
	{
		return refCount;
	}

	public int getUsedRefCount()
	{
		return usedRefCount;
	}

	protected static String makeCacheId(int iCacheType, String sChunkId, long lBlockOffset, boolean bCacheFlag)
	{
		if(sChunkId == null)
		{
			sChunkId = "";
		}
		// A null chunk id becomes empty text, and cacheFlag picks the separator. Example: type 2,
		// chunk "abc", offset 4096 and flag true give "2_abc#4096"; with flag false the result is
		// "2_abc@4096".
		return String.valueOf(iCacheType) + "_" + sChunkId + (bCacheFlag ? "#" : "@") + String.valueOf(lBlockOffset);
	}

	protected static int parseCacheId(String sCacheId)
	{
		if(sCacheId == null)
		{
			throw new RuntimeException("[ChunkBlockInfo.parseCacheId] Invalid chunk id");
		}

		int iColonIdx = sCacheId.indexOf("_");
		// An index of 0 or -1 rejects both a string that starts with "_" and one with no "_" at
		// all. Only the first underscore counts, so an underscore inside the chunk id does not
		// matter.
		if(iColonIdx <= 0)
		{
			throw new RuntimeException("[ChunkBlockInfo.parseCacheId] Invalid chunk id '" + sCacheId + "'");
		}

		// Parses the text before the underscore: "2_abc#4096" yields 2 and "-1_x@0" yields -1. A
		// non-numeric prefix such as "x_abc" throws NumberFormatException.
		return Integer.parseInt(sCacheId.substring(0, iColonIdx));
	}
}
