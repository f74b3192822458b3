/*
 * Presents one backed-up file's content as an InputStream built from chunks. A subclass's
 * nextChunk names the chunk covering the current position. read then requests that chunk through a
 * BlockRestoreTask2 queue, polls the result with a timeout, checks its size and optional checksum,
 * and serves the bytes through a RangeSource until the range is used up. Zero results and accepted
 * corruptions become zero-filled ranges or skipped spans. Listeners added with addListener get
 * chunk and error events through an EventNotifier.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.io.KeyProvider;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public abstract class RestoreStream extends InputStream implements ListenableSource, CloudConstants {
	private final RestoreHost logger;
	private final ChunkEventHandler chunkQueueHolder;
	private final RestoreContext session;

	protected final FileNode chunkInfo;
	protected final CloudBasic remoteBdb;
	protected final int chunkSize;
	protected final String fileName;

	private final boolean verifyData;
	private final boolean directMode;
	private final long timeout;
	/**
	 * Created on the first addListener call; while it is null, no chunk or error events are fired.
	 */
	private EventNotifier eventNotifier = null;
	/**
	 * Holds the single full or mix-full node of the set; when it is non-null, the type name ends
	 * in -MixV2.
	 */
	private FileNode fullFile = null;

	/**
	 * Offset of the next byte read returns, within the file's content.
	 */
	protected long position = 0;
	protected volatile boolean closed = false;

	private BlockRestoreTask2 dataQueue;
	/**
	 * The range of the last fetched chunk; null or out of range makes read fetch the next chunk.
	 */
	private RangeSource pendingSource = null;

	/**
	 * Set once the user accepts a corrupt chunk, so later corrupt chunks are zero-filled without
	 * asking again.
	 */
	private boolean ignoreCorruption = false;
	private byte[] singleByteBuffer = null;
	private KeyProvider positionTracker = null;

	/**
	 * Sum of getChunkBytes over plain chunk results, which getSize reports; it is not the read
	 * position.
	 */
	private long bytesRead = 0;
	private long chunkBytesRead = 0;

	/**
	 * Calls logEvent, and so getBaseName, before the subclass constructor runs, so getBaseName
	 * must not depend on subclass fields.
	 */
	protected RestoreStream(RestoreHost logger, ChunkEventHandler chunkQueueHolder, int chunkSize,
			RestoreContext session, FileNode chunkInfo, BackupSetInfo2 setInfo, boolean verifyData,
			boolean directMode, long timeout) throws ChunkCorruptException, IOException {
		this.logger = logger;
		this.chunkQueueHolder = chunkQueueHolder;
		this.chunkSize = chunkSize;
		this.session = session;
		this.chunkInfo = chunkInfo;

		BackupFile backup = session.backupSession.getFileIndex().findFile(chunkInfo.getFileId());
		// Fails when the file index has no entry for the node's file id.
		if (backup == null) {
			throw new ChunkRuntimeException("[RestoreStream] RemoteBDB is NULL");
		}

		remoteBdb = backup.getReader();
		fileName = backup.getFileName();

		boolean isV3 = false;
		// Builds the set info from the reader when the caller passes none.
		if (setInfo == null) {
			setInfo = BackupSetInfo2.create(backup.getReader(), chunkInfo);
		}

		// Header nodes mark the set as v3; full and mix-full nodes must appear at most once.
		for (FileNode node: (ArrayList<FileNode>) setInfo.getNodes()) {
			if (node.isHeader()) {
				isV3 = true;
			} else if (node.isFull() || node.isMixFull()) {
				if (fullFile != null) {
					throw new ChunkRuntimeException("[RestoreStream] More than 1 v2 full file is found");
				}

				fullFile = node;
			}
		}

		// A set with no header node is rejected, even when it has a full node.
		if (!isV3) {
			throw new ChunkCorruptException("This is a pure v2 file");
		}

		if (isDebugMode()) {
			logEvent("open", "path='" + chunkInfo.getPath() + "', " + "fid=" + "'" + chunkInfo.getFid() + "', "
					+ "Size='" + chunkInfo.getSize() + "'", true);
		} else {
			logEvent(null, "Path='" + chunkInfo.getPath() + "', " + "Size='" + chunkInfo.getSize() + "'", false);
		}

		dataQueue = new BlockRestoreTask2(logger, chunkQueueHolder);
		// Checksums are never verified in skip-read test mode, whatever the caller asked for.
		this.verifyData = verifyData && !IRestoreManagerConstants.TEST_MODE_SKIP_READ;
		this.directMode = directMode;
		this.timeout = timeout;
	}

	protected abstract String getBaseName();

	/**
	 * With base name "SequentialAccessRestoreStream" and no full node, this gives
	 * "SequentialAccessRestoreStream-V3".
	 */
	protected String getTypeName() {
		if (fullFile != null) {
			return getBaseName() + "-MixV2";
		} else {
			return getBaseName() + "-V3";
		}
	}

	protected boolean isDebugMode() {
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.OUTPUT_DEBUG;
	}

	protected void logEvent(String event, String msg, boolean isDetail) {
		logger.logMessage(RestoreEvents.createEvent(getTypeName(), this, event, msg, isDetail));
	}

	@Override
	public void close() {
		// The closed flag makes repeated close calls do nothing.
		if (closed) {
			return;
		}

		closed = true;

		if (isDebugMode()) {
			logEvent("close", "path='" + chunkInfo.getPath() + "', " + "fid=" + "'" + chunkInfo.getFid() + "'", true);
		}

		if (dataQueue != null) {
			dataQueue.close();
			dataQueue = null;
		}

		singleByteBuffer = null;

		if (eventNotifier != null) {
			eventNotifier.dispose();
			eventNotifier = null;
		}
	}

	@Override
	public int read() {
		if (closed) {
			return -1;
		}

		if (singleByteBuffer == null) {
			singleByteBuffer = new byte[1];
		}

		// Goes through the array read, so one-byte reads follow the same chunk logic.
		if (this.read(singleByteBuffer, 0, 1) <= 0) {
			return -1;
		}
		// Masks to 0..255 so a byte such as -1 does not look like end of stream.
		return singleByteBuffer[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) {
		if (closed) {
			return -1;
		} else if (position >= this.chunkInfo.getLength()) {
			return -1;
		} else if (len == 0) {
			return 0;
		}

		try {
			// Each pass either returns bytes from the current range or fetches one more chunk;
			// zero chunks in non-direct mode only move position and loop again.
			while (true) {
				// check if still has local buffer data
				if (pendingSource != null) {
					// read buffer
					int size = pendingSource.readRange(position, b, off, len);
					// readRange returns 0 when position lies outside the range, which means the
					// chunk is used up.
					if (size > 0) {
						position += size;
						return size;
					}
				}

				// reset buffer data
				pendingSource = null;

				// A null result from nextChunk ends the stream.
				ErrorDetails ed = nextChunk(position);
				if (ed == null) {
					return -1;
				}

				try {
					// A chunk starting at 100 with length 50 accepts positions 100 to 149, and
					// position 150 is rejected.
					if (position < ed.getStart() || position >= ed.getStart() + ed.getLength()) {
						throw new ChunkCorruptException("Un-expected chunk, position = '" + ed.getStart() + "', size = '"
								+ ed.getLength() + "' (" + position + ")");
					}

					ChunkInfoSnapshot chunkInfo = ed.getChunk();
					String id = chunkInfo.getCacheId();

					// request data, wait for the data
					requestData(chunkInfo, ed.isFirst(), isCached(ed.getCacheOffset(), ed.getCacheLength()), dataQueue);

					// A null poll means the timeout passed with no result; the host is aborted
					// before the failure is reported.
					ChunkResult result = dataQueue.poll(timeout);
					if (result == null) {
						logger.abort();
						throw new ChunkCorruptException("Fail to poll data chunk '" + id + "' from data queue");
					}

					chunkBytesRead += chunkInfo.getPriority();

					// check chunk data
					if (result instanceof PhysicalDataBuffer) {
						// plain chunk data
						PhysicalDataBuffer chunkData = (PhysicalDataBuffer) result;
						// The payload size must equal the snapshot's getPriority, which serves as
						// the chunk length here.
						if (chunkData.getSize() != chunkInfo.getPriority()) {
							throw new ChunkCorruptException("Un-expected chunk size, size = '" + chunkData.getSize()
									+ "' (" + chunkInfo.getPriority() + ")");
						}

						Checksum2 crc = null;
						// Only verifies when verification is on and the chunk carries a checksum.
						if (verifyData) {
							crc = ed.getChecksum();
						}

						if (crc != null) {
							try {
								// verify checksum
								Checksums.update(chunkData.getData(), 0, chunkInfo.getPriority(), crc);

								// prepare buffer data
								pendingSource = new ArrayRangeSource(chunkData.getData(), chunkInfo.getLastAccess(),
										chunkInfo.getPriority());
							} catch (Throwable t) {
								// generate zero data instead
								pendingSource = handleCorruption(chunkInfo, t);
							}
						} else {
							// no verification, use the data as is
							pendingSource = new ArrayRangeSource(chunkData.getData(), chunkInfo.getLastAccess(),
									chunkInfo.getPriority());
						}

						// Counted whether the data was served or replaced by zeros after a
						// checksum failure.
						bytesRead += chunkData.getChunkBytes();
					} else if (result instanceof ZeroChunkResult) {
						// In direct mode the gap is served as zeros; otherwise listeners get a
						// ChunkEvent and position jumps past the chunk, so no bytes are returned
						// for it.
						if (directMode) {
							// direct read, try to generate zero data
							pendingSource = new ZeroRangeSource(chunkInfo.getLastAccess(), chunkInfo.getPriority());
						} else {
							if (eventNotifier != null) {
								eventNotifier.fireEvent(
										new ChunkEvent(ed.getIndex(), ed.getStart(), chunkInfo.getPriority()));
							}

							position = ed.getStart() + chunkInfo.getPriority();
						}
					} else if (result instanceof ErrorChunkResult) {
						Throwable t = ((ErrorChunkResult) result).getError();
						// Only fault errors may be turned into zeros; any other error is thrown
						// and wrapped below.
						if (t instanceof ChunkFaultException) {
							pendingSource = handleCorruption(chunkInfo, t);
						} else {
							throw t;
						}
					} else {
						throw new ChunkCorruptException(
								"Unknown data chunk '" + result.getClass().getSimpleName() + "' poll from data queue");
					}
				} catch (Throwable t) {
					if (t instanceof DebugTimeoutException) {
						// Here chunkInfo is the FileNode field again, because the snapshot local
						// is scoped to the try block.
						logger.publish(new StreamErrorEvent(chunkInfo.getPath(), t));
					}

					// Attaches the chunk details to whatever failed in this iteration.
					throw new StreamReadException(ed, t);
				}
			}
		} catch (Throwable t) {
			// Runtime exceptions pass through as they are; checked ones are wrapped in
			// ChunkRuntimeException.
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}

			throw new ChunkRuntimeException("Fail to read chunk data", t);
		}
	}

	protected Iterator createIterator() throws BackupException {
		// A single-file node maps to exactly one block key; otherwise every entry for the file id,
		// path and version is listed.
		if (chunkInfo.isSingleFile()) {
			BlockKey key = remoteBdb.findEntry(null, null, chunkInfo, false);

			List list = new LinkedList();
			list.add(key);
			return list.iterator();
		} else {
			return remoteBdb.listEntries(chunkInfo.getFileId(), chunkInfo.getPath(), chunkInfo.getVersion(), false,
					null, -1, -1, false);
		}
	}

	/**
	 * isDirectMode gets the result of isCached from read, not the directMode field.
	 */
	protected void requestData(ChunkInfoSnapshot chunkInfo, boolean isFirstBlock, boolean isDirectMode,
			BlockRestoreTask2 dataQueue) {
		try {
			// simulate timeout for debug
			if (IRestoreManagerConstants.CACHE_TIMEOUT_MAKER != null && FileUtil.exists(new File(IRestoreManagerConstants.CACHE_TIMEOUT_MAKER))) {
				throw new DebugTimeoutException("Debug-Timeout-Generated", 9999999L);
			}

			// track consumer
			dataQueue.submit(chunkInfo, isFirstBlock, getTypeName(), this, "requestData");

			// generate empty block
			if (chunkInfo.isMultiAccessed()) {
				// Multi-accessed chunks get a zero result and no data request.
				dataQueue.submit(new ZeroChunkResult(), getTypeName(), this, "requestData (zero)");
				return;
			}

			// request compressed direct read
			if (chunkInfo.isCompressed() && requestDirectData(chunkInfo, isDirectMode, dataQueue)) {
				return;
			}

			// send cached chunk to task queue
			chunkQueueHolder.handleEvent(remoteBdb, dataQueue);
		} catch (Throwable t) {
			// Rethrows checked exceptions unwrapped, including the debug timeout.
			throw rethrow(t);
		}
	}

	/**
	 * Returns true only once the tracker has started and sees sequential positions, and the store
	 * found for cacheLen is a local file system.
	 */
	protected boolean isCached(long cachePosition, long cacheLen) {
		if (positionTracker == null) {
			positionTracker = new KeyProvider();
		}

		// Tracks every position, including calls that return false, so sequential detection sees
		// the whole history.
		positionTracker.track(cachePosition);
		if (!positionTracker.hasStarted() || !positionTracker.isSequential()) {
			return false;
		}

		CloudManager store = remoteBdb.getStore().findStore(cacheLen);
		return store instanceof LocalFileSystem;
	}

	/**
	 * Reads a compressed chunk straight from a local chunk source into a queue buffer, and returns
	 * false when direct reads are off or no source manager exists, so the caller falls back to the
	 * queue holder.
	 */
	private boolean requestDirectData(ChunkInfoSnapshot chunkInfo, boolean isDirectMode, BlockRestoreTask2 dataQueue)
			throws ChunkCorruptException, ChunkLimitException2, IOException, InterruptedException {
		// skip direct read
		// debug
		if (!isDirectMode || IRestoreManagerConstants.CACHE_NO_READ_DIRECT) {
			return false;
		}

		ChunkSourceManager sourceManager = chunkQueueHolder.getState();
		if (sourceManager == null) {
			return false;
		}

		// read active cache
		ChunkSource cacheSource = sourceManager.getSource(remoteBdb, chunkInfo);

		PhysicalDataBuffer data = dataQueue.allocate();

		int chunkLen = chunkInfo.getPriority();
		data.prepare(chunkLen, chunkInfo.getLevel());

		ChunkBlockInfo blockInfo = chunkInfo.toChunkBlockInfo();
		// readFully returns a short count on timeout, so a timeout here shows up as the size
		// mismatch below; reading 3000 of 4096 bytes throws.
		int len = cacheSource.readFully(blockInfo, data.getData(), 0, timeout);
		if (len != chunkLen) {
			throw new ChunkCorruptException("Un-expected v3 chunk plain data, position = '" + chunkInfo.getLastAccess()
					+ "', size = '" + chunkLen + "' (" + len + ")");
		}

		dataQueue.submit(getTypeName(), this, "requestDirectData (valid)");
		return true;
	}

	/**
	 * Asks the user only for the first corrupt chunk; after acceptance it fires an ErrorEvent and
	 * returns zeros covering the chunk's range.
	 */
	private ZeroRangeSource handleCorruption(ChunkInfoSnapshot chunkInfo, Throwable t) {
		try {
			if (!ignoreCorruption) {
				String msg;
				msg = Messages2.messages.getMessage("RESTORE_IGNORE_CORRUPTED_DATA_CONFIRM",
						session.getHost().getLocale(), new Object[] { this.chunkInfo.getPath() });

				if (t != null) {
					msg += " (" + ErrorFormatter.format(t) + ")";
				}

				// If the user declines, the original error is rethrown, or a generic one when none
				// was given.
				if (!logger.askUser("ignoreFileDataCorruption", new String[] { msg })) {
					throw (t != null ? t : new ChunkRuntimeException("Undefined corrupt fault"));
				}
			}

			ignoreCorruption = true;

			if (eventNotifier != null) {
				eventNotifier
						.fireEvent(new ErrorEvent(chunkInfo.getStatus(), chunkInfo.getLastAccess(), chunkInfo.getPriority(), t));
			}

			return new ZeroRangeSource(chunkInfo.getLastAccess(), chunkInfo.getPriority());
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	protected abstract ErrorDetails nextChunk(long position);

	@Override
	public void addListener(EventListener listener) {
		// The notifier is created lazily, so streams with no listeners never fire events.
		if (eventNotifier == null) {
			eventNotifier = new EventNotifier();
		}

		eventNotifier.addListener(listener);
	}

	@Override
	public long getSize() {
		return bytesRead;
	}

	/**
	 * Throws the original throwable without wrapping; the cast to T is erased, so checked
	 * exceptions escape undeclared.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
