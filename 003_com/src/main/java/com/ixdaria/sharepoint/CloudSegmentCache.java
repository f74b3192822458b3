/*
 * Keeps byte chunks of cloud sources in a temporary table, while the base cache tracks one entry
 * per chunk key under a maximum size. Reads, inserts and deletes keep the table and the tracked
 * keys in step: a found or added chunk refreshes its entry, and a deleted one loses it. readBytes
 * turns a byte position into a block number and an offset, and continues into the following blocks
 * until the requested length is filled or a block is missing.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public class CloudSegmentCache extends AbstractSegmentCache
{
	private TemporaryTable table = null;

	public CloudSegmentCache(int _maxSize, DatabaseAccess access)
	{
		super(_maxSize);
		this.table = new TemporaryTable(access, SourceInfoChunk.class, true, 0);
	}

	@Override
	protected void discard(String key) throws CacheException
	{
		// The key string is turned back into a chunk so the matching table row can be deleted.
		removeChunk(parseChunkKey(key));
	}

	@Override
	public void load()
	{
		// Loading here only empties the table; chunks are added later through addChunk.
		table.drop();
	}

	public synchronized void addChunk(SourceInfoChunk chunk)
		throws CacheException
	{
		try
		{
			table.insert(chunk);
			addEntry(chunkKey(chunk));
		}
		catch (Exception e)
		{
			throw new CacheException("[SourceInfoCache.addChunk] Failed to insert chunk to cache, key: "+chunk.getKey()+", iBlockNumber: "+chunk.blockNumber, e);
		}
	}

	public synchronized SourceInfoChunk getChunk(SourceInfoChunk target)
		throws CacheException
	{
		try
		{
			SourceInfoChunk chunk = (SourceInfoChunk) table.findRow(target);
			if (chunk != null)
				addEntry(chunkKey(chunk));

			return chunk;
		}
		catch (SQLException sec)
		{
			throw new CacheException("[CloudCachedSourceInfo.get] Failed to get chunk from cache, key: "+target.getKey()+", iBlockNumber: "+target.blockNumber, sec);
		}
	}

	public synchronized boolean removeChunk(SourceInfoChunk target)
		throws CacheException
	{
		try
		{
			boolean deleted = table.deleteRow(target);
			if (deleted)
				removeByKey(chunkKey(target));

			return deleted;
		}
		catch (SQLException sec)
		{
			throw new CacheException("[SourceInfoCache.getCachedChunk] Failed to delete chunk from cache, key: "+target.getKey()+", iBlockNumber: "+target.blockNumber, sec);
		}
	}

	public synchronized void removeRelatedChunks(String sKey)
		throws CacheException
	{
		try
		{
			// A block number of Long.MIN_VALUE counts as unset in compareKeys and so sorts before
			// every stored block, while Long.MAX_VALUE sorts after them, so the range spans all
			// blocks for the IDs in sKey.
			SourceInfoChunk lowChunk = new SourceInfoChunk(sKey, Long.MIN_VALUE);
			SourceInfoChunk highChunk = new SourceInfoChunk(sKey, Long.MAX_VALUE);

			RowCursor cursor = table.listRange(lowChunk, highChunk);
			if (cursor != null)
			{
				try
				{
					while (cursor.hasNext())
					{
						SourceInfoChunk chunk = (SourceInfoChunk) cursor.next();
						// removeChunk is synchronized as well, and the reentrant lock lets it be
						// called while this method holds it.
						if (chunk != null && chunk.getKey().startsWith(sKey))
							removeChunk(chunk);
					}
				}
				finally
				{
					cursor.close();
				}
			}
		}
		catch (SQLException sec)
		{
			throw new CacheException("[SourceInfoCache] Failed to delete related chunks from cache, sKey: "+sKey, sec);
		}
	}

	public int readBytes(byte aByte[], int iStart, String sKey, int iPos, int iLength)
		throws CacheException
	{
		// the high bits of the position select the chunk
		SourceInfoChunk target = new SourceInfoChunk(sKey, iPos >> 20);
		SourceInfoChunk chunk = getChunk(target);
		if (chunk == null)
			return 0;

		// Each block holds 2^20 bytes, so position 1572864 falls in block 1 at offset 524288.
		int iOffset = iPos & 0xfffff;		// mask off the high part in order to get the right offset

		// If a block is shorter than the offset, nothing is read from it and 0 is returned.
		int iSize = chunk.dataLength - iOffset;
		if (iSize <= 0)
			return 0;

		int iTargetLength = (iLength <= iSize ? iLength : iSize);

		System.arraycopy(chunk.data, iOffset, aByte, iStart, iTargetLength);

		// Reading 600000 bytes from offset 524288 of a full block copies 524288 bytes, then
		// recurses at position 2097152, which is block 2 at offset 0; a missing block there adds
		// 0, so the result can be less than iLength.
		if (iLength  - iTargetLength > 0)
		{
			int iChainLength = readBytes(aByte, iStart+iTargetLength, sKey, iPos+iTargetLength, iLength - iTargetLength);
			iTargetLength += iChainLength;
		}

		return iTargetLength;
	}

	private String chunkKey(SourceInfoChunk chunk)
	{
		return chunk.getKey();
	}

	private SourceInfoChunk parseChunkKey(String sKey)
	{
		String[] asTmp = sKey.split("_");
		// Keys have the form object_version_session_block, so index 3 holds the block number.
		long iBlockNumber = Long.parseLong(asTmp[3]);

		SourceInfoChunk chunk = new SourceInfoChunk(sKey, iBlockNumber);

		return chunk;
	}

}
