package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.MessageBundle;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreIOException;
import com.ixdaria.obx.core.restore.file.ifdv3.SegmentIOException;
import com.ixdaria.obx.core.restore.file.ifdv3.StackTraceUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.CacheRuntimeException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadListener;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DownloadChunkInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreFileChunkInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.StreamReadException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.source.BakSourceDataBufferFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.source.DirectDownloadBakSourceDataBuffer;
import com.ixdaria.obx.core.restore.file.ifdv3.io.CorruptedData;
import com.ixdaria.obx.core.restore.file.ifdv3.io.StreamEventModel;
import com.ixdaria.obx.core.restore.file.ifdv3.io.EventSource;
import com.ixdaria.obx.core.restore.file.ifdv3.io.ZeroBlock;

import java.io.File;
import java.io.InputStream;
import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides a common base implementation of an input stream that reads the data chunks of a restore file.
 */
public abstract class BaseRestoreStream extends InputStream implements IConstant, EventSource
{
	private final ChunkStreamContext manager;

	private final DirectDownloadListener cacheManager;

	private final BakSourceDataBufferFactory sourceBuffers;

	protected final RestoreContext restoreOption;

	protected final RestoreFile restoreFile;

	protected final RemoteBDB$Cloud remoteBDB;

	protected final int poolIndex;

	// Verifies the checksum of each data chunk when set
	private final boolean verifyChecksum;

	// "true" fills zero chunks with zeroes, "false" skips the whole chunk
	private final boolean useZeroFill;

	private final long pollTimeout;

	private StreamEventModel listeners = null;

	private RestoreFile v2FullFile = null;

	protected long position = 0;

	protected volatile boolean closed = false;

	private ChunkQueue dataQueue;

	private ByteSegment currentSegment = null;

	private boolean corruptionIgnored = false;

	private byte singleByteBuf[] = null;

	protected Boolean directCached = null;

	private long bytesDownloaded = 0;

	private long bytesRequested = 0;

	/**
	 * Requires remoteBDB to resolve for the file's index key and at least one IFDv3 file in the
	 * download list. Allows at most one v2 full or link-to-full file. A null fileSet is built from
	 * remoteBDB.
	 */
	protected BaseRestoreStream(ChunkStreamContext manager, DirectDownloadListener cacheManager, int poolIndex,
		RestoreContext restoreOption, RestoreFile restoreFile, DownloadFileSet fileSet, boolean verify,
		boolean zeroFill, long pollTimeout) throws DirectDownloadException
	{
		this.manager = manager;
		this.cacheManager = cacheManager;
		this.sourceBuffers = cacheManager.getSource();
		this.poolIndex = poolIndex;

		this.restoreOption = restoreOption;
		this.restoreFile = restoreFile;
		
		RemoteBDB$Cloud remoteBDB = restoreOption.restoreSet.getCloud().getRemoteBDBByIndexKey(restoreFile.getIndexKey());
		if (remoteBDB == null)
			throw new CacheRuntimeException("[RestoreStream] RemoteBDB is NULL");
		this.remoteBDB = remoteBDB;
		
		boolean isMixType = false;
		if (fileSet == null)
			fileSet = DownloadFileSet.getInstance(remoteBDB.getCloudBasic(), restoreFile);
		Iterator<RestoreFile> iterator = fileSet.getDownloadList().iterator();
		while (iterator.hasNext())
		{
			RestoreFile file = iterator.next();
			if (file.isIFDv3())
			{
				// Any single IFDv3 entry is enough. Without one the constructor throws
				// DirectDownloadException.
				isMixType = true;
			}
			else if (file.isFullBackupFile() || file.isLink2Full())
			{
				if (v2FullFile != null)
					throw new CacheRuntimeException("[RestoreStream] More than 1 v2 full file is found");
				v2FullFile = file;
			}
		}
		
		if (!isMixType)
			throw new DirectDownloadException("This is a pure v2 file");
		
		logOpen(true);
		dataQueue = new ChunkQueue(manager, cacheManager);
		// Checksums are never verified while TEST_MODE_SKIP_READ is set, whatever the caller
		// asked.
		this.verifyChecksum = verify && !IRestoreManagerConstants.TEST_MODE_SKIP_READ;
		this.useZeroFill = zeroFill;
		this.pollTimeout = pollTimeout;
	}
	
	/**
	 * Shares manager, cache manager and source buffers with the parent but gets its own ChunkQueue.
	 * v2FullFile, listeners and position are not copied, so the name always ends in "-V3" and
	 * reading starts at 0.
	 */
	protected BaseRestoreStream(BaseRestoreStream parent)
	{
		this.manager = parent.manager;
		this.cacheManager = parent.cacheManager;
		this.sourceBuffers = parent.sourceBuffers;
		this.poolIndex = parent.poolIndex;

		this.restoreOption = parent.restoreOption;
		this.restoreFile = parent.restoreFile;
		this.remoteBDB = parent.remoteBDB;
		
		logOpen(false);
		dataQueue = new ChunkQueue(manager, cacheManager);
		this.verifyChecksum = parent.verifyChecksum;
		this.useZeroFill = parent.useZeroFill;
		this.pollTimeout = parent.pollTimeout;
	}
	
