/*
 * Keeps blocks of file data, addressed in units of 2^20 bytes, in a temporary table and tracks
 * their keys through AbstractSegmentCache. Inserts and cache hits register the key with
 * addSegment, and deletions call removeKey. When the base class reports an eviction through
 * onEvict, the matching block is deleted. readChunks reassembles a byte range from consecutive
 * blocks; the table operations are synchronized on the instance.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public class SourceInfoCache extends AbstractSegmentCache
{
	private TemporaryTable cache;

	public SourceInfoCache(int maxSizeMB, BackupDestination bdSource)
	{
		super(maxSizeMB);

		cache = new TemporaryTable(bdSource, SourceInfoChunk.class, true, 0);
	}

	@Override
	protected void onEvict(String key) throws BackupException2
	{
		removeChunk(parseKey(key));
	}

	@Override
	public void flush()
	{
		cache.drop();
	}

	public synchronized void addChunk(SourceInfoChunk chunk) throws BackupException2
	{
		try
		{
			cache.insert(chunk);
			addSegment(keyOf(chunk));
		}
		catch(Exception e)
		{
			String sMessage = "[SourceInfoCache.addChunk] Failed to insert chunk to cache" +
				", key: " + chunk.key() +
				", iBlockNumber: " + chunk.blockNumber;

			throw new BackupException2(sMessage, e);
		}
	}

	public synchronized SourceInfoChunk getChunk(SourceInfoChunk chunk) throws BackupException2
	{
		try
		{
			SourceInfoChunk chunkCached = (SourceInfoChunk)cache.findOne(chunk);

			if(chunkCached != null)
			{
				addSegment(keyOf(chunkCached));
			}

			return chunkCached;
		}
		catch(SQLException e)
		{
			String sMessage = "[CloudCachedSourceInfo.get] Failed to get chunk from cache" +
				", key: " + chunk.key() +
				", iBlockNumber: " + chunk.blockNumber;

			throw new BackupException2(sMessage, e);
		}
	}

	public synchronized boolean removeChunk(SourceInfoChunk chunk) throws BackupException2
	{
		try
		{
			boolean bDeleted = cache.delete(chunk);

			if(bDeleted)
			{
				removeKey(keyOf(chunk));
			}

			return bDeleted;
		}
		catch(SQLException e)
		{
			String sMessage = "[SourceInfoCache.getCachedChunk] Failed to delete chunk from cache" +
				", key: " + chunk.key() +
				", iBlockNumber: " + chunk.blockNumber;

			throw new BackupException2(sMessage, e);
		}
	}

	/**
	 * Deletes every stored block whose key starts with the given key, scanning block numbers from
	 * Long.MIN_VALUE to Long.MAX_VALUE; the key must hold at least three underscore-separated
	 * numbers, because SourceInfoChunk parses them.
	 */
	public synchronized void removeChunksByKey(String key) throws BackupException2
	{
		try
		{
			// nothing below declares SQLException; this keeps the handler below valid
			if(false)
			{
				throw (SQLException)null;
			}

			SourceInfoChunk from = new SourceInfoChunk(key, Long.MIN_VALUE);
			SourceInfoChunk to = new SourceInfoChunk(key, Long.MAX_VALUE);

			RowCursor it = cache.listBetween(from, to);

			if(it != null)
			{
				try
				{
					SourceInfoChunk chunk;

					while(it.hasNext())
					{
						chunk = (SourceInfoChunk)it.next();

						if(chunk == null)
						{
							continue;
						}

						if(chunk.key().startsWith(key))
						{
							removeChunk(chunk);
						}
					}
				}
				finally
				{
					it.close();
				}
			}
		}
		catch(SQLException e)
		{
			String sMessage = "[SourceInfoCache] Failed to delete related chunks from cache" +
				", sKey: " + key;

			throw new BackupException2(sMessage, e);
		}
	}

	/**
	 * Copies up to iLen bytes starting at iFilePosition and returns the count, stopping early at a
	 * missing block or at the end of a block's data. For example, position 1,572,864 with iLen
	 * 600,000 and full blocks reads 524,288 bytes from block 1 at offset 524,288, and the
	 * recursive call reads the other 75,712 bytes from block 2 at offset 0.
	 */
	public int readChunks(byte[] pFileBuffer, int iOffset, String sFileKey, int iFilePosition, int iLen) throws BackupException2
	{
		int iBlock = iFilePosition >> 20;
		SourceInfoChunk chunk = getChunk(new SourceInfoChunk(sFileKey, iBlock));

		if(chunk == null)
		{
			return 0;
		}

		int iStart = iFilePosition & 0xFFFFF;
		int iLenInBlock = chunk.dataLength - iStart;

		// A start at or past the block's stored length has no data, so 0 ends the recursion.
		if(iLenInBlock <= 0)
		{
			return 0;
		}
		int iCopyLen = iLen <= iLenInBlock ? iLen : iLenInBlock;

		System.arraycopy(chunk.data, iStart, pFileBuffer, iOffset, iCopyLen);

		if(iLen - iCopyLen > 0)
		{
			iCopyLen += readChunks(pFileBuffer, iOffset + iCopyLen, sFileKey, iFilePosition + iCopyLen, (iLen - iCopyLen));
		}

		return iCopyLen;
	}

	private String keyOf(SourceInfoChunk chunk)
	{
		return chunk.key();
	}

	private SourceInfoChunk parseKey(String key)
	{
		// Field [3] of "cloud_account_file_block" is the block number.
		long iBlockNum = Long.parseLong(key.split("_")[3]);

		// A key such as "1_2_3_4" yields a chunk with ids 1, 2 and 3 and block 4.
		return new SourceInfoChunk(key, iBlockNum);
	}

}
