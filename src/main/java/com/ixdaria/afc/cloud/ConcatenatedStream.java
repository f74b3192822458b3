/*
 * Presents a chain of stored segments as one InputStream. A SegmentIterateThread walks the segment
 * iterator and calls loadSegment for each segment. loadSegment fetches the bytes from a
 * destination, moving to another destination when the cause is a missing file, or reads them
 * through the SegmentLoader, then hands the segment to the reader over the SynchronousQueue held
 * by SegmentStreamState. On the reading side, readInternal drains segmentBuffer and calls
 * loadNextSegment, which polls the next segment, decrypts or copies it, and checks its length and
 * checksum. When recovery is on, it zero-fills a segment that failed. The thread must be started
 * (create does this) before reading, and close releases the caches, thread, loader and pooled
 * buffer.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.Refreshable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <b>ConcatenatedStream</b> is an InputStream that joins the data of a sequence of segments into a single stream.
 * <p>A background thread walks the segment iterator, loads each segment from the cloud destinations (or through a
 * {@link SegmentLoader}) and hands it over through a queue to the reading side, one segment at a time.
 * <p>Segment events are delivered through {@link StreamEventModel} to {@link StreamEventListener}s.
 */
public class ConcatenatedStream extends InputStream implements IConstant
{
	/**
	 * Read once when the class loads; the value "true" in any letter case turns on the queue and
	 * segment traces written to standard output.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.ConcatenatedStream.debug"));
	
	protected int loadLimit;

	protected final static Pattern bakFilePattern = Pattern.compile("([0-9A-Fa-f]{6})(_([0-9A-Fa-f]{6}))?\\.bak");
	/**
	 * When CloudStorage.hasCause finds one of these causes in an IOException, loadSegmentFromCloud
	 * tries the next destination instead of failing.
	 */
	protected static final Class<?>[] retryableExceptions = { FileNotFoundException.class };

	private static byte[] scratchBuffer = new byte[1 * 1024 * 1024];
	private static int maxCacheBytes = 200 * 1024 * 1024;
	/**
	 * How long each offer and poll on the segment queue waits. It is static and public, so a
	 * change applies to every stream at once.
	 */
	public static int queueTimeoutMillis = 300_000; // 5 minutes
	
	protected String pathPrefix;
	protected DataTransformer cipherPolicy;
	protected SegmentLoader segmentLoader;
	private Iterator<SegmentInfo> segmentIterator;
	
	/**
	 * Shared with the iterate thread: it holds the hand-over queue and the flags, and it applies
	 * the skip, recovery and checksum rules.
	 */
	protected SegmentStreamState state;
	
	/**
	 * Present only when temporary storage is on; it receives a copy of each loaded segment, keyed
	 * by its delta block number.
	 */
	protected SegmentDataCache dataCache;
	/**
	 * One slot per destination index, filled lazily by getOrCreateCache; the same list is handed
	 * to the iterate thread.
	 */
	protected List<SegmentCache<?>> cloudCaches;
	
	private SegmentIterateThread iterateThread;
	
	// holds the data of the current segment
	protected byte[] segmentBuffer;  
	/**
	 * bufferLength is -1 once the stream has ended, 0 when the buffer is empty and must be
	 * refilled, and otherwise the count of valid bytes; bufferOffset is the next unread byte.
	 */
	protected int bufferOffset = 0;
	protected int bufferLength = 0;
	protected byte[] singleByte = new byte[1];

	protected CloudDestinations destinations;

	/**
	 * Receives the segment failure and recovery events; close sets it to null.
	 */
	private StreamEventModel events = new StreamEventModel();
	private static volatile int instanceCounter = 0;

	public ConcatenatedStream()
	{
	}