	/**
	 * With debug logging every stream logs its file ID. Otherwise only new streams log, never
	 * copies.
	 */
	private void logOpen(boolean isNew)
	{
		if (isDebugLogging())
		{
			logEvent("open", "path='" + restoreFile.getFullPath() + "', fid='" + restoreFile.getFileID() + "', Size='" + restoreFile.getOriginalFileSize() + "'", true);
		}
		else if (isNew)
		{
			logEvent(null, "Path='" + restoreFile.getFullPath() + "', Size='" + restoreFile.getOriginalFileSize() + "'", false);
		}
	}

	/**
	 * Returns the type of this stream.
	 * <p>
	 * Used for debugging.
	 * </p>
	 *
	 * @return the type of this stream
	 */
	protected abstract String getStreamType();

	/**
	 * Returns the name of this stream.
	 * <p>
	 * The name is used in logged events to tell streams apart.
	 * </p>
	 * @return the stream name.
	 */
	protected String getStreamName()
	{
		return v2FullFile != null ? getStreamType() + "-MixV2" : getStreamType() + "-V3";
	}
	
	protected boolean isDebugLogging()
	{
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.OUTPUT_DEBUG;
	}

	protected void logEvent(String name, String args, boolean isDebug)
	{
		manager.logDebug(LogFormatter.format(getStreamName(), this, name, args, isDebug));
	}
	
	@Override
	public void close()
	{
		// A second close returns here, so resources are released only once.
		if (closed)
			return;
		
		closed = true;
		if (isDebugLogging())
			logEvent("close", "path='" + restoreFile.getFullPath() + "', fid='" + restoreFile.getFileID() + "'", true);

		if (dataQueue != null)
		{
			dataQueue.releaseBuffer();
			dataQueue = null;
		}
		
		if (sourceBuffers != null)
			sourceBuffers.release();
		this.singleByteBuf = null;
		if (listeners != null)
		{
			listeners.removeAllListeners();
			listeners = null;
		}
	}
	
	/**
	 * Called by stream reader to read a byte from stream.
	 *
	 * @return the byte read, or {@code -1} at the end of the stream
	 */
	@Override
	public int read()
	{
		if (closed)
			return -1;

		// Allocated lazily and reused; close drops it.
		if (singleByteBuf == null)
			singleByteBuf = new byte[1];
		if (read(singleByteBuf, 0, 1) < 0)
			return -1;
		// The mask keeps bytes 128-255 positive so they are never confused with -1.
		return singleByteBuf[0] & 0xFF;
	}

