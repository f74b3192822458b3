/*
 * Restores one backup block by opening its data source, claiming it so only one task restores it,
 * reading each chunk once and writing it to the files that reference it. run checks cancellation
 * and the skip list, then restoreBlock gets a holder from startBlock, opens the source and calls
 * tryLockChunk. If the claim succeeds, restoreBlock runs restoreChunks, then calls releaseBlock
 * and endBlock in nested finally blocks. restoreChunks uses two iterators over the same
 * BlockRange. sourceIterator counts entries per chunk id into chunkCounts and gathers segments,
 * then chunkIterator reads each chunk into a DataBuffer and passes the matching entries to
 * restoreFromIterator.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.ManagedRunnable;
import com.ixdaria.afc.util.ManagedTask;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import lombok.SneakyThrows;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class BlockRestoreTask implements ManagedRunnable {
	/**
	 * Static, so it is shared by every instance of this class and its subclasses; it makes the
	 * check-and-record claim in tryLockChunk atomic across them.
	 */
	protected static final Object LOCK = new Object();
	
	protected final RestoreLogger logger;
	protected final RestoreService restoreService;
	protected final int taskIndex;
	protected final RestoreListener listener;
	private final FileNode options;
	private final DatabaseFileEntry source;
	
	protected final CloudBasic store;
	
	/**
	 * Copied from the source entry; both block iterators read task.blockId on every test, so they
	 * only accept entries of this block.
	 */
	protected long blockId;
	protected String bakFilePath = null;
	
	/**
	 * Drives the reading pass; entries are pushed back into it so a ChunkMatchIterator wrapping it
	 * can group them.
	 */
	private FilterIterator chunkIterator;
	/**
	 * Drives the counting pass and wraps a separate iterator obtained from range.newIterator().
	 */
	private FilterIterator sourceIterator;
	
	/**
	 * Volatile so a cancel() from another thread is seen by the loops that poll isCancelled.
	 */
	protected volatile boolean cancelled = false;
	/**
	 * Maps chunk id to the number of accepted entries in its consecutive run. If an id reappears
	 * after another id, the later run's count replaces the earlier one. restoreFromIterator
	 * removes each key when it reports that chunk.
	 */
	private final Map chunkCounts = new TreeMap();

	public BlockRestoreTask(RestoreLogger owner, RestoreService service, int index, RestoreListener listener, FileNode options, DatabaseFileEntry source, BlockRange range, CloudBasic store) {
		this.logger = owner;
		this.restoreService = service;
		this.taskIndex = index;
		this.listener = listener;
		this.options = options;
		this.source = source;
		this.store = store;
		this.blockId = source.getBlockId();
		this.bakFilePath = source.getBakFilePath();
		this.chunkIterator = new BlockChunkIterator(this, range);
		this.sourceIterator = new BlockSourceIterator(this, range.newIterator());
	}
	
	protected String getTaskName() {
		return "BlockRestoreTask";
	}

	protected boolean isDebugEnabled() {
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.TRACE;
	}
	
	protected void logEvent(String method, String message, boolean writeAnyway) {
		logger.logMessage(LogEntryFactory.create(getTaskName(), this, method, message, writeAnyway));
	}
	
	@Override
	public void cancel() {
		cancelled = true;
	}
	
	protected boolean isCancelled() {
		// Also true once the logger reports stopping, so a shutdown stops every task without
		// individual cancel calls.
		return cancelled || logger.isStopping();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BlockRestoreTask)) {
			return false;
		}
		// Equality depends only on the block id, so two tasks for the same block are equal
		// whatever their sources.
		return getBlockId() == ((BlockRestoreTask) obj).getBlockId();
	}

	@Override
	public boolean isSameTask(ManagedTask task) {
		if (!(task instanceof BlockRestoreTask)) {
			return false;
		} else {
			// The class check already passed, so this reduces to comparing block ids.
			return equals(task);
		}
	}

	@Override
	public boolean isRunnable() {
		return true;
	}

	@Override
	public String getPath() {
		return "";
	}
	
	public long getBlockId() {
		return blockId;
	}
	
	@Override
	public void run() {
		// A cancellation InterruptedException is swallowed silently. Every other throwable,
		// including the "Block corrupted" raised for skipped blocks, goes to logger.logError, and
		// nothing propagates to the caller.
		try {
			if (isCancelled()) {
				throw new InterruptedException();
			} else if (restoreService.isSkipped(getBlockId())) {
				throw new Exception("Block corrupted");
			}
			restoreBlock();
		} catch (Throwable ex) {
			if (!(ex instanceof InterruptedException)) {
				logger.logError(ex);
			}
		}
	}

	// Returns true if the chunk has already been taken by another task
	protected boolean tryLockChunk(long chunkId, long chunkSize, boolean shared, boolean sameSize) throws BackupException {
		// Fast path without the lock. Example: tasks A and B race for id 7; A takes LOCK first,
		// finds no record and records 7 via lockChunk, then B re-checks under LOCK, sees the
		// record and returns true.
		if (store.hasRecord("tmpStore", chunkId)) {
			return true;
		}
		boolean locked;
		synchronized(LOCK) {
			locked = store.hasRecord("tmpStore", chunkId);
			if (!locked) {
				lockChunk(chunkId, chunkSize, shared, sameSize);
			}
		}
		return locked;
	}
	
	protected void lockChunk(long chunkId, long chunkSize, boolean shared, boolean sameSize) throws BackupException {
		// addRecord sits in finally, so the id is recorded even when the listener throws; that
		// exception still reaches tryLockChunk's caller.
		try {
			if (listener != null) {
				listener.onRestoreBlock(taskIndex, chunkId, chunkSize, shared, sameSize, this);
			}
		} finally {
			store.addRecord("tmpStore", chunkId);
		}
	}
	
	protected void releaseBlock(long chunkId) {
		// Only notifies the listener; the tmpStore record added by lockChunk is not touched here.
		if (listener != null) {
			listener.onReleaseBlock(taskIndex, chunkId, this);
		}
	}
	
	protected void restoreBlock() throws BackupException, InterruptedException {
		SourceHolder holder = null;
		DataSource source = null;
		// Tracks the outcome for the closing debug log; it keeps this value when the restore runs
		// through or throws.
		String methodName = "(End restore) ";
		try {
			if (isDebugEnabled()) {
				logEvent("process", "(Start restore) " + getLogPrefix(), false);
			}

			// A null holder from startBlock means the block is not restored by this task.
			holder = restoreService.startBlock(store, this.source, options, null);
			if (holder == null) {
				// Skip this block (already processed by other tasks)
				methodName = "(Skip restore - source is using by others) ";
				return;
			}
			
			try {
				source = holder.openSource();
				// Skip the block if another task has already started restoring it
				if (tryLockChunk(blockId, options.getBlockSize(), options.isShared(), options.isSameSize())) {
					methodName = "(Skip restore - block is already started restoring) ";
					return;
				}
				try {
					if (isCancelled()) {
						throw new InterruptedException();
					}
					
					// Restore chunks of this block
					restoreChunks(source);
				} finally {
					// Reached only after this task won the claim, so the listener sees
					// onReleaseBlock only after an onRestoreBlock for the same id.
					releaseBlock(blockId);
				}
			} finally {
				// Runs whenever startBlock returned a holder, even if opening the source, claiming
				// or restoring fails.
				restoreService.endBlock(holder);
			}
		} finally {
			if (isDebugEnabled()) {
				logEvent("process", methodName + getLogPrefix(), false);
			}
		}
	}

	/**
	 * SneakyThrows lets the cancellation InterruptedException escape without being declared.
	 */
	@SneakyThrows
	protected void restoreChunks(DataSource source) {
		// This local holds the service's RestoreSettings and shadows the FileNode field of the
		// same name.
		RestoreSettings options = this.restoreService.getOptions();
		DataBuffer buffer = new DataBuffer();
		// Also passed as the sameSize flag to ChunkMatchIterator, so zero-source entries are
		// grouped by length rather than by offset.
		boolean fromZero = source instanceof ZeroSource;
		Map segments = null;
		// Segments are only gathered for a BakFileSource; the LinkedHashMap keeps first-seen
		// order.
		if (!fromZero && source instanceof BakFileSource) {
			segments = new LinkedHashMap();
		}
		
		Long lastChunk = null;
		long chunkCount = 0;
		
		// Counting pass: entries that fail any of the three checks below are neither counted nor
		// added to segments.
		while (this.sourceIterator.hasNext()) {
			// Collect chunk segments that are in use
			DatabaseFileEntry chunk = this.sourceIterator.nextEntry();
			if (this.restoreService.isBlockLocked(chunk.getFileId())) {
				// File have been excluded from restore
				if (isDebugEnabled()) {
					logEvent("processSource", getLogPrefix() + "', (SkipRestoreChunk) FID='" + chunk.getFileId() + "', CID='" + chunk.getChunkId() + "'", false);
				}
				continue;
			}

			if (!this.restoreService.acceptsFile(new ChunkRecordEntry(
					chunk.getName(), 
					BackupFile.toJobName(chunk.getBackupTime()),
					chunk.getType(),
					chunk.getSize(),
					chunk.getLastModified(),
					chunk.getBackupTime(), 
					chunk.getFileId()
				))) {
				// File have been excluded from restore
				if (isDebugEnabled()) {
					logEvent("processSource", getLogPrefix() + "', (FileNotSelected) FID='" + chunk.getFileId() + "', CID='" + chunk.getChunkId() + "'", false);
				}
				
				this.restoreService.markSkipped(chunk.getFileId());
				continue;
			}

			if (!this.restoreService.isBlockRestorable(this.store, chunk.getSourcePath(), chunk.getFileId(), chunk.isLocal())) {
				// File is not restorable from this block
				if (isDebugEnabled()) {
					logEvent("processSource", getLogPrefix() + "', (ProcessNotRestore) FID='" + chunk.getFileId() + "', CID='" + chunk.getChunkId() + "'", false);
				}
				continue;
			}
			
			// Keeps the first segment per offset; for example, offsets 0, 4096, 0 give two
			// segments, for 0 and then 4096.
			if (segments != null && !segments.containsKey(chunk.getOffset())) {
				segments.put(chunk.getOffset(), chunk.getSegment());
			}

			// Counts consecutive runs; for example, chunk ids 5, 5, 9 store 5=2 when 9 arrives,
			// and the final flush adds 9=1.
			if (lastChunk == null || lastChunk.longValue() != chunk.getChunkId()) {
				if (lastChunk != null) {
					chunkCounts.put(lastChunk, chunkCount);
				}
				chunkCount = 0;
				lastChunk = chunk.getChunkId();
			}
			chunkCount++;
		}
		if (lastChunk != null) {
			chunkCounts.put(lastChunk, chunkCount);
		}
		// Gives the source the distinct segments in first-seen order before any chunk is read.
		if (segments != null) {
			((BakFileSource) source).setSegments(segments.values());
		}
		if (isDebugEnabled()) {
			logEvent("processSource", getLogPrefix() + "', Chunk2Restore='" + chunkCounts.size() + "'", false);
		}
		
		// Reading pass: each iteration reads one chunk and hands its group of matching entries to
		// restoreFromIterator.
		while (this.chunkIterator.hasNext()) {
			DatabaseFileEntry entry = this.chunkIterator.nextEntry();
			if (this.restoreService.isBlockLocked(entry.getFileId())) {
				continue;
			}
			// The entry goes back into chunkIterator before valueIterator is built on top of it,
			// so the group is drawn from it and the entries that follow.
			this.chunkIterator.pushBack(entry);
			ChunkMatchIterator valueIterator = new ChunkMatchIterator(this, this.chunkIterator, fromZero, entry);
			if (isCancelled()) {
				throw new InterruptedException();
			}
			
			BlockFileInfo chunkBlock = entry.getChunkBlock();
			try {
				if (source instanceof BakFileSource) {
					// A pending error from the source is thrown here so the catch below records it
					// as buffer corruption.
					Exception error = ((BakFileSource) source).getSpareBuffer();
					if (error != null) {
						throw error;
					}
				}
				buffer.reset(chunkBlock.getOffset(), chunkBlock.getSize());
				if (!chunkBlock.isEmpty()) {
					readChunk(source, options, chunkBlock, buffer);
				}
				if (!buffer.isCorrupted()) {
					// The checksum is compared only when the service is ready; the length check
					// runs whenever the buffer is not corrupted.
					if (restoreService.isReady() && !source.checkBuffer(buffer, entry)) {
						throw new IOException("Checksum not match. Chunk id '" + entry.getChunkId() + "' on '" + source.getPath()
								+ "'. Offset=" + entry.getOffset() + " Length=" + entry.getLength() + "' expected=" + entry.getChecksum().toString()
								+ " actual=" + Checksums.calculate(buffer.getBuffer(), buffer.getStartOffset(), buffer.getLength(), entry.getChecksum()).toString());
					}
					if (entry.getLength() != buffer.getLength()) {
						throw new IOException("Chunk size incorrect. Chunk id '" + entry.getChunkId() + "' on '" + source.getPath()
								+ "'. Expected size: " + entry.getLength() + ", actual read size = " + buffer.getLength());
					}
				}
			} catch (Throwable ex) {
				// Read and verify failures mark the buffer corrupted instead of ending the loop,
				// so later chunks are still processed.
				buffer.markCorrupted(new ChunkException2("Read chunk data failed '" + chunkBlock.getName() + "'", ex));
			}
			// With verification on, the corrupted buffer is reset to the chunk's range and marked
			// dirty, logged with writeAnyway set. Otherwise the corrupted buffer reaches
			// restoreFromIterator, which fails each file task it gets to.
			if (buffer.isCorrupted() && options.isVerifyChecksum()) {
				logEvent("processSource", "Write zero data to corrupted chunk chunkBlock='" + chunkBlock + " reason='" + ExceptionUtil.getReason(buffer.getError()), true);
				buffer.reset(chunkBlock.getOffset(), chunkBlock.getSize());
				buffer.markDirty();
			}
			restoreFromIterator(valueIterator, buffer);
		}
	}

	protected RestoreFile createTask(FileNode options) {
		// A null result makes restoreFromIterator skip the entry without counting it as a file.
		return restoreService.createTask(store, options);  
	}

	@SneakyThrows
	protected void restoreFromIterator(FilterIterator iterator, DataBuffer buffer) {
		// firstChunk is the first entry not locked by the service; its chunk id keys the report
		// made after the loop.
		DatabaseFileEntry firstChunk = null;
		long fileCount = 0;
		while (iterator.hasNext()) {
			DatabaseFileEntry chunk = iterator.nextEntry();
			if (isCancelled()) {
				throw new InterruptedException();
			}
			
			// Skip file which already skipped by other tasks
			if (restoreService.isBlockLocked(chunk.getFileId())) {
				continue;
			}
			if (firstChunk == null) {
				firstChunk = chunk;
			}
			
			// Retrieve file info
			RestoreFile task = createTask(restoreService.findBlock(store, chunk.getSourcePath(), chunk.getFileId(), chunk.isLocal()));
			if (task == null) {
				// No file to restore
				continue;
			}
			
			// Counted before the failed check, so file tasks that already failed still count
			// towards the reported fileCount.
			fileCount++;
			if (task.isFailed()) {
				continue;
			}
			// releaseTask runs in the inner finally, so the task is released before it is
			// unlocked, on success or failure.
			task.lock();
			try {
				try {
					// A corrupted buffer fails every file task it reaches; a Throwable that is not
					// an Exception is wrapped in an IOException first.
					if (buffer.isCorrupted()) {
						Throwable error = buffer.getError();
						if (error instanceof Exception) {
							throw (Exception) error;
						} else {
							throw new IOException(error);
						}
					} else if (task.isWritable()) {
						if (isCancelled()) {
							throw new InterruptedException();
						}
		
						// Perform file writing operation
						writeChunk(task, chunk, buffer);
					}
				} catch (Throwable ex) { 
					task.setFailed(ex);
				} finally {
					releaseTask(task);
				}
			} finally {
				task.unlock();
			}
		}
		if (firstChunk != null) {
			Long key = firstChunk.getChunkId();
			// Removing the key reports each counted chunk once. For example, after counts {5=2}, a
			// group starting at chunk 5 written to two files reports chunkCount 2 and fileCount 2;
			// a chunk id that was never counted gets no callback.
			Long chunkCount = (Long) chunkCounts.remove(key);
			if (chunkCount != null && listener != null) {
				if (buffer.isCorrupted()) {
					// listener is null-checked here, as in lockChunk and releaseBlock.
					listener.onChunkFailed(taskIndex, store, firstChunk, chunkCount, fileCount, buffer.getError(), this);
				} else {
					listener.onChunkWritten(taskIndex, store, firstChunk, chunkCount, fileCount, buffer.getBuffer(), buffer.getStartOffset(), buffer.getLength(), this);
				}
			}
		}
	}

	public void writeChunk(RestoreFile fileTask, BlockKey chunk, DataBuffer buffer) {
		int chunkSize = chunk.getLength();
		if (isDebugEnabled()) {
			// writeAnyway is true here, so each written chunk is logged once debug output is on.
			logEvent("process", 
					"fileChunkCode='" 
					+ chunk.hashCode()  
					+ "', bakPath='" 
					+ chunk.getBakFilePath() 
					+ "', "
					+ "path=" 
					+ "'" 
					+ fileTask.getPath() 
					+ "', fox='" + chunk.getFileOffset() 
					+ "', len='" + buffer.getLength() 
					+ "', "
					+ "fid=" 
					+ "'" 
					+ chunk.getFileId() 
					+ "', " 
					+ "cid=" 
					+ "'" 
					+ chunk.getChunkId() 
					+ "', fsz='" + chunkSize + "'", true);
		}
		try {
			fileTask.write(chunk.getFileOffset(), buffer);
		} catch (Throwable ex) {
			logger.logError(new Exception(Messages2.INSTANCE.getMessage("RESTORE_MGR_ERROR", fileTask.getPath(), ex.getMessage())));
			logger.logMessage("Fail to write '" + fileTask.getPath() + "'. Reason=" + ExceptionUtil.getReason(ex, isDebugEnabled()));
			fileTask.setFailed(ex);
		}
	}

	public void readChunk(DataSource source, RestoreSettings options, BlockFileInfo chunk, DataBuffer buffer) {
		// A filled buffer needs no read; a zero source only marks the buffer zero.
		if (buffer.isFilled()) {
			return;
		} else if (source instanceof ZeroSource) {
			buffer.markZero();
			return;
		}

		RestoreLogWriter temporary = this.restoreService.getChunkCache();
		try {
			int bytesRead = source.extractChunkData(chunk, temporary, options, buffer);
			// A short read counts as a failure; for example, 4000 bytes read into a 4096-byte
			// buffer marks it corrupted. Nothing is thrown to the caller.
			if (bytesRead != buffer.getLength()) {
				throw new Exception("Un-expected reading fault on '" + source.getPath() + "'. Reason = '" + "ReadSize: " + bytesRead + "', ExpectedSize: " +  buffer.getLength() + "'");
			}
		} catch (Throwable ex) {
			if (isDebugEnabled()) {
				ex.printStackTrace();
			}
			buffer.markCorrupted(new ChunkException2("Read chunk data failed on '" + source.getPath() + "'", ex));
		}
	}
	
	protected void releaseTask(RestoreFile task) {
		restoreService.releaseTask(task);
	}
	
	protected String getLogPrefix() {
		return FileRestoreTask2.getFileLogPrefixTxt(options.getDisplayName(), blockId, bakFilePath);  
	}

	@Override
	public String toString() {
		// Includes the calling thread's id, so one task prints differently on different threads.
		return "[" + getTaskName() + "]" 
				+ "[" + hashCode() + "]" 
				+ "[tid=" + Thread.currentThread().getId() + "]" 
				+ " Path=" + getPath() 
				+ " lBlockID=" + blockId 
				+ ((bakFilePath != null)?" sBAKFilePath=" + bakFilePath: "");
	}
}
