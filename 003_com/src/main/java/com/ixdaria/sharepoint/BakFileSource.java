/*
 * Reads chunk data for restore from one backup block file and decrypts each chunk into a caller's
 * DataBuffer; the block's destination storage decides how the file is opened. extractChunkData is
 * the entry point. readChunkBytes opens the chunk stream on first use through openChunkStream and
 * seeks forward to the chunk offset, then wrapInputStream decrypts the raw bytes. The segments
 * queue is shared state: each call must ask for the chunk whose offset matches the head segment,
 * and a successful extraction pops that head, so chunks must be requested in segment order.
 * Failures are retried with a RetryTimer, and a final failure is kept in lastError so every later
 * call throws it again.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.ByteBufferPool;
import com.ixdaria.afc.io.StreamConstants;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.util.RetryTimer;
import com.ixdaria.ani.util.NativeException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

public class BakFileSource extends ChunkDataExtractor
{
	/**
	 * Storage manager taken from the cloud's managers by the backup set's destination ID; its type
	 * decides which branch openChunkStream takes.
	 */
	protected CloudStorage storage;
	protected FileChunk backupSet;
	private final TempFileStore fileCache;

	/**
	 * Exception types that isRetryable matches by instance check through ExceptionUtil.
	 */
	protected static final Class[] retryErrorTypes =
	{
			FileNotFoundException.class,
			NotAFileException.class,
			FileUnavailableException.class
	};

	/**
	 * Status codes that isRetryable looks for through CloudStorage.findStatusCode.
	 */
	protected static final Integer[] retryErrorCodes =
	{
			401, 403, 409
	};

	/**
	 * Open mode passed to the segment stream, taken from SharedBlockOptions or BlockOptions
	 * depending on whether the backup set is a shared block.
	 */
	private int openMode;
	/**
	 * Remaining segments in order, held as a new LinkedList so popping the head leaves the
	 * caller's list alone; when null, getSegmentInfo and removeSegment throw.
	 */
	private LinkedList segments = null;
	/**
	 * First final failure of extractChunkData. Once set, every later call rethrows it without
	 * reading; getSkipBuffer also returns it.
	 */
	private Exception lastError = null;

	public BakFileSource(RestoreLogger2 logger, CloudBasic cloud, FileChunk backupSet, List segments, TempFileStore tempFileStore)
	{
		super(logger, cloud);
		this.storage = cloud.getCloudManagers().get(backupSet.getDestID());
		this.backupSet = backupSet;

		this.openMode = (backupSet.isSharedBlock() ? SharedBlockOptions.OPEN_MODE : BlockOptions.OPEN_MODE);
		this.segments = (segments != null ? new LinkedList(segments) : null);

		this.fileCache = tempFileStore;
	}

	@Override
	protected String getName()
	{
		return "BakFileSource";
	}

	@Override
	public String getPath()
	{
		return backupSet.getLocation();
	}

	/**
	 * Drains the current chunk stream before the superclass close. An IOException from that close
	 * is logged only when detail logging is on, so close never throws it.
	 */
	@Override
	public void close()
	{
		drain(chunkStream);
		try
		{
			super.close();
		}
		catch (IOException e)
		{
			if (isDetailLogEnabled())
				logger.logException(e);
		}
	}

	/**
	 * Reads the stream to its end and discards the bytes. A LocalFileStream is left unread, and so
	 * is a RestoreInputStream2 whose commit() returns true. Read errors are logged only under
	 * detail logging and never propagate, and the pooled buffer goes back to the pool in every
	 * case.
	 */
	private void drain(PositionedStream stream)
	{
		if (stream == null)
			return;

		if (stream instanceof LocalFileStream)
		{
			return;
		}
		else if (stream instanceof RestoreInputStream2)
		{
			if (((RestoreInputStream2) stream).commit())
				return;
		}
		
		byte[] buffer = ByteBufferPool.shared.borrow(StreamConstants.BUFFER_SIZE);
		
		try
		{
			while (stream.read(buffer, 0, StreamConstants.BUFFER_SIZE) >= 0);
		}
		catch (Throwable e)
		{
			if (isDetailLogEnabled())
				logger.logException(e);
		}
		finally
		{
			ByteBufferPool.shared.release(buffer);
			buffer = null;
		}
	}

	/**
	 * Picks one of three sources: under TEST_MODE_SKIP_READ a zero stream sized to the whole BAK
	 * file, for a LocalCloud the file at its full storage path, and otherwise a remote stream.
	 * With a file cache, the remote stream is first looked up as a cached temp file.
	 */
	@Override
	protected PositionedStream openChunkStream(Chunk chunk, String keyHash) throws Exception
	{
		if (RestoreManagerConstants.TEST_MODE_SKIP_READ)
		{
			return new ZeroInputStream(backupSet.getBakFileSize());
		}
		else if (storage instanceof LocalCloud)
		{
			// The location is resolved with an empty upper directory.
			String upDir = "";
			String blockPath = backupSet.getLocation();
			String path = storage.getFullPath(upDir, blockPath);
			return new LocalFileStream(path, storage.getLogger());
		}
		else
		{
			String srcFilePath = backupSet.getLocation();
			long blockID = backupSet.getBlockID();
			File cachedFile = null;
			// With a cache, srcFilePath becomes the temp path key and cachedFile the file for it;
			// both go to the caching streams below.
			if (fileCache != null)
			{
				srcFilePath = fileCache.getTempPath(srcFilePath);
				cachedFile = fileCache.getTempFile(srcFilePath);
			}
			// OBS storage with block encryption reads only the listed segments as one stream
			// rather than the whole file.
			if (storage instanceof ObsManagerImpl && chunk.isSupportsBlockEncrypt())
			{
				// A cached copy that tryOpenCached accepts is returned instead of downloading.
				PositionedStream in = cachedFile != null ? ProgressFileSource.tryOpenCached(srcFilePath, cachedFile, fileCache) : null;
				if (in != null)
					return in;
				try
				{
					// getSegmentInfo checks that the head segment starts at this chunk's offset
					// and returns the whole remaining list. SegmentInfo.toFileBlocksJson turns
					// that list into the bytes openSegmentStream reads.
					ByteArrayInputStream dataSegmentInfo = new ByteArrayInputStream(SegmentInfo.toFileBlocksJson(getSegmentInfo(chunk.getOffset())));
					InputStream jobRJ = ((ObsManagerImpl) storage).openSegmentStream(dataSegmentInfo, backupSet.getLocation(), this.openMode, false, false, new TreeMap());
					// The timing wrapper is sized to the sum of the remaining segment lengths and
					// is added only under detail logging or DOWNLOAD_SOURCE_BAK_SEGMENTS.
					if (isDetailLogEnabled() || RestoreManagerConstants.DOWNLOAD_SOURCE_BAK_SEGMENTS)
					{
						long totalSegmentSize = getTotalSegmentSize();
						jobRJ = new TimedInputStream(jobRJ, backupSet.getLocation(), totalSegmentSize, storage.getLogger());
					}
					// With a cached file, the cache path, block ID, file and store are passed as
					// well.
					if (cachedFile == null)
						return new ProgressFileSource(jobRJ, null);
					else
						return new ProgressFileSource(jobRJ, srcFilePath, blockID, cachedFile, fileCache, null);
				}
				catch (Exception e)
				{
					throw e;
				}
				catch (Throwable e)
				{
					throw new Exception(e);
				}
			}
			else
			{
				// Other storage reads the whole file from its start; with no cache file the raw
				// stream is wrapped directly.
				if (cachedFile == null)
					return new RestoreInputStream2(storage.getInputStream(backupSet.getLocation()));
				// A cached copy opened by RestoreInputStream2.open comes first; otherwise the
				// download stream is built with the cache parameters.
				PositionedStream in = RestoreInputStream2.open(srcFilePath, cachedFile, fileCache);
				if (in != null)
					return in;

				return new RestoreInputStream2(storage.getInputStream(backupSet.getLocation()), srcFilePath, blockID, cachedFile, fileCache);
			}
		}
	}

	/**
	 * Preconditions: the source is open, no earlier call failed, and the chunk offset equals the
	 * head segment's offset. The outer loop retries reading up to CloudStorage.retryCount times.
	 * The inner loop retries decrypting with other keys. Returns the number of bytes written into
	 * buffer.
	 */
	public int extractChunkData(Chunk chunk, EncryptionKeyHandler keyHandler, ZeroFillPolicy zeroFillPolicy, DataBuffer buffer) throws Exception
	{
		// Cleared when an error must not be retried; both catch blocks read it to choose between
		// throwing and retrying.
		boolean _retry = true;
		String prompt;

		if (closed)
			throw new RuntimeException("[" + getName() + ".extractChunkData] Source is closed already");

		if (lastError != null)
			throw lastError;

		// Only the head segment may be extracted. A mismatch or an empty queue is stored in
		// lastError, so every later call fails too.
		SegmentInfo segment = (SegmentInfo) segments.peek();
		if (segment == null || chunk.getOffset() != segment.getOffset())
		{
			lastError = new Exception("[" + getName() + ".extractChunkData] chunk mismatch. expected=" + chunk + " actual=" + segments.peek());
			throw lastError;
		}

		// The timer is new on each call, so retry counting starts at zero for every chunk.
		int maxRetry = CloudStorage.retryCount;
		RetryTimer retry = new RetryTimer(RetryTimer.DEFAULT, 1, maxRetry);

		int chunkLen = chunk.getLength();
		// Holds the raw, still encrypted bytes, so a key retry can decrypt again without reading
		// the stream again.
		byte[] chunkBuf = new byte[chunkLen];
		try
		{
			while (true)
			{
				if (Thread.interrupted())
					throw new InterruptedException();
				try
				{
					readChunkBytes(chunk, chunkBuf, null);
					// The checksum of the raw bytes is checked only under detail logging, outside
					// skip-read test mode, and when the buffer length is nonzero. A mismatch
					// reaches the outer catch like a read error.
					if (isDetailLogEnabled() && !RestoreManagerConstants.TEST_MODE_SKIP_READ && buffer.getLength() > 0)
					{
						ChunkChecksum actual = ChunkChecksum.compute(chunkBuf, 0, chunkLen, ChecksumType.fromId(chunk.getChecksumType()));
						if (!chunk.getChecksum().equals(actual))
						{
							throw new Exception("Checksum incorrect for chunk id = " + chunk.getChunkId());
						}
					}

					DecryptKey key = keyHandler.getKey();
					// Each pass decrypts the same chunkBuf with the current key; the loop repeats
					// only after a new key is obtained.
					while (true)
					{
						if (Thread.interrupted())
							throw new InterruptedException();
						try
						{
							InputStream chunkIn = new ByteArrayInputStream(chunkBuf, 0, chunkLen);
							InputStream decryptIn = wrapInputStream(chunkIn, chunk, key.getKey());
							try
							{
								// Fills the buffer from its offset, which is 0 for DataBuffer, up
								// to its length. For example, a 4096-byte buffer takes reads until
								// 4096 bytes arrive or the decrypted stream ends.
								int seq = buffer.getOffset();
								int bytesToRead = buffer.getLength() - seq;

								while (bytesToRead > 0)
								{
									int actualRead = decryptIn.read(buffer.getBuffer(), seq, bytesToRead);
									if (actualRead == -1)
										break;
									seq += actualRead;
									bytesToRead -= actualRead;
								}

								// Decrypted data shorter than the buffer is an error, never a
								// partial result.
								if (bytesToRead > 0)
									throw new Exception("Chunk (id = " + chunk.getChunkId() + ") cannot be fully extracted from " + backupSet.getLocation() + " (offset=" + chunk.getOffset() + ", length=" + chunk.getLength() + "). ExpectedLen=" + buffer.getLength() + ", ActualLen=" + seq);

								// Success marks the buffer dirty and pops the head segment, so the
								// next call must ask for the next segment's offset.
								buffer.markDirty();
								removeSegment(chunk.getOffset());

								if (retry.getRetryCount() > 0)
								{
									prompt = "Successfully extract chunk data from " + backupSet.getLocation() + " (offset=" + chunk.getOffset() + ", length=" + chunk.getLength() + ")" + retry.getRetryCount() + ".";
									logger.logDebug(prompt);
								}
								// seq is the number of bytes written, equal to the buffer length.
								return seq;
							}
							finally
							{
								if (decryptIn != null)
									decryptIn.close();
							}
						}
						catch (IOException e)
						{
							// A match in isRetryable or a zero-fill policy turns retrying off, and
							// the outer catch then makes the error final.
							if (isRetryable(e))
								_retry = false;
							if (zeroFillPolicy.isZeroFill())
								_retry = false;
							if (!_retry)
								throw e;

							// A nonempty description marks a key problem, and the same bytes are
							// decrypted again with a new key. An empty one goes to the outer loop,
							// which may read the chunk again.
							String error = keyHandler.describeError(e, null);
							if (error != null && !"".equals(error))
							{
								// Another key is requested only when describeError names a key
								// problem and the chunk holds data.
								if (chunkLen > 0)
								{
									try
									{
										key = keyHandler.requestKey(error, key);

										prompt = "Failed to extract chunk data from " + backupSet.getLocation() + " (offset=" + chunk.getOffset() + ", length=" + chunk.getLength() + "). Error=" + error + ". Testing with another encrypt key of length " + key.getKey().length();
										logger.logDebug(prompt);
									}
									catch (Exception ee)
									{
										// A failed key request turns retrying off, so the outer
										// catch makes it the final error.
										_retry = false;
										throw ee;
									}
								}
								else
									throw e;
							}
							else
								throw e;
						}
					}
				}
				catch (final InterruptedException e)
				{
					// Interrupts propagate unchanged and never set lastError.
					throw e;
				}
				catch (final Throwable e)
				{
					// Every other failure ends here, including errors rethrown from the inner
					// loop. With retrying off or the timer exhausted it becomes lastError, and its
					// message gives the retry count or "disabled".
					prompt = "Failed to extract chunk data from " + backupSet.getLocation() + " (offset=" + chunk.getOffset() + ", length=" + chunk.getLength() + ").";
					if (isRetryable(e))
						_retry = false;
					if (zeroFillPolicy.isZeroFill())
						_retry = false;
					if (!_retry || retry.isExhausted())
					{
						String errorMsg = _retry ? (prompt + " TotalRetry = " + retry.getRetryCount() + ".") : (prompt + " TotalRetry = disabled.");
						lastError = new Exception(errorMsg + " Error=" + DebugLog.describe(e, true), e);
						throw lastError;
					}

					// The stream is drained, closed and dropped, so the next pass reopens it in
					// readChunkBytes and seeks to the chunk again.
					if (chunkStream != null)
					{
						drain(chunkStream);
						try
						{
							chunkStream.close();
						}
						catch (Throwable ee)
						{
						}
						chunkStream = null;
					}
					// Shows the coming attempt: after 0 retries with maxRetry 3 it reads "1/3".
					String waitMsg = "Will retry after " + (retry.getWaitTime() / 1000) + " seconds (# of retry: " + (retry.getRetryCount() + 1) + "/" + maxRetry + ")";
					prompt += " " + waitMsg + " Error=" + DebugLog.describe(e, true);
					logger.logDebug(prompt);
					logger.logObject(prompt);
					try
					{
						// An interrupt during the wait is caught here and the loop goes on.
						retry.waitNext(this);
					}
					catch (InterruptedException ee)
					{
					}
				}
			}
		}
		finally
		{
			chunkBuf = null;
		}
	}

	/**
	 * Opens the stream lazily and moves forward by offset minus current position. For example,
	 * position 1000 and offset 4096 skip 3096 bytes. An early end of stream is an error, so a
	 * partial chunk is never decoded.
	 */
	protected void readChunkBytes(Chunk chunk, byte[] buffer, String keyHash) throws Exception
	{
		long chunkOffset = chunk.getOffset();
		int chunkRemainingLength = chunk.getLength();

		if (chunkStream == null)
			chunkStream = openChunkStream(chunk, keyHash);

		// skip must cover exactly the requested distance; any other count means the chunk offset
		// could not be reached.
		long skipLength = chunkOffset - chunkStream.getPosition();
		if (chunkStream.skip(skipLength) != skipLength)
			throw new Exception("Fail to seek target position. Expected=" + chunkOffset + ", Current=" + chunkStream.getPosition() + ", " + getPath());

		int seq = 0;
		while (chunkRemainingLength > 0)
		{
			int actualRead = chunkStream.read(buffer, seq, chunkRemainingLength);
			if (actualRead == -1)
				break;
			seq += actualRead;
			chunkRemainingLength -= actualRead;
		}
		if (chunkRemainingLength > 0)
			throw new Exception("Chunk (id = " + chunk.getChunkId() + ") cannot be fully read from " + getPath() + " (offset=" + chunkOffset + ", length=" + chunk.getLength() + "). ActualLen=" + seq);
	}

	/**
	 * Returns the whole remaining list, not only the head, after checking that it exists, is
	 * nonempty and starts at chunkOffset. It is synchronized on this object together with
	 * removeSegment.
	 */
	private synchronized List getSegmentInfo(long chunkOffset)
	{
		if (segments == null)
			throw new RuntimeException("[" + getName() + ".getSegmentInfo] Segments list is not initialized for BAK file " + backupSet.getLocation());

		if (segments.isEmpty())
			throw new RuntimeException("[" + getName() + ".getSegmentInfo] No segments to get from BAK file " + backupSet.getLocation());

		SegmentInfo segment = (SegmentInfo) segments.peek();
		if (segment.getOffset() != chunkOffset)
			throw new RuntimeException("[" + getName() + ".getSegmentInfo] Invalid chunk offset " + chunkOffset + " to open BAK stream of " + backupSet.getLocation());

		return segments;
	}

	/**
	 * Runs the same three checks as getSegmentInfo, then pops and returns the head segment.
	 */
	private synchronized SegmentInfo removeSegment(long chunkOffset)
	{
		SegmentInfo segment;

		if (segments == null)
			throw new RuntimeException("[" + getName() + ".removeSegment] Segments list is not initialied for BAK file " + backupSet.getLocation());

		if (segments.isEmpty())
			throw new RuntimeException("[" + getName() + ".removeSegment] No segments to be removed from  segment list of BAK file " + backupSet.getLocation());

		segment = (SegmentInfo) segments.peek();
		if (segment.getOffset() != chunkOffset)
			throw new RuntimeException("[" + getName() + ".removeSegment] Invalid chunk offset " + chunkOffset + " to be removed from segment list of BAK file " + backupSet.getLocation());

		return (SegmentInfo) segments.poll();
	}

	/**
	 * Sums the remaining segment lengths: segments of 100, 200 and 300 bytes give 600.
	 */
	private long getTotalSegmentSize()
	{
		long totalSize = 0;
		Iterator it = segments.iterator();

		while (it.hasNext())
		{
			SegmentInfo segment = (SegmentInfo) it.next();
			totalSize += segment.getLength();
		}
		return totalSize;
	}

	/**
	 * Returns lastError, which is null until extractChunkData has failed for good.
	 */
	public Exception getSkipBuffer()
	{
		return lastError;
	}

	/**
	 * Replaces the queue with a new list of the given segments; the next extraction must match its
	 * first element.
	 */
	public void setSegments(Collection segments)
	{
		this.segments = new LinkedList(segments);
	}

	/**
	 * True when e is one of retryErrorTypes or carries one of retryErrorCodes; both callers use a
	 * true result to stop retrying.
	 */
	protected boolean isRetryable(Throwable e)
	{
		return ExceptionUtil.isInstanceOf(e, retryErrorTypes) || CloudStorage.findStatusCode(e, retryErrorCodes) != null;
	}

	/**
	 * In skip-read test mode, zeros of the chunk's original length replace decryption. Otherwise
	 * decryptStream gets the crypto ID as decimal text and the key.
	 */
	@Override
	protected InputStream wrapInputStream(InputStream chunkStream, Chunk chunk, String key) throws IOException, InterruptedException
	{
		return RestoreManagerConstants.TEST_MODE_SKIP_READ ? (InputStream) new ZeroInputStream(chunk.getOriginalLength()) : decryptStream(chunkStream, Long.toString(chunk.getCryptoId()), key);
	}

	/**
	 * Repeats super.prepareChunk until it returns. FileNotFoundException, NotAFileException and
	 * errors with a NativeException cause are thrown at once. Other IOExceptions are retried with
	 * a timer created on the first failure, and non-IO exceptions pass straight through.
	 */
	@Override
	protected void prepareChunk(Chunk chunk, String keyHash) throws Exception
	{
		RetryTimer retry = null;
		while (true)
		{
			try
			{
				super.prepareChunk(chunk, keyHash);
				return;
			}
			catch (IOException e)
			{
				if (e instanceof FileNotFoundException || e instanceof NotAFileException)
					throw e;
				else if (CloudStorage.hasCause(e, NativeException.class))
					throw e;
				if (retry == null)
					retry = new RetryTimer(RetryTimer.DEFAULT, 2, 10, 960000);

				// An exhausted timer ends retrying with the error wrapped.
				if (retry.isExhausted())
					throw new Exception(e);

				// Buffered data and the open stream are discarded, so the next attempt starts from
				// a fresh open.
				bufferStart = 0;
				bufferLength = 0;
				if (chunkStream != null)
				{
					chunkStream.close();
					chunkStream = null;
				}

				// The object log gets the wait in seconds and the path; the info log also carries
				// the error message.
				String prompt = ObxResources.resources.getMessage("BS_RETRY_BLOCK", retry.getWaitTime() / 1000) + " '" + getPath() + "'";
				logger.logObject(prompt);
				prompt += " (" + e.getMessage() + ")";
				logger.logInfo(prompt);
				retry.waitNext(this);
			}
		}
	}
}