	/**
	 * <b>Constructor</b><br>
	 *
	 * @param destinations
	 *            - the cloud destinations the segments are loaded from
	 * @param pathPrefix
	 *            - the root folder where all the segments reside
	 * @param cipherPolicy
	 *            - the {@link DataTransformer} used to decrypt the segment data
	 * @param segmentLoaderInput
	 *            - the {@link SegmentLoader} used to load segments that are not read from the destinations directly
	 * @param segmentIteratorInput
	 *            - the segments to read, in sequence
	 * @param chunkSize
	 *            - the base size of the segment buffer
	 * @param loadLimit
	 *            - the load limit of this stream
	 * @param tempStore
	 *            - the temporary storage to use, or null to create one when temporary storage is enabled
	 * @param endSegmentName
	 *            - segments whose backup job id is not after this name are skipped
	 */
	protected ConcatenatedStream(CloudDestinations destinations, String pathPrefix, DataTransformer cipherPolicy, SegmentLoader segmentLoaderInput, Iterator<SegmentInfo> segmentIteratorInput, int chunkSize, int loadLimit, boolean interrupted, boolean recoverError, boolean checksumEnable, boolean singleFetch, boolean decryptEnabled, boolean useTempStore, TemporaryTableManager tempStore, String endSegmentName)
	{

		this.destinations = destinations;
		this.pathPrefix = pathPrefix;
		this.cipherPolicy = cipherPolicy;
		this.segmentLoader = segmentLoaderInput;
		this.segmentIterator = segmentIteratorInput;
		// The state must exist first, because the buffer size below comes from its capacity.
		this.state = new SegmentStreamState(this.events, interrupted, recoverError, checksumEnable, singleFetch, decryptEnabled, destinations, useTempStore, tempStore, pathPrefix, chunkSize, endSegmentName);
		
		// Taken from the shared pool; close gives it back.
		this.segmentBuffer = BufferPool.SINGLETON.allocByteArray(this.state.getBufferCapacity());
		this.dataCache = this.state.usesTempStore() ? new SegmentDataCache(this.state.getTempStore()) : null;
		// Filled with nulls up to the destination count, so getOrCreateCache can set any valid
		// index without growing the list.
		this.cloudCaches = new ArrayList<>(destinations.getCloudManagerCount());
		for (int i = 0; i < destinations.getCloudManagerCount(); i++)
			this.cloudCaches.add(null);
		
		// Without an iterator, no thread is made.
		if (this.segmentIterator != null)
			this.iterateThread = new SegmentIterateThread(this,this.segmentIterator, destinations, this.cloudCaches, this.state, this.dataCache, this.segmentLoader);
		
		this.loadLimit = loadLimit;
		

	}

	/**
	 * Factory method to create and start a new concatenated stream source
	 */
	public static ConcatenatedStream create(CloudDestinations destinations, String pathPrefix, DataTransformer cipherPolicy, SegmentLoader segmentLoader, Iterator<SegmentInfo> segmentIterator,
			int chunkSize, int loadLimit, boolean interrupted, boolean recoverOnError, boolean checksumEnable, boolean singleFetch, boolean decryptEnabled, boolean useTemptable, TemporaryTableManager tempStore, String endSegmentName)
	{
		ConcatenatedStream stream = new ConcatenatedStream(destinations, pathPrefix, cipherPolicy, segmentLoader, segmentIterator, chunkSize, loadLimit, interrupted, recoverOnError, checksumEnable,
				singleFetch, decryptEnabled, useTemptable, tempStore, endSegmentName);
		// The thread is started only here, after the constructor has set every field.
		stream.startIterating();
		return stream;
	}

	/**
	 * Convenience factory method without a segment loader and with default flags
	 */
	public static ConcatenatedStream createDefault(CloudDestinations destinations, String pathPrefix, DataTransformer cipherPolicy, Iterator<SegmentInfo> segmentIterator, boolean useTemptable,
			TemporaryTableManager tempStore, int chunkSize, int loadLimit)
	{
		// Flags passed: interrupted is true, and recovery, checksum, single fetch and decrypt are
		// false. There is no loader and no end segment name, so only delta segments are skipped.
		return create(destinations, pathPrefix, cipherPolicy, null, segmentIterator, chunkSize, loadLimit, true, false, false, false, false, useTemptable, tempStore, null);
	}

	private void startIterating()
	{
		if (this.iterateThread != null)
			this.iterateThread.start();
	}

	@Override
	public int read() throws CloudException
	{
		// Uses a fresh one-byte array on each call. The result is masked so byte values come back
		// as 0 to 255, which keeps -1 free for end of stream.
		byte[] b = new byte[1];
		if (this.read(b, 0, 1) == -1)
			return -1;
		else
			return b[0] & 0xff;
	}

	@Override
	public int read(byte b[]) throws CloudException
	{
		int i = this.read(b, 0, b.length);
		return i;
	}

