/*
 * Builds a chunk cache id from the computer id, an underscore, the GUID, # or @, and the block id,
 * and reads the computer id back out of such an id.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

public class ChunkCacheIds
{
	protected static String makeCacheId(int iComputerId, String sServerGUID, long lBlockId, boolean bMultiAccessed)
	{
		// A null GUID becomes empty: (7, null, 42, false) gives "7_@42", and true gives "7_#42".
		if (sServerGUID == null) sServerGUID = "";
		
		String sCacheId = String.valueOf(iComputerId) + "_" + sServerGUID + (bMultiAccessed ? "#" : "@") + String.valueOf(lBlockId);
		
		return sCacheId;
	}

	protected static int parseCacheId(String sCacheId)
	{
		if (sCacheId == null)
			throw new RuntimeException("[ChunkBlockInfo.parseCacheId] Invalid chunk id");
		
		// Reads only the text before the first underscore, so "7_g#42" gives 7; a missing or
		// leading underscore throws.
		int iIndex = sCacheId.indexOf("_");
		if (iIndex <= 0)
			throw new RuntimeException("[ChunkBlockInfo.parseCacheId] Invalid chunk id '" + sCacheId + "'");
			
		int iCacheID = Integer.parseInt(sCacheId.substring(0, iIndex));
		
		return iCacheID;
	}
}
