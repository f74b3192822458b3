/*
 * Caches 1 MB blocks of source data as rows of a temporary table, while SegmentCache tracks their
 * keys for eviction. Each row is identified by backup job, block sequence, chunk id and block
 * number, joined with underscores into its key. addChunk, getChunk and removeChunk keep table rows
 * and tracked keys in step under the instance lock, and eviction of a key deletes the matching
 * row. readData maps a byte position to a block, copies from cached rows and recurses for the
 * rest, stopping at the first block not in the cache.
 */
package com.ixdaria.afc.cloud.cache;

import com.ixdaria.afc.cloud.SegmentCache;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.backup.cmd.PersistedField;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.sql.SQLException;

public class CloudSourceInfoCache extends SegmentCache<CloudSourceInfoCache.CloudCachedSourceInfo>
{
	private TemporaryTable<CloudCachedSourceInfo> table;

	public CloudSourceInfoCache(int size, TemporaryTableManager tableMgr) {
		super(size);
		table = new TemporaryTable(tableMgr, CloudCachedSourceInfo.class, true,0);
	}
	
	@Override
	protected void onEvict(String key) throws CloudException {
		// Deletion goes through removeChunk, which drops the key from tracking only when a row was
		// really deleted.
		removeChunk(chunkFromKey(key));
	}
	
	@Override
	public void flush() {
		// Only the table is cleared; the keys held by SegmentCache are not touched here.
		table.clear();
	}
	
	public synchronized void addChunk(CloudCachedSourceInfo chunk) throws CloudException
	{
		try
		{
			// The row is stored before its key is registered, so a failed insert leaves tracking
			// unchanged; any failure of either step becomes a CloudException carrying the key and
			// block number.
			table.insert(chunk);
			put(keyOf(chunk));
		}
		catch (Exception e)
		{
			String sMsg = (new StringBuilder()).append("[SourceInfoCache.addChunk] ").append("Failed to insert chunk to cache, key: ").append(chunk.getKey()).append(", iBlockNumber: ").append(chunk.one_mb_block_num).toString();
			throw new CloudException(sMsg, e);
		}
	}

	public synchronized CloudCachedSourceInfo getChunk(CloudCachedSourceInfo chunk) throws CloudException
	{
		try
		{
			// The argument is only a lookup row; a hit refreshes its key through put, a miss
			// returns null and changes nothing.
			CloudCachedSourceInfo result = table.find(chunk);
			if (result != null) {
				put(keyOf(result));
			}
			return result;
		}
		catch (Exception e)
		{
			String sMsg = (new StringBuilder()).append("[CloudCachedSourceInfo.get] ").append("Failed to get chunk from cache, key: ").append(chunk.getKey()).append(", iBlockNumber: ").append(chunk.one_mb_block_num).toString();
			throw new CloudException(sMsg, e);
		}
	}

	public synchronized boolean removeChunk(CloudCachedSourceInfo chunk) throws CloudException
	{
		try
		{
			boolean result = table.delete(chunk);
			if (result) {
				removeKey(keyOf(chunk));
			}
			return result;
		}
		catch (Exception e)
		{
			String sMsg = (new StringBuilder()).append("[SourceInfoCache.getCachedChunk] ").append("Failed to delete chunk from cache, key: ").append(chunk.getKey()).append(", iBlockNumber: ").append(chunk.one_mb_block_num).toString();
			throw new CloudException(sMsg, e);
		}
	}

	public synchronized void removeChunksWithPrefix(String sKey) throws CloudException
	{
		try
		{
			// Both bounds take job, sequence and chunk id from sKey, which needs at least three
			// numeric parts; compareFields treats Long.MIN_VALUE like unset, which still sorts
			// before any real block number, so the range spans every block of that chunk.
			CloudCachedSourceInfo<CloudCachedSourceInfo> startKey = new CloudCachedSourceInfo(sKey, Long.MIN_VALUE);
			CloudCachedSourceInfo<CloudCachedSourceInfo> endKey = new CloudCachedSourceInfo(sKey, Long.MAX_VALUE);
			RowIterator itor = table.listRange(startKey, endKey);
			if (itor != null) {
				try
				{
					while (itor.hasNext())
					{
						CloudCachedSourceInfo chunk = (CloudCachedSourceInfo) itor.next();
						if (chunk != null) {
							// A row in range is removed only when its full key also starts with
							// sKey.
							if (chunk.getKey().startsWith(sKey)) {
								removeChunk(chunk);
							}
						}
					}
				}
				finally
				{
					// The iterator is closed even when a removal throws.
					itor.close();
				}
			}
		}
		catch (Exception e)
		{
			String sMsg = (new StringBuilder()).append("[SourceInfoCache] ").append("Failed to delete related chunks from cache, sKey: ").append(sKey).toString();
			throw new CloudException(sMsg, e);
		}
	}
	