	@Override
	public int read(byte[] b, int off, int len) throws CloudException
	{
		return readInternal(b, off, len, 0);
	}

	/**
	 * Returns the bytes placed in b from off, possibly taken across several segments, or -1 at the
	 * end. total counts the bytes already delivered earlier in the same read and is passed on to
	 * loadNextSegment.
	 */
	public int readInternal(byte[] b, int off, int len, int total) throws CloudException
	{
		try
		{
			if (isInterrupted())
				throw new ListingInterruptedException("[ConcatenatedStream.read] has been interrupted");

			int total1 = 0;
			if (this.bufferLength > 0)
			{
				// Example: with 100 bytes held, offset 60 and len 100, 40 bytes are copied, the
				// buffer is emptied, and the remaining 60 are requested recursively with total 40.
				int iToReadLen = Math.min(this.bufferLength - this.bufferOffset, len - total1);
				System.arraycopy(this.segmentBuffer, this.bufferOffset, b, off, iToReadLen);

				if (iToReadLen > 0)
				{
					this.bufferOffset += iToReadLen;
					total1 += iToReadLen;
				}

				// Resetting both to 0 marks the buffer empty, so the next pass loads the following
				// segment.
				if (this.bufferOffset >= this.bufferLength)
				{
					this.bufferOffset = 0;
					this.bufferLength = 0;
				}

				if (total1 >= len)
				{
					return total1;
				}

				int more = readInternal(b, off + total1, len - total1, total + total1);
				// A recursive -1 (the stream ended mid-request) is not added, so the bytes already
				// copied are still returned.
				if (more > 0)
				{
					total1 += more;
				}
				return total1;
			}
			else if (this.bufferLength < 0)
			{
				// bufferLength is set below 0 only by loadNextSegment, when the end marker arrives
				// or the queue is closed and empty.
				return -1;
			}
			else if (!loadNextSegment(total + total1))
			{
				// A false from loadNextSegment restarts the read with total reset to 0; after the
				// end marker, the restart takes the -1 branch.
				return read(b, off, len);
			}
			else
			{
				// On true, retry the copy with the new buffer contents; if nothing was loaded,
				// this branch is reached again.
				return readInternal(b, off, len, total + total1);
			}
		}
		catch (Throwable t)
		{
			// Every failure, including one from a nested call, comes out as a CloudException that
			// carries the full stack trace text.
			throw new CloudException("[ConcatenatedStream.read] Failed to get segment data from destination. Error stacktrace: " + MessageUtil.getStackTrace(t, true), t);
		}
	}

	
	
	
	/**
	 * Waits for the next segment from the iterate thread and leaves its bytes in segmentBuffer.
	 * Returning true means read again, false means restart the read, and bufferLength -1 means the
	 * stream has ended. A total above 0 tells it that bytes were already delivered in this read.
	 */
	private boolean loadNextSegment(int total) throws Throwable {
		// checkFailure rethrows any throwable the iterate thread stored, which ends the read with
		// that error.
		while (!this.iterateThread.checkFailure() && !this.iterateThread.isInterrupted()) {
			if (isInterrupted()) {
				return false;
			}

			// Blocks for up to queueTimeoutMillis; null means the wait timed out.
			SegmentInfo segment = this.state.pollSegment("[ConcatenatedStream.loadSegmentDataFromQueue]");
			if (debugEnabled && segment != null) { System.out.println("[ConcatenatedStream.loadSegmentDataFromQueue] pollSegment: " + segment.describe()); }
			
			if (segment == null) {
				// A timeout while the queue is still open just waits again; once the queue is
				// closed, the stream is ended.
				if (this.state.isQueueOpen()) {
					continue;
				} else {
					this.bufferLength = -1;
					return this.segmentIterator.hasNext() ? false : true;
				}
			} else if (segment instanceof DefaultSegmentInfo) {
				this.bufferLength = -1;
				return false;
			} if (this.state.shouldSkip(segment)) {
				if (segment.isDeltaType()) {
					// In single fetch mode, a delta segment is replaced by zeros of its actual
					// length, with no event because no error is given.
					if (this.state.isSingleFetch()) {
						this.bufferLength = this.state.recoverSegment(segment, this.segmentBuffer, 0, true, null);
						this.bufferOffset = 0;
						break;
					}
					// If bytes were already returned in this read, the delta is dropped and the
					// read restarted. Otherwise listeners are told it failed, and the loop ends
					// with the buffer empty.
					if (total > 0) {
						return false;
					} else if (this.events != null) {
						this.events.fireSegmentFailed(segment);
					}
					
					break;
				}
				
				continue;
			}
			
			SegmentData segmentData = segment.getSegmentData();
			// This check is outside the recovery path below, so a null here ends the read even
			// when recovery is on.
			if (segmentData == null) {
				throw new RuntimeException("No data for segment:" + segment.describe());
			}
			
			byte[] data = segmentData.getData();
			// Decryption applies only when it is enabled and the cipher accepts the segment's
			// packed offset as an id.
			boolean segmentTransformed = this.state.isDecryptEnabled() && this.cipherPolicy.isValidId(segment.getPackedOffset());
			
			try {
				if (segmentData.getError() != null) {
					// A stored load error is rethrown inside the try, so it takes the same
					// recovery path as a decrypt, length or checksum failure.
					throw segmentData.getError();
				}
				
				if (segment.isIfdV3()) {
					if (segmentTransformed) {
						try {
							CryptoSettings crypto = new CryptoSettings();
							// The key setting is the packed offset written as a decimal string.
							crypto.setKey(Long.toString(segment.getPackedOffset()));
							this.bufferLength = this.cipherPolicy.transform(crypto, data, 0, segmentData.getDataLength(), this.segmentBuffer, 0, false);
						} catch (IOException e) {
							throw new CloudException("Failed to decrypt segment data. Error=" + e.getMessage(), e);
						}
					} else {
						this.bufferLength = segmentData.getDataLength();
						System.arraycopy(data, 0, this.segmentBuffer, 0, this.bufferLength);
					}
				} else {
					// Non-V3 data is copied as is but flagged as transformed, so a recovery sizes
					// its zero fill by the actual length.
					segmentTransformed = true;
					this.bufferLength = segmentData.getDataLength();
					System.arraycopy(data, 0, this.segmentBuffer, 0, this.bufferLength);
				}
				
				// Decrypted data must match the actual length, and raw data must match the stored
				// length.
				int iExpectedLen = this.state.isDecryptEnabled() ? segment.getActualLength() : segment.getLength();
				if (this.bufferLength != iExpectedLen) {
					throw new IOException("Segment size mismatch. bIsDecrypt=" + segmentTransformed + ", Expected=" + iExpectedLen + ", Actual=" + this.bufferLength);
				}
				
				// Checks against the raw checksum when decryption is on and against the stored
				// checksum otherwise; nothing is checked while checksums are off.
				this.state.verifyChecksum(segment, this.segmentBuffer, 0, this.bufferLength, this.state.isDecryptEnabled());
			} catch (Throwable t) {
				// An interruption is not treated as a segment error: nothing is recovered, and the
				// read restarts.
				if (isInterrupted() || t instanceof ListingInterruptedException) {
					return false;
				}
				
				if (!this.state.isRecoverOnError()) {
					// Interrupting the iterate thread before failing ends its loop, so it does not
					// keep loading for a reader that has stopped.
					this.iterateThread.interrupt();
					throw new IOException("Failed to load segment data. Error=" + t.getMessage(), t);
				}
				// With recovery on, the segment becomes zeros, and listeners receive a
				// SegmentLoadError.
				this.bufferLength = this.state.recoverSegment(segment, this.segmentBuffer, 0, segmentTransformed, t);
			} finally {
				if (data != null) {
					// The data array goes back to the buffer pool whether or not the segment was
					// usable.
					BufferPool.SINGLETON.recycle(data);
				}
			}
			
			this.bufferOffset = 0;
			
			// Cached only while the state's interrupted flag is false. A copy is taken because
			// segmentBuffer is reused for the next segment.
			if (!this.state.isInterrupted() && this.dataCache != null) {
				this.dataCache.add(new SegmentDataCache.CachedSegmentData(segment.getDeltaBlockNumber(), this.segmentBuffer.clone()));
			}

			return true;
		}
		// An interrupted iterate thread ends the loop with nothing loaded; returning true then
		// would make readInternal call this again with the same state, without end.
		if (this.bufferLength == 0 && this.iterateThread.isInterrupted())
			throw new ListingInterruptedException("[ConcatenatedStream.loadSegmentDataFromQueue] iterate thread has been interrupted");
		// Reached after a break, when the buffer holds the single fetch zeros or is empty after a
		// failed delta; the caller then reads again.
		return true;
	}

