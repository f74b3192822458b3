package com.ixdaria.afc.cloud;

import com.ixdaria.afc.db.tmp.TemporaryTableManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The segment data a ConcatenatedStream has read, by delta block number, kept for its
 * SegmentLoader while the stream is open (the stream makes one when its state uses a temp store).
 */
public class SegmentDataCache
{
	private final TemporaryTableManager tempStore;
	private final Map<Integer, CachedSegmentData> entries = new ConcurrentHashMap<Integer, CachedSegmentData>();

	public SegmentDataCache(TemporaryTableManager tempStore)
	{
		this.tempStore = tempStore;
	}

	public void add(CachedSegmentData data)
	{
		entries.put(data.getBlockNumber(), data);
	}

	public void close()
	{
		entries.clear();
	}

	/** One segment's data under its delta block number. */
	public static class CachedSegmentData
	{
		private final int blockNumber;
		private final byte[] data;

		public CachedSegmentData(int blockNumber, byte[] data)
		{
			this.blockNumber = blockNumber;
			this.data = data;
		}

		public int getBlockNumber()
		{
			return blockNumber;
		}

		public byte[] getData()
		{
			return data;
		}
	}
}