	/**
	 * Called by stream reader to read an array of data.
	 * <p>
	 * Data is taken from the direct source buffer when available, otherwise from the data queue.
	 * </p>
	 *
	 * @param buf is the buffer to receive data
	 * @param offset is the write offset
	 * @param len is the number of requested data bytes.
	 * @return  the total number of bytes read into the buffer, or {@code -1} if there is no more data because the end of the stream has been reached.
	 */
	@Override
	public int read(byte[] buf, int offset, int len)
	{
		// The end of the stream is the original file size, whatever chunks remain.
		if (closed || position >= restoreFile.getOriginalFileSize())
			return -1;
		if (len == 0)
			return 0;

		try
		{
			if (IRestoreManagerConstants.RESTORE_STREAM_REQUEST_DEBUG)
				logEvent("read", "Pos='" + position + "', Len='" + len + "'", false);

			// Each pass either serves bytes from the current segment or loads the segment for the
			// chunk at position. A skipped zero chunk moves position and loops again.
			while (true)
			{
				if (currentSegment != null)
				{
					// Returns 0 when position lies outside the segment, which forces a new chunk.
					int copied = currentSegment.copyRange(position, buf, offset, len);
					if (copied > 0)
					{
						position += copied;
						return copied;
					}
				}

				currentSegment = null;

				// Fetch the next chunk
				RestoreFileChunkInfo chunkInfo = getChunkAt(position);
				if (chunkInfo == null)
				{
					// No more data
					return -1;
				}

				try
				{
					// The chunk must cover position, or the data would land at the wrong offset.
					if (position < chunkInfo.getFileOffset() || position >= chunkInfo.getFileOffset() + chunkInfo.getOriginalLength())
					{
						throw new DirectDownloadException("Un-expected chunk, position = '" + chunkInfo.getFileOffset() + "', size = '" + chunkInfo.getOriginalLength() + "' (" + position + ")");
					}

					DownloadChunkInfo dataRow = chunkInfo.toCacheRow();
					String key = dataRow.getKey();
					// A non-null result is available at once. Otherwise the data arrives through
					// the queue within pollTimeout.
					AbstractItem abs = requestChunk(dataRow, chunkInfo.isVerifyChecksum(), dataQueue);
					if (abs == null)
						abs = dataQueue.poll(pollTimeout);
					if (abs == null)
					{
						// The chunk was requested, but no response arrived before the poll timeout.
						manager.notifyWait();
						throw new DirectDownloadException("Fail to poll data chunk '" + key + "' from data queue");
					}

					bytesRequested += dataRow.getRetryCount();

					if (abs instanceof DataBuffer)
					{
						DataBuffer item = (DataBuffer) abs;
						// The delivered length must match the row's getRetryCount(), which is also
						// the segment length.
						if (item.getLength() != dataRow.getRetryCount())
							throw new DirectDownloadException("Un-expected chunk size, size = '" + item.getLength() + "' (" + dataRow.getRetryCount() + ")");

						DeltaConstants.ChunkChecksum checksum = verifyChecksum ? chunkInfo.getRawChecksum() : null;
						if (checksum != null)
						{
							try
							{
								DeltaUtil.checkDataChecksumMatch(item.getData(), 0, dataRow.getRetryCount(), checksum);
								currentSegment = new ByteArraySegment(item.getData(), dataRow.getRawSize(), dataRow.getRetryCount());
							}
							catch (Throwable e)
							{
								// A checksum mismatch becomes a zero segment only if the
								// corruption is accepted; otherwise it is rethrown.
								currentSegment = handleCorruption(dataRow, e);
							}
						}
						else
							currentSegment = new ByteArraySegment(item.getData(), dataRow.getRawSize(), dataRow.getRetryCount());

						// Progress counts transfer size for data items only, including ones later
						// treated as corrupt.
						bytesDownloaded += item.getTransferSize();
					}
					else if (abs instanceof ZeroItem)
					{
						if (useZeroFill)
							currentSegment = new ZeroSegment(dataRow.getRawSize(), dataRow.getRetryCount());
						else
						{
							// Skip the whole zero chunk instead of filling it
							if (listeners != null)
								listeners.fireEvent(new ZeroBlock(chunkInfo.getFileOffset(), dataRow.getRetryCount()));
							// The caller never receives these bytes; only the ZeroBlock event
							// reports the gap.
							position = chunkInfo.getFileOffset() + dataRow.getRetryCount();
						}
					}
					else if (abs instanceof ErrorEntry)
					{
						Throwable error = ((ErrorEntry) abs).getError();
						// Only RestoreIOException counts as corruption; any other queued error
						// fails the read.
						if (error instanceof RestoreIOException)
							currentSegment = handleCorruption(dataRow, error);
						else
							throw error;
					}
					else
					{
						throw new DirectDownloadException("Unknown data chunk '" + abs.getClass().getSimpleName() + "' poll from data queue");
					}
				}
				catch (Throwable e)
				{
					// Every chunk failure is wrapped with its chunk info. SegmentIOException is
					// also reported to the manager.
					if (e instanceof SegmentIOException)
						manager.logObject(new ErrorEvent(restoreFile.getFullPath(), e));
					throw new StreamReadException(chunkInfo, e);
				}
			}
		}
		catch (Throwable e)
		{
			// Unchecked exceptions pass through unchanged, and checked ones are wrapped.
			if (e instanceof RuntimeException)
				throw (RuntimeException)e;
			else
				throw new CacheRuntimeException("Fail to read chunk data", e);
		}
	}
	
	/**
	 * A shared-block file yields exactly one chunk; other files list all chunks of their backup
	 * job.
	 */
	protected Iterator<FileChunk> createChunkIterator()
	{
		CloudBasic cloud = remoteBDB.getCloudBasic();
		if (restoreFile.isSharedBlock())
		{
			FileChunk chunk = cloud.getChunk(null, null, restoreFile, false);
			List<FileChunk> fileChunks = new LinkedList<FileChunk>();
			fileChunks.add(chunk);
			return fileChunks.iterator();
		}
		else
		{
			return cloud.readChunk(restoreFile.getIndexKey(), restoreFile.getFullPath(), restoreFile.getLongBackupJob(), false, null, -1, -1, false);
		}
	}