	/**
	 * Skips by reading into a 64 KB scratch array and dropping the bytes. It returns fewer than n
	 * only at end of stream, and 0 when n is 0 or less.
	 */
	@Override
	public long skip(long n) throws CloudException
	{
		long skipped = 0;
		byte[] b = new byte[64 * 1024];

		while (skipped < n)
		{
			int result = read(b, 0, (n - skipped > b.length) ? b.length : (int) (n - skipped));

			if (result < 0)
				break;

			skipped += result;
		}

		return skipped;
	}

	/**
	 * Reports 0 even when segmentBuffer holds unread bytes.
	 */
	@Override
	public int available()
	{
		return 0;
	}

	/**
	 * Releases, in order: the iterator refresh, the per-destination caches, the listeners, the
	 * data cache, the iterate thread, the queue, the loader and the pooled buffer. Most fields are
	 * set to null once released, so a second call passes over them.
	 */
	@Override
	public void close()
	{
		if (this.segmentIterator instanceof Refreshable)
		{
			((Refreshable) this.segmentIterator).refresh();
			this.segmentIterator = null;
		}

		if (this.cloudCaches != null)
		{
			for (SegmentCache<?> cache : this.cloudCaches)
			{
				// Slots never filled are null; the empty catch passes over the exception that
				// raises, as it does for any close that fails.
				try { cache.close(); } catch (Exception ex) {}
			}
			
			this.cloudCaches.clear();
			this.cloudCaches = null;
		}
		
		if (this.events != null)
		{
			events.removeAllListeners();
			this.events = null;
		}
		
		if (this.dataCache != null)
		{
			try { this.dataCache.close(); } catch (Exception ex) {}
			this.dataCache = null;
		}
		
		if (this.iterateThread != null)
		{
			// The interrupt ends the thread's batch loop and a wait in its queue offer.
			this.iterateThread.interrupt();
			this.iterateThread = null;
		}
		
		if (this.state != null)
		{
			this.state.clearQueue();
		}
		if (this.segmentLoader != null)
		{
			this.segmentLoader.close();
			this.segmentLoader = null;
		}
		if (this.segmentBuffer != null)
		{
			BufferPool.SINGLETON.recycle(this.segmentBuffer);
			this.segmentBuffer = null;
		}
	}