	public int readData(byte[] b, int off, String key, int pos, int len) throws CloudException
	{
		int result = 0;
		// pos >> 20 selects the 1 MB block: pos 3,145,800 gives block 3, since 3 × 1,048,576 =
		// 3,145,728.
		CloudCachedSourceInfo param = new CloudCachedSourceInfo(key, pos >> 20);
		CloudCachedSourceInfo<CloudCachedSourceInfo> chunk = getChunk(param);
		// A missing block yields 0 here, so through recursion the total is just the bytes copied
		// before it.
		if (chunk == null)
			return result;

		// Offset inside the block; for pos 3,145,800 it is 72.
		int offset = pos & (1024 * 1024 - 1);
		int actualLengthToCopy = chunk.chunk_data_size - offset;
		// Copies the smaller of len and the bytes past offset; with chunk_data_size 1,048,576 and
		// offset 72, at most 1,048,504 come from this block.
		result = len <= actualLengthToCopy ? len : actualLengthToCopy;
		System.arraycopy(chunk.chunk_data, offset, b, off, result);
		// Bytes still wanted are read by a recursive call at pos + result; after a full 1 MB block
		// that position is the start of the next block.
		if (len - result > 0)
				result += readData(b, off + result, key, pos + result, len - result);

		return result;
	}
	
	private String keyOf(CloudCachedSourceInfo chunk) {
		return chunk.getKey();
	}
	
	private CloudCachedSourceInfo chunkFromKey(String key) {
		String[] keyParts = key.split("_");
		Long blockNum = Long.parseLong(keyParts[2]);
		return new CloudCachedSourceInfo(key, blockNum);
	}
	
	/**
	 * One cached 1 MB block of a chunk; fields left at -1 count as unset, and the key text reads
	 * job_seq_chunk_block, e.g. 5_2_7_3.
	 */
	@XmlRootElement
	@SortKeys(columns = { "backup_job", "block_seq", "chunk_id", "one_mb_block_num" }, orders = { TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND })
	public static class CloudCachedSourceInfo<T extends CloudCachedSourceInfo> implements IConstant, TableRow
	{
		@PersistedField
		private long backup_job = -1;
		@PersistedField
		private long block_seq = -1;
		@PersistedField
		private long chunk_id = -1;
		@PersistedField
		long one_mb_block_num = -1;
		@PersistedField
		byte[] chunk_data;
		@PersistedField
		int chunk_data_size = 0;
		
		public CloudCachedSourceInfo() {}
		
		// Builds a row without data, used as a lookup key or range bound.
		public CloudCachedSourceInfo(String key, long one_mb_block_num) {
			this(key, one_mb_block_num, null, 0);
		}
		
		public CloudCachedSourceInfo(String key, long one_mb_block_num, byte[] chunk_data, int chunk_data_size) {
			// key needs at least three numeric parts split by underscores; any further parts are
			// ignored, as the block number comes from the argument.
			parseKey(key);
			this.one_mb_block_num = one_mb_block_num;
			this.chunk_data = chunk_data;
			this.chunk_data_size = chunk_data_size;
		}
		
		public String getKey() {
			return backup_job + "_" + block_seq + "_" + chunk_id + "_" + one_mb_block_num;
		}
		
		private void parseKey(String key) {
			String[] keyParts = key.split("_");
			backup_job = Long.parseLong(keyParts[0]);
			block_seq = Long.parseLong(keyParts[1]);
			chunk_id = Long.parseLong(keyParts[2]);
		}

		@Override
		public String toString() {
			return "[CloudSourceInfoCache] key=" + getKey();
		}

		// Compares job, sequence, chunk id and block number in that order; per field a value above
		// -1 sorts after an unset one and two unset ones tie, so block -1 precedes block 0.
		public int compareFields(CloudCachedSourceInfo candidate)
		{
			int result = 0;
			if ((backup_job > -1) && (candidate.backup_job > -1)) {
				if (backup_job > candidate.backup_job) {
					result = 1;
				} else if (backup_job < candidate.backup_job) {
					result = -1;
				}
			} else if (backup_job > -1) {
				result = 1;
			} else if (candidate.backup_job > -1) {
				result = -1;
			}
			if (result != 0) {
				return result;
			}
			if ((block_seq > -1) && (candidate.block_seq > -1)) {
				if (block_seq > candidate.block_seq) {
					result = 1;
				} else if (block_seq < candidate.block_seq) {
					result = -1;
				}
			} else if (block_seq > -1) {
				result = 1;
			} else if (candidate.block_seq > -1) {
				result = -1;
			}
			if (result != 0) {
				return result;
			}
			if ((chunk_id > -1) && (candidate.chunk_id > -1)) {
				if (chunk_id > candidate.chunk_id) {
					result = 1;
				} else if (chunk_id < candidate.chunk_id) {
					result = -1;
				}
			} else if (chunk_id > -1) {
				result = 1;
			} else if (candidate.chunk_id > -1) {
				result = -1;
			}
			if (result != 0) {
				return result;
			}
			if ((one_mb_block_num > -1) && (candidate.one_mb_block_num > -1)) {
				if (one_mb_block_num > candidate.one_mb_block_num) {
					result = 1;
				} else if (one_mb_block_num < candidate.one_mb_block_num) {
					result = -1;
				}
			} else if (one_mb_block_num > -1) {
				result = 1;
			} else if (candidate.one_mb_block_num > -1) {
				result = -1;
			}
			if (result != 0) {
				return result;
			}
			return result;
		}

		@Override
		public int compareTo(Object oChunk)
		{
			// An argument of another type fails the cast with ClassCastException.
			return compareFields((CloudCachedSourceInfo) oChunk);
		}
	}
}