	/**
	 * Requests the data of the given chunk.
	 *
	 * @param dataRow is the chunk to request
	 * @param verify is passed on with the request
	 * @param queue is the queue receiving the data
	 * @return the data item if it is available at once, otherwise null and the data arrives through the queue later
	 */
	protected AbstractItem requestChunk(DownloadChunkInfo dataRow, boolean verify, ChunkQueue queue)
	{
		try
		{
			// The marker file forces a SegmentIOException so timeouts can be exercised.
			if (IRestoreManagerConstants.CACHE_TIMEOUT_MAKER != null && FileUtil.exists(new File(IRestoreManagerConstants.CACHE_TIMEOUT_MAKER)))
				throw new SegmentIOException("Debug-Timeout-Generated", 9999999L);

			// The request is registered before any item is offered to the queue.
			queue.beginChunk(dataRow, verify, getStreamName(), this, "requestData");
			// Encrypted rows are answered at once with a ZeroItem.
			if (dataRow.isEncrypted())
			{
				return queue.passThrough(new ZeroItem(), getStreamName(), this, "requestData (zero)");
			}
				
			if (dataRow.isCompressed())
			{
				// Check if direct data 
				AbstractItem item = requestDirectData(dataRow, verify, queue);
				if (item != null)
					return item;
			}
			
			// Let the cache manager deliver the chunk through the queue
			cacheManager.onBakFileReady(remoteBDB, queue);
			return null;
		}
		catch (Throwable thrown)
		{
			// Lets checked exceptions escape a method that declares none.
			throw sneakyThrow(thrown);
		}
	}
	
	protected boolean isDirectCached(DownloadChunkInfo dataRow)
	{
		// Decided once from the first row's isRemote() and kept for the life of the stream.
		if (directCached == null)
			directCached = cacheManager.onSwap(dataRow.isRemote());

		return directCached.booleanValue();
	}

	/**
	 * Returns null, leaving delivery to the cache manager, when direct reads are disabled, not
	 * direct-cached, without source buffers, or neither dirty nor zero.
	 */
	private AbstractItem requestDirectData(DownloadChunkInfo dataRow, boolean verify, ChunkQueue queue) throws Exception
	{
		if (IRestoreManagerConstants.CACHE_NO_READ_DIRECT)
			return null;
			
		if (!isDirectCached(dataRow))
			return null;

		if (sourceBuffers == null)
			return null;
		
		DirectDownloadBakSourceDataBuffer bakFile = sourceBuffers.createBuffer(remoteBDB.getCloudBasic(), dataRow, verify);
		if (bakFile.isDirty())
		{
			DataBuffer item = queue.getDataBuffer();
			item.setRange(bakFile.getCount(), dataRow.getSlot());
			// Copies getCount() bytes starting at the buffer's getCapacity() offset.
			System.arraycopy(bakFile.getData(), bakFile.getCapacity(), item.getData(), 0, bakFile.getCount());
			
			return queue.passThrough(item, getStreamName(), this, "requestDirectData (valid)");
		}
		
		if (bakFile.isZero())
			return queue.passThrough(new ZeroItem(), getStreamName(), this, "requestDirectData (valid)");
		
		return null;
	}

	/**
	 * Helper method to handle corrupted backup file.
	 * <p>
	 * Unless corruption was already accepted, a user confirmation is required before continuing; if it is refused, the error is thrown.
	 * </p>
	 *
	 * @param t is the error that occurred. If it is null and the user refuses, a new CacheRuntimeException is thrown.
	 * @return a {@link ZeroSegment} covering the corrupted chunk.
	 */
	private ZeroSegment handleCorruption(DownloadChunkInfo dataRow, Throwable t)
	{
		try
		{
			// Confirmation is asked at most once per stream; after one acceptance later corruption
			// is zero-filled silently.
			if (!corruptionIgnored)
			{
				String msg = MessageBundle.instance.getMessage("RESTORE_IGNORE_CORRUPTED_DATA_CONFIRM", restoreOption.getOwner().getLocale(), new Object[] { restoreFile.getFullPath() });
				if (t != null)
					msg += " (" + StackTraceUtil.getStackTraceText(t) + ")";

				if (!manager.confirm("ignoreFileDataCorruption", new String[] { msg }))
					throw (t != null) ? t : new CacheRuntimeException("Undefined corrupt fault");
			}
			corruptionIgnored = true;
			
			if (listeners != null)
				listeners.fireEvent(new CorruptedData(dataRow.getFileType(), dataRow.getRawSize(), dataRow.getRetryCount(), t));
			
			return new ZeroSegment(dataRow.getRawSize(), dataRow.getRetryCount());
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the next chunk that is need to be read at given position.
	 *
	 * @param position is current position.
	 * @return the next chunk to be read.
	 */
	protected abstract RestoreFileChunkInfo getChunkAt(long position);
	
	@Override
	public void addListener(EventListener listener)
	{
		// Created lazily; events are fired only when a listener was added.
		if (listeners == null)
			listeners = new StreamEventModel();
		listeners.addListener(listener);
	}
	
	@Override
	public long getSize()
	{
		return bytesDownloaded;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