	/**
	 * Always false in this class; the read and load loops check it, so a subclass that overrides
	 * it can stop them.
	 */
	public boolean isInterrupted() { return false; }

	/**
	 * Builds prefix/dir/name, where each dir holds 8192 block sequences. Example: prefix "p",
	 * block sequence 20000, chunk 0, not dynamic gives 20000 >> 13 = 2, so the result is
	 * "p/2/004e20" plus the suffix. The block sequence goes in as getDirectoryIndex's first
	 * argument and the chunk number as its base.
	 */
	public static String buildSegmentPath(String sPathPrefix, int iChunkNo, int iBlockSeq, boolean dynamicSegmentMode, byte bDeduplicate)
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append(sPathPrefix).append("/");
		sb.append(getDirectoryIndex(iBlockSeq, iChunkNo, dynamicSegmentMode)).append("/");
		sb.append(buildSegmentName(iChunkNo, iBlockSeq, bDeduplicate));
		return sb.toString();
	}
	
	/**
	 * Values above 0xFFFFFF keep only their low 24 bits before the shift; for example, 0x1002000
	 * becomes 0x2000, which gives index 1. In dynamic mode, the base's own index is added:
	 * chunkIndex 20000 with base 9000 gives 2 + 1 = 3.
	 */
	public static int getDirectoryIndex(int chunkIndex, int baseIndex, boolean dynamicSegmentMode)
	{
		int currentIndex = chunkIndex > 16777215 ? chunkIndex & 0xFFFFFF : chunkIndex; // keep only the low 24 bits
		int index;
		if (dynamicSegmentMode)
		{
			index = (currentIndex >> 13) + (baseIndex >> 13);
		}
		else
		{
			index = (currentIndex >> 13);
		}
		return index;
	}

	/**
	 * The name is the block sequence in hex, padded to 6 digits (8 digits above 0xFFFFFF). When
	 * the chunk number is positive, "_" and the chunk number padded to 6 digits follow, then the
	 * suffix for the deduplicate flag. Example: block 300 and chunk 2 give "00012c_000002" plus
	 * the suffix.
	 */
	public static String buildSegmentName(int iChunkNo, int iBlockSeq, byte bDeduplicate)
	{
		StringBuffer sb = new StringBuffer(256);

		if (iBlockSeq <= -1)
		{
			throw new IllegalArgumentException("iBlockSeq cannot be -1 or smaller");
		}

		final String sChunkOffsetNo = iBlockSeq > 16777215 ? getPaddedLongNumber(iBlockSeq) : getPaddedNumber(iBlockSeq);

		// file name extension
		String sExt = CloudFileSystem.getShrinkSuffix(bDeduplicate);

		// with or without the _xx sub chunk number
		if (iChunkNo > 0)
		{
			String sSubChunkNo = getPaddedNumber(iChunkNo);

			sb.append(sChunkOffsetNo).append("_").append(sSubChunkNo).append(sExt);
		}
		else
		{
			sb.append(sChunkOffsetNo).append(sExt);
		}

		return sb.toString();
	}

	/**
	 * Left-pads the hex form to 6 digits by range checks; for example, 300 = 0x12c gives "00012c"
	 * and 0 gives "000000". Values over 0xFFFFFF are rejected, and buildSegmentName passes only
	 * values of 0 or more.
	 */
	private static String getPaddedNumber(int iChunkNo)
	{
		String sChunkNumberMin = "00000000";

		if (iChunkNo > 16777215) // max 0xFFFFFF
		{
			throw new IllegalArgumentException("[CloudFileSystem.getPaddedNumber] iChunkNo (" + iChunkNo + ") too large");
		}

		if (iChunkNo > 1048575)
		{
			sChunkNumberMin = Integer.toHexString(iChunkNo); // last 6 digits used
		}
		else if (iChunkNo > 65535)
		{
			sChunkNumberMin = "0" + Integer.toHexString(iChunkNo); // last 5 digits used
		}
		else if (iChunkNo > 4095)
		{
			sChunkNumberMin = "00" + Integer.toHexString(iChunkNo); // last 4 digits used
		}
		else if (iChunkNo > 255)
		{
			sChunkNumberMin = "000" + Integer.toHexString(iChunkNo); // last 3 digits used
		}
		else if (iChunkNo > 15)
		{
			sChunkNumberMin = "0000" + Integer.toHexString(iChunkNo); // last 2 digits used
		}
		else
		{
			sChunkNumberMin = "00000" + Integer.toHexString(iChunkNo); // last 1 digit used
		}

		return sChunkNumberMin;
	}

	/**
	 * Pads the hex form to 8 digits the same way; for example, 0x1234567 gives "01234567".
	 * buildSegmentName calls it only for values above 0xFFFFFF.
	 */
	private static String getPaddedLongNumber(int iNumber)
	{
		String sNumber = "00000000";

		if (iNumber > 268435455)
		{
			sNumber = Integer.toHexString(iNumber);
		}
		else if (iNumber > 16777215)
		{
			sNumber = "0" + Integer.toHexString(iNumber);
		}
		else if (iNumber > 1048575)
		{
			sNumber = "00" + Integer.toHexString(iNumber);
		}
		else if (iNumber > 65535)
		{
			sNumber = "000" + Integer.toHexString(iNumber);
		}
		else if (iNumber > 4095)
		{
			sNumber = "0000" + Integer.toHexString(iNumber);
		}
		else if (iNumber > 255)
		{
			sNumber = "00000" + Integer.toHexString(iNumber);
		}
		else if (iNumber > 15)
		{
			sNumber = "000000" + Integer.toHexString(iNumber);
		}
		else
		{
			sNumber = "0000000" + Integer.toHexString(iNumber);
		}

		return sNumber;
	}
	
	/**
	 * Reads the digest as an unsigned number and left-pads its hex form with zeros to 32 digits.
	 * For example, a 16-byte digest starting 0x00 0x1f prints 30 digits and gets two zeros in
	 * front. Longer digests come out longer, without padding.
	 */
	public static String toHex32(byte[] digest)
	{
		// Create BigInteger from byte array (digest)
		BigInteger bigInt = new BigInteger(1, digest);

		// Convert BigInteger to HEX String
		StringBuilder sbResult = new StringBuilder(bigInt.toString(16));
		while (sbResult.length() < 32) {
			sbResult.insert(0, '0');
		}
		return sbResult.toString();
	}
	
	/**
	 * Returns null when temporary storage is off. Otherwise it returns the destination's cache,
	 * creating it with the temp store on first use. destIdx must be below the slot count set in
	 * the constructor, because the list is only set, never grown.
	 */
	private SegmentCache<?> getOrCreateCache(List<SegmentCache<?>> cloudCaches, int destIdx, CloudStorage<? extends FileAttribute, ?> cloudManager)
	{
		if (!this.state.usesTempStore())
			return null;
		
		SegmentCache<?> segmentCache = cloudCaches.size() > destIdx ? cloudCaches.get(destIdx) : null;
		if (segmentCache == null)
		{
			segmentCache = SegmentCache.getInstance(this.state.getTempStore(), cloudManager);
			cloudCaches.set(destIdx, segmentCache);
		}
		
		return segmentCache;
	}
	
	/**
	 * Called by the iterate thread for each segment; a null segment is ignored. V3 segments on a
	 * CBS destination go to destination 0's uploadSegment with no buffer and -1 for chunk, offset
	 * and length; the finish flag is set for the last segment or on timeout. All other segments go
	 * through loadSegmentFromCloud.
	 */
	protected void loadSegment(SegmentInfo segmentInfo, boolean isLastSegment, boolean timeout) throws IOException, InterruptedException
	{
		if (segmentInfo == null)
			return;
		
		int destIdx;
		CloudStorage<? extends FileAttribute, ?> cloudManager;
		if (segmentInfo.isIfdV3() && this.destinations.isCBSDestination())
		{
			destIdx = 0;
			byte[] bytes = null;
			cloudManager = this.destinations.getCloudManager(destIdx);
			SegmentCache<?> cloudCache = getOrCreateCache(this.cloudCaches, destIdx, cloudManager);
			cloudManager.uploadSegment(segmentInfo, -1,-1,-1, isLastSegment || timeout, bytes, 0, this.state, cloudCache);
		}
		else
		{
			loadSegmentFromCloud(segmentInfo, isLastSegment);
		}
	}
			
	/**
	 * Interpret the {@link SegmentInfo} and actually perform the logic to download the segment.
	 *
	 * @param segInfo
	 * @throws ListingInterruptedException
	 * @throws InterruptedException
	 */
	private void loadSegmentFromCloud(SegmentInfo segInfo, boolean isLastSegment) throws ListingInterruptedException, InterruptedException
	{
		if (segInfo == null)
			return;
				
		try
		{
			// Returning here still runs the finally below, so a skipped segment is offered to the
			// reader as well.
			if (state.shouldSkip(segInfo))
				return;

			boolean decrypted = false;
			
			SegmentInfo segInfo1 = segInfo;
			int startOffset = 0;
			int segLength = 0;
			// A pooled buffer the same size as segmentBuffer, attached to the segment once loaded.
			byte[] data = BufferPool.SINGLETON.allocByteArray(state.getBufferCapacity());
			try
			{
				if (segInfo.isIfdV3())
				{
					// A V3 segment may span several chunk files. The first read starts at the
					// segment's block offset and later reads start at 0 in the next chunk, until
					// getLength bytes are gathered. Example: length 10000 with 6000 bytes from the
					// first chunk reads the other 4000 from offset 0 of the next chunk.
					int blkOff = segInfo.getBlockOffset();
					int toRead = segInfo.getLength() - segLength;
					int chunkNo = segInfo.getChunkNo();
					while (true)
					{
						if (isInterrupted())
							throw new ListingInterruptedException("[ConcatenatedStream.loadSegmentDataFromCloud] has been interrupted");

						String sPath = this.state.getPathPrefix();
						sPath += "/" + segInfo.getFilePath(chunkNo);

						int destCnt = this.destinations.getCloudManagerCount();
						// Starts at the destination picked for the packed length and moves to the
						// others on retryable failures.
						int startIdx = this.destinations.getDestIdx(segInfo.getPackedLength());
						int destIdx = startIdx;
						while (true)
						{
							CloudStorage<? extends FileAttribute, ?> cloudManager;
							try
							{
								cloudManager = destinations.getCloudManager(destIdx);
							}
							catch (IndexOutOfBoundsException iex)
							{
								// index beyond the available destinations
								if (destIdx == 0)
									throw iex;
								
								destIdx = 0; // fallback to primary destination
								continue;
							}
							
							try
							{
								SegmentCache<?> cloudCache = getOrCreateCache(this.cloudCaches, destIdx, cloudManager);
								LoadResult lr = cloudManager.uploadSegment(segInfo, chunkNo, blkOff, toRead, isLastSegment, data, segLength, state, cloudCache);
								
								segInfo1 = lr.segment;
								// Each chunk's count is added to segLength, which is also passed
								// along with data on the next call.
								segLength += lr.bytesLoaded;
							}
							catch (IOException ex)
							{
								if (CloudStorage.hasCause(ex, retryableExceptions))
								{
									// Tries the next destination, wrapping around: with 3
									// destinations starting at 1, it tries 2, then 0, and stops
									// when it is back at 1. Other errors are thrown at once.
									destIdx = ++destIdx % destCnt; // (modulo to wrap around)
									if (startIdx != destIdx)
										continue;
								}
								
								throw ex;
							}
							break; // exit retry loop
						}
						if (segLength >= segInfo.getLength())
							break;
						chunkNo++;
						toRead = segInfo.getLength() - segLength;
						blkOff = 0;
					}
				}
				else
				{
					// Non-V3 segments come from the SegmentLoader, read at their source offset,
					// with the data cache passed along.
					segmentLoader.seek(segInfo.getSourceOffset());
					segLength = segmentLoader.load(segInfo, data, this.state, this.dataCache);
				}
				
			}
			catch (Throwable t)
			{
				// Without recovery, the buffer goes back to the pool and the error is thrown, and
				// the outer catch stores it on the segment.
				if (!state.isRecoverOnError())
				{
					BufferPool.SINGLETON.recycle(data);
					throw new IOException("Failed to load segment data. Error=" + t.getMessage(), t);
				}

				if (segInfo != null)
					segInfo1 = segInfo;
				// decrypted is still false, so recovery zero-fills the segment's stored length.
				segLength = state.recoverSegment(segInfo1, data, 0, decrypted, t);
			}
			
			segInfo.setData(data, segLength);
		}
		catch (Throwable t)
		{
			// The error is stored on the segment for the reading side instead of ending this
			// thread.
			segInfo.setError(t);
		}
		finally
		{		

			// hand the segment over to the reading side
			boolean isSuccess = false;
			// Retries until the reader takes the segment, and each try waits up to
			// queueTimeoutMillis. A reader that never polls keeps this thread here until
			// isInterrupted turns true or the wait itself is interrupted.
			while (isSuccess == false)
			{
				isSuccess = this.state.offerSegment(segInfo, "[ConcatenatedStream.loadSegmentDataFromCloud]");
				if (!isSuccess && isInterrupted())
				{
					String msg = "[ConcatenatedStream.loadSegmentDataFromCloud] has been interrupted, stopped data extraction for segment number " + segInfo.getDeltaBlockNumber() + "_" + segInfo.getSubChunkSeq();
					throw new ListingInterruptedException(msg);
				}
			}
		}
	}

	/**
	 * The iterate thread runs this after each batch, and only CBS destinations act on it:
	 * destination 0 is asked to complete its pending uploads with its cache. Being synchronized,
	 * calls on one stream do not overlap.
	 */
	protected synchronized void flushPending() throws ListingInterruptedException, JobInterruptedException
	{
		if (!this.destinations.isCBSDestination()) // only for CBS
			return;
		
		final int destIdx = 0;
		CloudStorage<? extends FileAttribute, ?> cloudManager = this.destinations.getCloudManager(destIdx);
		SegmentCache<?> cloudCache=getOrCreateCache(this.cloudCaches, destIdx, cloudManager);
		cloudManager.completeUpload(this.state,cloudCache,1);
	}


}
