/*
 * Keeps a bounded cache of backup chunk rows in a temporary database table, alongside a list of
 * segments waiting to be extracted. Each row is an ObsCachedSourceInfo whose six key columns also
 * form an underscore-joined string key. That string is what the SegmentCache base tracks through
 * put and removeKey, and onEvict turns an evicted key back into a row to delete. saveToCache
 * inserts a row and then registers its key, fetch looks a row up and re-puts its key on a hit, and
 * deleteFromCache drops the key only when a row was removed. Segments come in through addSegment
 * and go out through drainSegments, and runWith drives one extraction pass over this cache.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.SegmentCache;
import com.ixdaria.afc.cloud.SegmentData;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.SegmentStreamState;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.ani.db.tmp.Column;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ObsSourceInfoCache extends SegmentCache<ObsSourceInfoCache.ObsCachedSourceInfo>
{
	/**
	 * To control whether cache is disabled. Can be set using system property
	 * com.ixdaria.afc.cloud.obs.cache.disable=xxx
	 * If "true", then the cache is disabled.
	 * If "false", the cache is enabled.
	 * It is enabled by default.
	 */
	public static final boolean cacheDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.obs.cache.disable"));

	/**
	 * Null when the system property disables the cache. Then fetch returns null, deleteFromCache
	 * returns false, saveToCache returns at once and flush skips the drop.
	 */
	private TemporaryTable<ObsCachedSourceInfo> cacheTable = null;

	/**
	 * Segments queued by addSegment and not yet taken by drainSegments; hasSegments and
	 * hasSegmentsAtLeast read its size.
	 */
	private List<SegmentInfo> segments;
	private List<SegmentInfo> pendingSegments;
	private InputStream inputStream = null;
	private ObsExtractDataThread worker = null;
	private Thread workerThread = null;
	private ArrayBlockingQueue<Object> queue = new ArrayBlockingQueue<Object>(1);

	private ExecutorService executor = Executors.newSingleThreadExecutor();

	public ObsSourceInfoCache(int capacity, TemporaryTableManager tempTableMgr)
	{
		super(capacity);
		segments = new ArrayList<SegmentInfo>();
		pendingSegments = new ArrayList<SegmentInfo>();
		// Only an enabled cache gets a backing table, built from ObsCachedSourceInfo's TableSpec,
		// so its columns and sort order follow that class.
		if (!cacheDisabled)
		{
			cacheTable = new TemporaryTable<ObsCachedSourceInfo>(
				tempTableMgr, ObsCachedSourceInfo.class, true, 0);
		}
	}

	@Override
	protected void onEvict(String key) throws CloudException
	{
		// The evicted key is the underscore form from toKey, so parsing it rebuilds the six key
		// columns that identify the row; chunk data is not needed to delete it.
		ObsCachedSourceInfo csi = infoFromKey(key);
		deleteFromCache(csi);
	}

	@Override
	public void flush() {
		// Queued segments are thrown away here rather than handed back, so drain them first if
		// they are still needed. After shutdownNow the executor accepts no new tasks.
		if (segments != null) {
			segments.clear();			
		}
		if (pendingSegments != null) {
			pendingSegments.clear();			
		}
		
		executor.shutdownNow();
		
		if (cacheTable != null) {
			cacheTable.drop();
		} 
	}
	
	/**
	 * The key object needs only its six key columns set. On a hit, put registers the key with the
	 * base cache as saveToCache does. Any Throwable from the lookup, Errors included, is wrapped
	 * in a CloudException.
	 */
	public synchronized ObsCachedSourceInfo fetch(ObsCachedSourceInfo key) throws CloudException
	{
		if (cacheTable == null)
		{
			return null;
		}
		try
		{
			ObsCachedSourceInfo csi = cacheTable.find(key);
			if (csi != null)
			{
				put(keyOf(csi));
			}
			return csi;
		}
		catch (Throwable e)
		{
			throw new CloudException("[ObsCachedSourceInfo.get] Failed to get segment from cache, key: " + key.toKey(), e);
		}
	}

	/**
	 * Returns true only when a row was removed, and only then is the key dropped from the base
	 * cache; a miss leaves the key tracking as it was.
	 */
	public boolean deleteFromCache(ObsCachedSourceInfo cantKeyInfo) throws CloudException
	{
		if (cacheTable == null)
		{
			return false;
		}
		try
		{
			boolean del = cacheTable.deleteRow(cantKeyInfo);
			if (del)
			{
				removeKey(keyOf(cantKeyInfo));
			}
			return del;
		}
		catch (SQLException e)
		{
			throw new CloudException("[ObsCachedSourceInfo.delete] Failed to delete segment from cache, key: " + cantKeyInfo.toKey(), e);
		}
	}

	private ObsCachedSourceInfo infoFromKey(String key)
	{
		return new ObsCachedSourceInfo(key);
	}

	private String keyOf(ObsCachedSourceInfo segInfo)
	{
		return segInfo.toKey();
	}

	public void saveToCache(ObsCachedSourceInfo segInfo) throws CloudException
	{
		if (cacheTable == null)
		{
			return;
		}
		try
		{
			// The insert comes first, so the key is registered only for a row that was written; a
			// failed insert leaves the base cache untouched.
			cacheTable.insert(segInfo);
			put(segInfo.toKey());
		}
		catch (Exception e)
		{
			throw new CloudException("[ObsCachedSourceInfo.saveToCache] Failed to insert segment to cache, key: " + segInfo.toKey(), e);
		}
	}

	public boolean hasSegments()
	{
		// These size checks are not synchronized, unlike addSegment and drainSegments.
		return segments.size() > 0 ? true : false;
	}

	public boolean hasSegmentsAtLeast(int limit)
	{
		return segments.size() >= limit ? true : false;

	}

	public synchronized void addSegment(SegmentInfo segment)
	{
		// Add the segments into the to be processed segment list in ObsSourceInfoCache
		segments.add(segment);
	}

	public synchronized boolean runWith(CloudErrorChecker source, SegmentStreamState state) throws InterruptedException
	{
		// runWith is synchronized, so extraction runs on the calling thread while this cache's
		// monitor is held, and other synchronized methods on it wait. A null from create means
		// nothing runs and the result is false.
		ObsExtractDataThread thread = ObsExtractDataThread.create(this, source, state);
		if(thread != null) {
			thread.extractData();
		} else { 
			return false;
		}

		return true;
	}

	public synchronized void drainSegments(List<SegmentInfo> segments)
	{
		// A null list discards the queued segments; either way the internal list is emptied, so
		// each queued segment is handed out at most once.
		if (segments != null)
		{
			segments.addAll(this.segments);
		}
		this.segments.clear();
	}

	/**
	 * One cached chunk row: six key columns, sorted ascending in the same order compareKey uses,
	 * plus the chunk bytes. Key fields start at -1, meaning unset. For example, job J1, block 3,
	 * chunk 0, offset 4096, length 512 and file offset 0 give the key J1_3_0_4096_512_0.
	 */
	@XmlRootElement
	// For JAXB
	@TableSpec(
		columns =
		{"sBackupByJob", "iBlockSeq", "iChunkNo", "lChunkOffset", "iChunkLength", "lFileOffset"},
		orders =
		{TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND, TemporaryTable$SortOrder.ASCEND})
	public static class ObsCachedSourceInfo implements TableRow
	{
		@Column
		private String sBackupByJob = "";
		@Column
		private int iBlockSeq = -1;
		@Column
		private int iChunkNo = -1;
		@Column
		private long lChunkOffset = -1;
		@Column
		private int iChunkLength;
		@Column
		private long lFileOffset;
		@Column
		private byte chunk_data[];

		// Not a @Column, so it is not stored in the table; rows read back or built from a key have
		// it null.
		private SegmentInfo segmentInfo;

		private static final String UNDERSCORE = "_";

		public ObsCachedSourceInfo()
		{
		}

		public ObsCachedSourceInfo(SegmentInfo segment)
		{
			this.sBackupByJob = segment.getBackupJobId();
			this.iBlockSeq = segment.getBlockSeq();
			this.iChunkNo = segment.getChunkNo();
			this.lChunkOffset = segment.getOffset();
			this.iChunkLength = segment.getLength();
			this.lFileOffset = segment.getFileOffset();

			SegmentData segmentData = segment.getSegmentData();
			if (segmentData != null)
			{
				// Copies the first iChunkLength bytes, so the data array must hold at least that
				// many or System.arraycopy throws IndexOutOfBoundsException. With no segment data,
				// chunk_data stays null.
				this.chunk_data = new byte[this.iChunkLength];
				System.arraycopy(segmentData.getData(), 0, this.chunk_data, 0, this.iChunkLength);
			}

			this.segmentInfo = segment;
		}

		public ObsCachedSourceInfo(String key)
		{
			parseKey(key);
		}

		private void parseKey(String key)
		{
			// Expects the six-part layout toKey writes. Fewer parts throw
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			String keys[] = key.split(UNDERSCORE);
			sBackupByJob = keys[0];
			iBlockSeq = Integer.parseInt(keys[1]);
			iChunkNo = Integer.parseInt(keys[2]);
			lChunkOffset = Long.parseLong(keys[3]);
			iChunkLength = Integer.parseInt(keys[4]);
			lFileOffset = Long.parseLong(keys[5]);
		}

		public byte[] getChunkData()
		{
			return chunk_data;
		}

		/**
		 * Retrieve the chunk length.
		 */
		public int getChunkLength()
		{
			return this.iChunkLength;
		}

		public String toKey()
		{
			// The field order here must match parseKey, since onEvict rebuilds rows from these
			// strings.
			StringBuffer sb = new StringBuffer();
			sb.append(sBackupByJob);
			sb.append(UNDERSCORE).append(iBlockSeq);
			sb.append(UNDERSCORE).append(iChunkNo);
			sb.append(UNDERSCORE).append(lChunkOffset);
			sb.append(UNDERSCORE).append(iChunkLength);
			sb.append(UNDERSCORE).append(lFileOffset);
			return sb.toString();
		}

		@Override
		public String toString()
		{
			return "[ObsCachedSourceInfo] key=" + toKey();
		}

		public int compareKey(ObsCachedSourceInfo csi)
		{
			int value = 0;
			// Compare: String type object
			value = sBackupByJob.compareTo(csi.sBackupByJob);
			if (value != 0)
			{
				return value;
			}

			// Compare: integer type object
			if (iBlockSeq > -1 && csi.iBlockSeq > -1)
			{
				if (iBlockSeq > csi.iBlockSeq)
				{
					value = 1;
				}
				else if (iBlockSeq < csi.iBlockSeq)
				{
					value = -1;
				}
				//else value is equals
			}
			else if (iBlockSeq > -1)
			{ // csi.iBlockSeq == -1
				value = 1;
			}
			else if (csi.iBlockSeq > -1)
			{
				value = -1;
			}
			if (value != 0)
			{
				return value;
			}

			if (iChunkNo > -1 && csi.iChunkNo > -1)
			{
				if (iChunkNo > csi.iChunkNo)
				{
					value = 1;
				}
				else if (iChunkNo < csi.iChunkNo)
				{
					value = -1;
				}
				//else value is equals
			}
			else if (iChunkNo > -1)
			{ // csi.iChunkNo == -1
				value = 1;
			}
			else if (csi.iChunkNo > -1)
			{
				value = -1;
			}
			if (value != 0)
			{
				return value;
			}

			// Compare: long type object
			if (lChunkOffset > -1 && csi.lChunkOffset > -1)
			{
				if (lChunkOffset > csi.lChunkOffset)
				{
					value = 1;
				}
				else if (lChunkOffset < csi.lChunkOffset)
				{
					value = -1;
				}
				//else value is equals
			}
			else if (lChunkOffset > -1)
			{ // csi.lChunkOffset == -1
				value = 1;
			}
			else if (csi.lChunkOffset > -1)
			{
				value = -1;
			}
			if (value != 0)
			{
				return value;
			}

			if (iChunkLength > -1 && csi.iChunkLength > -1)
			{
				if (iChunkLength > csi.iChunkLength)
				{
					value = 1;
				}
				else if (iChunkLength < csi.iChunkLength)
				{
					value = -1;
				}
				//else value is equals
			}
			else if (iChunkLength > -1)
			{ // csi.iChunkLength == -1
				value = 1;
			}
			else if (csi.iChunkLength > -1)
			{
				value = -1;
			}
			if (value != 0)
			{
				return value;
			}

			if (lFileOffset > -1 && csi.lFileOffset > -1)
			{
				if (lFileOffset > csi.lFileOffset)
				{
					value = 1;
				}
				else if (lFileOffset < csi.lFileOffset)
				{
					value = -1;
				}
				//else value is equals
			}
			else if (lFileOffset > -1)
			{ // csi.lFileOffset == -1
				value = 1;
			}
			else if (csi.lFileOffset > -1)
			{
				value = -1;
			}
			return value;
		}

		@Override
		public int compareTo(Object csi)
		{
			return compareKey((ObsCachedSourceInfo)csi);
		}
	}
}
