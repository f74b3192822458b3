/*
 * Holds what the iterate thread and the reader share for one ConcatenatedStream: the option flags,
 * the buffer sizes, the end segment name, the temporary store, and a SynchronousQueue through
 * which each segment passes from loader to reader. It also carries the rules both sides apply:
 * which segments to skip, how to check a checksum, and how to zero-fill a failed segment while
 * reporting it to the event model. The loader offers segments and finally the end marker. The
 * reader polls until it sees the marker or finds the queue closed.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.delta.DeltaConstants.ChunkChecksum;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class SegmentStreamState implements SegmentUploadContext
{
	private boolean interrupted;
	private boolean recoverOnError;
	private boolean checksumEnabled;

	private boolean decryptEnabled;

	private boolean singleFetch;

	private String pathPrefix;
	private int baseBufferSize;
	private int bufferCapacity;
	private StreamEventModel eventModel;
	private String endSegmentName;

	/**
	 * The queue has no capacity: each offer waits until the reader polls, so loading runs at most
	 * one segment ahead of reading.
	 */
	private SynchronousQueue<SegmentInfo> segmentQueue = new SynchronousQueue<>();
	/**
	 * Volatile because the iterate thread writes it and the reader reads it.
	 */
	private volatile boolean queueOpen = true;
	private boolean finished = false;

	private boolean tempStoreEnabled; // enable temp storage
	private TemporaryTableManager tempStore;
	private boolean tempStoreOwned = false; // created and owned by this instance

	public SegmentStreamState(StreamEventModel eventModel, boolean interrupted, boolean recoverOnError, boolean checksumEnabled,
			boolean singleFetch, boolean decryptEnabled, CloudDestinations destinations, boolean tempStoreEnabled,
			TemporaryTableManager tempStore, String pathPrefix, int baseBufferSize, String endSegmentName)
	{
		this.eventModel = eventModel;
		this.interrupted = interrupted;
		this.recoverOnError = recoverOnError;
		this.checksumEnabled = checksumEnabled;
		this.decryptEnabled = decryptEnabled;
		this.tempStoreEnabled = tempStoreEnabled;
		this.tempStore = tempStore;

		// When storage is on but no store was passed, it creates its own store from the
		// destinations' temp file. A database failure becomes an unchecked CloudRuntimeException
		// from the constructor.
		if (this.tempStoreEnabled && this.tempStore == null)
		{
			File tempStoreFile = destinations.getTempStoreFile();
			try
			{
				this.tempStore = TempDatabase.create(tempStoreFile);
				this.tempStoreOwned = true;
			}
			catch (SQLException ex)
			{
				String msg = "[ConcatenatedStreamUtils.init] Failed to initialize temporary storage at " + tempStoreFile;
				throw new CloudRuntimeException(msg, ex);
			}
		}

		this.singleFetch = singleFetch;
		this.pathPrefix = pathPrefix;
		this.baseBufferSize = baseBufferSize;
		// chunk size plus 64 KB of extra room
		this.bufferCapacity = baseBufferSize + 65536;
		this.endSegmentName = endSegmentName;

		initialize();
	}

	private void initialize()
	{
	}

	public boolean isInterrupted()
	{
		return interrupted;
	}

	public boolean isRecoverOnError()
	{
		return recoverOnError;
	}

	public boolean isChecksumEnabled()
	{
		return checksumEnabled;
	}
	
	/**
	 * Does no check when checksums are off, the length is 0 or less, or the expected checksum is
	 * of a dummy type or not valid. Otherwise a mismatch throws an IOException showing both values
	 * in hex. decrypted selects the raw checksum instead of the stored one.
	 */
	public void verifyChecksum(SegmentInfo segInfo, byte[] segmentBuffer, int offset, int length, boolean decrypted) throws IOException
	{
		if (isChecksumEnabled())
		{
			if (length <= 0)
				return;
			
			ChunkChecksum cc = decrypted ? segInfo.getRawChecksumInfo() : segInfo.getChecksumInfo();
			
			if (!cc.getChecksumType().isDummy() && cc.isValid())
			{
				ChunkChecksum cc1 = ChunkChecksum.compute(segmentBuffer, offset, length, cc.getChecksumType());
				if (!cc.equals(cc1))
					throw new IOException("Incorrect checksum in segment data. Expected=" + ConcatenatedStream.toHex32(cc.getChecksum()) + " Actual=" + ConcatenatedStream.toHex32(cc1.getChecksum())+ " isRawChksum="+decrypted);
			}
		}
	}

	public boolean isDecryptEnabled()
	{
		return decryptEnabled;
	}

	public String getPathPrefix()
	{
		return pathPrefix;
	}

	// The engine's names (SegmentUploadContext), used at the same places the 007 engine used these two:
	// the folder the segment paths are under, and the flag on which the cached chunks of a key are dropped first.
	public String getBasePath()
	{
		return getPathPrefix();
	}

	public boolean isRefreshRequired()
	{
		return isInterrupted();
	}

	/**
	 * The base chunk size, without the extra room added to the capacity.
	 */
	public int getChunkSize()
	{
		return baseBufferSize;
	}

	public int getBufferCapacity()
	{
		return bufferCapacity;
	}

	public boolean isSingleFetch()
	{
		return singleFetch;
	}

	/**
	 * Zeros the bytes the segment should have held and returns that count: its actual length when
	 * decrypted, else its stored length. For example, a stored length of 4096 fills 4096 zero
	 * bytes from offset. A SegmentLoadError is fired through fireSegmentLoaded only when an error
	 * is given. offset plus length must fit in the buffer, or Arrays.fill throws.
	 */
	public int recoverSegment(SegmentInfo segInfo, byte[] segmentBuffer, int offset, boolean decrypted, Throwable t)
	{
		int length = decrypted ? segInfo.getActualLength() : segInfo.getLength();
		Arrays.fill(segmentBuffer, offset, offset + length, (byte) 0);
		
		if (t != null)
		{
			if (this.eventModel != null) 
				this.eventModel.fireSegmentLoaded(new SegmentLoadError(segInfo, length, t));
		}

		return length;
	}

	/**
	 * True when an end name is set and is equal to or sorts after the job id as a string; for
	 * example, end "B5" with id "B3" gives true, so that segment is skipped. A null or empty end
	 * name gives false.
	 */
	public boolean isSegmentAfter(String backupJobId) {
		return (this.endSegmentName != null && !"".equals(this.endSegmentName)) ? 
				(this.endSegmentName.compareTo(backupJobId) >= 0) : false;
	}

	/**
	 * Both sides use this: delta segments are always skipped, and so are segments that
	 * isSegmentAfter accepts.
	 */
	public boolean shouldSkip(SegmentInfo segInfo) {
		return segInfo.isDeltaType() || isSegmentAfter(segInfo.getBackupJobId());
	}
	
	/**
	 * Waits up to queueTimeoutMillis for the reader and returns false on timeout; with no queue,
	 * it reports success at once.
	 */
	public boolean offerSegment(SegmentInfo segmentInfo, String methodName) throws InterruptedException
	{
		if (segmentQueue == null)
			return true;
		
		if (ConcatenatedStream.debugEnabled)
			System.out.println(methodName + " start offerSegment = " + segmentInfo.describe());
		boolean success = segmentQueue.offer(segmentInfo, ConcatenatedStream.queueTimeoutMillis, TimeUnit.MILLISECONDS);
		if (success && ConcatenatedStream.debugEnabled)
			System.out.println(methodName + " end offerSegment = " + segmentInfo.describe());
		
		return success;
	}
	
	/**
	 * Returns null on timeout, and the reader tells that apart from the end by checking
	 * isQueueOpen.
	 */
	public SegmentInfo pollSegment(String methodName) throws InterruptedException
	{
		if (segmentQueue == null)
			return null;
		
		if (ConcatenatedStream.debugEnabled)
			System.out.println(methodName + " start pollSegment");
		SegmentInfo segInfo = segmentQueue.poll(ConcatenatedStream.queueTimeoutMillis, TimeUnit.MILLISECONDS);
		if (segInfo != null && ConcatenatedStream.debugEnabled)
			System.out.println(methodName + " end pollSegment = " + segInfo.describe());
		
		return segInfo;
	}
	
	public void stopQueue()
	{
		this.queueOpen = false;
	}
	
	public boolean isQueueOpen()
	{
		return this.queueOpen;
	}
	
	/**
	 * The queue is marked closed only after the reader has taken the marker, so a reader that
	 * timed out earlier keeps waiting.
	 */
	public boolean offerEndMarker(String methodName) throws InterruptedException
	{
		boolean success = offerSegment(new DefaultSegmentInfo(), methodName);
		if (success)
			stopQueue();
		
		return success;
	}

	public boolean usesTempStore()
	{
		return this.tempStoreEnabled;
	}

	public TemporaryTableManager getTempStore()
	{
		return this.tempStore;
	}
	
	/**
	 * Drops any queued segment. For a temp store this object created, it also calls setDebug(true)
	 * and ignores any failure.
	 */
	public void clearQueue()
	{
		if (this.segmentQueue == null)
			return;
		
		this.segmentQueue.clear();
		
		if (this.tempStoreOwned && this.tempStore != null)
		{
			try { this.tempStore.setDebug(true); } catch (Throwable th) { }
		}
	}
}
