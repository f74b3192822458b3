/*
 * Restores one backup block: it reads each chunk of the block from a download source once and
 * writes the decoded bytes into every restore file that references that chunk. run checks for
 * cancellation and calls doRestore, which gets a source holder from the DownloadManager, reserves
 * the block, and calls restoreChunks; it releases the source and notifies the callback whatever
 * the outcome. restoreChunks makes two passes over this block's records. The first counts the
 * selected records per chunk id and hands a BakFileSource its segments. The second fills one
 * shared DataBuffer per chunk and passes it to writeChunks, which writes it to each matching file
 * and reports the per-chunk count to the callback.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockInfo;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.InterruptibleTask;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.DeltaUtil;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreIOException;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.AbstractDownloadSource;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.BakFileSource;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.DataBuffer;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceHolder;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.ZeroSource;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class BlockRestoreTask
        implements InterruptibleTask
{
	/**
	 * Static, so one monitor is shared by every task instance and the check-then-reserve in
	 * reserveBlock is atomic across concurrent tasks.
	 */
	protected static final Object lock = new Object();

	protected final DownloadLogger manager;
	protected final DownloadManager source;
	protected final int index;
	protected final DownloadCallback cache;
	protected final TempFileStore factory;

	private final RestoreFile file;
	private final BlockRecord block;
	protected final CloudBackupFileIndex store;
	/**
	 * The accept methods of both filter iterators read this field, so only records of this block
	 * pass.
	 */
	protected long blockId;
	protected String bakFilePath = null;

	/**
	 * Both iterators filter the same chunk iterator down to this block's records; restoreChunks
	 * drains sourceChunks first for counting, then blockChunks for reading and writing.
	 */
	private RestoreFileFilterIterator blockChunks;
	private RestoreFileFilterIterator sourceChunks;

	protected volatile boolean cancelled = false;
	/**
	 * Chunk id mapped to the number of selected records counted for it in the first pass;
	 * writeChunks removes each entry as it reports that chunk.
	 */
	private final Map<Long, Long> chunkCounts = new TreeMap<>();

	public BlockRestoreTask(DownloadLogger manager, DownloadManager source, int index, DownloadCallback cache, TempFileStore factory, RestoreFile file, BlockRecord block, BlockChunkIterator sets, CloudBackupFileIndex store)
	{
		this.manager = manager;
		this.source = source;
		this.index = index;
		this.cache = cache;
		this.factory = factory;
		this.file = file;
		this.block = block;
		this.store = store;
		this.blockId = block.getBlockID();
		this.bakFilePath = block.getBakFilePath();
		this.blockChunks = new RestoreFileFilterIterator(sets)
		{
			@Override
			public boolean accept(BlockRecord chunkSet)
			{
				return chunkSet != null && chunkSet.getBlockID() == blockId;
			}

		};
		this.sourceChunks = new RestoreFileFilterIterator(sets)
		{
			@Override
			public boolean acceptInitial(BlockRecord o)
			{
				return accept(o);
			}

			@Override
			public boolean accept(BlockRecord chunkSet)
			{
				return chunkSet != null && chunkSet.getBlockID() == blockId;
			}

		};
	}

	protected String getTaskName()
	{
		return "BlockRestoreTask";
	}

	protected boolean isDebug()
	{
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.TRACE;
	}

	protected void log(String method, String message, boolean debug)
	{
		manager.logInfo(LogFormatter.format(getTaskName(), this, method, message, debug));
	}

	@Override
	public void interrupt()
	{
		this.cancelled = true;
	}

	protected boolean isStopped()
	{
		// Stops on either this task's own interrupt flag or the cancellation of the whole
		// download.
		return cancelled || manager.isCancelled();
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof BlockRestoreTask))
			return false;
		// Equality goes by block id only, so two tasks for the same block compare equal and isSame
		// treats them as duplicates.
		return this.getBlockId() == (((BlockRestoreTask) o).getBlockId());
	}

	public boolean isSame(Task2 t)
	{
		if (!(t instanceof BlockRestoreTask))
			return false;
		return equals(t);
	}

	public boolean isCancellable()
	{
		return true;
	}

	public String getPath()
	{
		return "";
	}

	public long getBlockId()
	{
		return blockId;
	}

	@Override
	public void run()
	{
		try
		{
			// InterruptedException is the silent cancellation signal: the catch below logs every
			// other throwable and swallows all of them, so run never propagates an error.
			if (isStopped())
				throw new InterruptedException();

			DownloadManager restoreFilter = this.source;
			// A block the manager already reports as finished is logged as an error and not
			// restored.
			if (restoreFilter.isFinished(getBlockId()))
				throw new Exception("Block corrupted");
			doRestore();
		}
		catch (Throwable e)
		{
			if (!(e instanceof InterruptedException))
				manager.logError(e);
		}
	}

	/**
	 * Returns true when the block is already reserved, so the caller skips it, and false when this
	 * call reserved it. The unlocked check is the fast path; the check is repeated under the lock
	 * so two tasks racing on one block id cannot both call restoreBlock.
	 */
	protected boolean reserveBlock(long blockId, long bJob, boolean sharedBlock, boolean isIfdv3) throws CloudException
	{
		if (store.hasEntry("tmpStore", blockId))
			return true;
		else
		{
			synchronized (lock)	// synchronized to avoid task competition for restoring same block
			{
				// double check in case restore status changed
				if (!store.hasEntry("tmpStore", blockId))
				{
					restoreBlock(blockId, bJob, sharedBlock, isIfdv3);
					return false;
				}
				else
					return true;

			}
		}
	}

	/**
	 Notifies the callback and marks the block as started in the temporary store.
	 */
	protected void restoreBlock(long blockId, long bJob, boolean sharedBlock, boolean isIfdv3) throws CloudException
	{
		try
		{
			if (cache != null)
			{
				cache.onStatus(index, blockId, bJob, sharedBlock, isIfdv3, this);
			}
		}
		finally
		{
			// In finally, so the tmpStore entry is recorded even if onStatus throws, and no other
			// task will start this block again.
			store.addEntry("tmpStore", blockId);
		}
	}

	protected void notifyBlockDone(long blockId)
	{
		if (cache != null)
		{
			cache.onComplete(index, blockId, this);
		}
	}

	protected void doRestore() throws IOException, InterruptedException
	{
		SourceHolder sourceHolder = null;
		AbstractDownloadSource source = null;
		// Updated on each exit path and logged by the outer finally in debug mode, so the log
		// shows why the restore ended.
		String reason = "(End restore) ";
		try
		{
			if (isDebug())
			{
				log("process", "(Start restore) " + getDescription(), false);
			}
			sourceHolder = this.source.createSource(store, block, file, null, factory);
			// A null holder means the source is busy with another user; the task returns without
			// reserving the block.
			if (sourceHolder == null)
			{
				reason = "(Skip restore - source is using by others) ";
				return;
			}
			try
			{
				source = sourceHolder.openSource();
				// True means another task holds the block, so nothing is read and no completion is
				// sent.
				if (reserveBlock(blockId, file.getLongBackupJob(), file.isSharedBlock(), file.isIFDv3()))
				{
					reason = "(Skip restore - block is already started restoring) ";
				}
				else
				{
					try
					{
						if (isStopped())
							throw new InterruptedException();
						restoreChunks(source);
					}
					finally
					{
						// Runs even when restoreChunks throws or is interrupted, so every onStatus
						// sent by reserveBlock is matched by an onComplete.
						notifyBlockDone(blockId);
					}
				}
			}
			finally
			{
				// The holder is released even when openSource or the restore throws.
				this.source.releaseSource(sourceHolder);
			}
		}
		finally
		{
			if (isDebug())
			{
				log("process", reason + getDescription(), false);
			}
		}
	}

	@SneakyThrows
	protected void restoreChunks(AbstractDownloadSource source)
	{
		ZeroFillPolicy zeroFilPolicy = this.source.getSource();

		// One buffer is reused for every chunk of the block; init resets its offset and length
		// before each chunk.
		DataBuffer cached = new DataBuffer();
		boolean zeroSource = source instanceof ZeroSource;
		Map blocks = null;
		// Only a BakFileSource receives a segment list; the LinkedHashMap keeps the first record
		// seen for each offset, in arrival order.
		if (!zeroSource && (source instanceof BakFileSource))
			blocks = new LinkedHashMap();
		Long key = null;
		// Run-length count of consecutive records with the same chunk id: ids A, A, B give A=2 and
		// B=1.
		long read = 0;
		// count the chunks to restore per chunk id
		while (sourceChunks.hasNext())
		{
			BlockRecord sub = sourceChunks.nextRecord();
			if (this.source.isIgnored(sub.getFileID()))
			{
				if (isDebug())
				{
					log("processSource", getDescription() + "', (SkipRestoreChunk) FID='" + sub.getFileID() + "', CID='" + sub.getChunkID() + "'", false);
				}
				continue;
			}

			if (!this.source.isSelected(new RestoreSelection(sub.getBlockPath(), BackupFile.decodeBackupJob(sub.getBackupByJob()), sub.getTypeCode(), sub.describe(), sub.getExtType(), sub.getBackupByJob(), sub.getFileID(), sub.getIndexKey())))
			{
				if (isDebug())
				{
					log("processSource", getDescription() + "', (FileNotSelected) FID='" + sub.getFileID() + "', CID='" + sub.getChunkID() + "'", false);
				}
				// The file id is added to the ignore list, so its later records are dropped at the
				// isIgnored checks in this pass, the second pass and writeChunks.
				this.source.ignore(sub.getFileID());
				continue;
			}

			if (!this.source.prepareRestoreFile(store, sub.getIndexKey(), sub.getFileID(), sub.isSharedBlock()))
			{
				if (isDebug())
				{
					log("processSource", getDescription() + "', (ProcessNotRestore) FID='" + sub.getFileID() + "', CID='" + sub.getChunkID() + "'", false);
				}
				continue;
			}

			if (blocks != null && !blocks.containsKey(sub.getOffset()))
			{
				blocks.put(sub.getOffset(), sub.toChunkRecord());
			}
			if ((key == null) || (key != sub.getChunkID()))
			{
				if (key != null)
				{
					chunkCounts.put(key, read);
				}
				read = 0;
				key = sub.getChunkID();
			}
			read++;
		}
		// Stores the final run, which the loop saves only when a new chunk id appears.
		if (key != null)
		{
			chunkCounts.put(key, read);
		}
		if (blocks != null)
		{
			((BakFileSource) source).setSegments(blocks.values());
		}

		if (isDebug())
		{
			log("processSource", getDescription() + "', Chunk2Restore='" + chunkCounts.size() + "'", false);
		}

		while (blockChunks.hasNext())
		{
			BlockRecord currentSet = blockChunks.nextRecord();
			if (this.source.isIgnored(currentSet.getFileID()))
			{
				continue;
			}
			// Pushed back so that chunkFilter, which reads from blockChunks, begins with this
			// record and groups it with the following records of the same chunk.
			blockChunks.pushBack(currentSet);
			RestoreFileFilterIterator chunkFilter = new RestoreFileFilterIterator(blockChunks)
			{
				@Override
				public boolean accept(BlockRecord data)
				{
					if (data == null)
						return false;
					// For a ZeroSource the data depends only on the length, so records of equal
					// length share one buffer; otherwise records must share the offset.
					if (zeroSource)
					{
						return data.getLength() == currentSet.getLength();
					}
					if (data.getOffset() == currentSet.getOffset())
					{
						return true;
					}

					return false;
				}

			};
			if (isStopped())
				throw new InterruptedException();
			BlockInfo chunkSet = currentSet.toRecord();
			try
			{
				if (source instanceof BakFileSource)
				{
					// An error recorded by the BakFileSource is rethrown here and caught below,
					// which marks the buffer corrupted.
					Exception error = ((BakFileSource) source).getError();
					if (error != null)
						throw error;
				}
				cached.init(cached.getCapacity(), chunkSet.getOriginalLength()); // data offset = where extractors write (DataBuffer.getCapacity), data length = the chunk's plain length (BakFileSource fills getCount bytes of decoded data)
				// Empty chunks (the dummy chunk empty files point at) are never read, so the buffer
				// stays at its reset state.
				if (!chunkSet.isDummyType())
					readChunk(source, zeroFilPolicy, chunkSet, cached);

				if (!cached.isCorrupted())
				{
					// The checksum is verified only while the manager reports isAvailable; the
					// size check below always runs on an uncorrupted buffer.
					if ((this.source.isAvailable()) && !source.verifyChecksum(cached, currentSet))
					{
						throw new IOException("Checksum not match. Chunk id '" + currentSet.getChunkID() + "' on '" + source.getPath() + "'. " + "Offset=" + currentSet.getOffset() + " Length=" + currentSet.getLength() + "' expected=" + currentSet.getRawChunkChecksum().toString() + " actual=" + DeltaUtil.getDataChecksum(cached.getData(), cached.getStart(), cached.getCount(), currentSet.getRawChunkChecksum()).toString());
					}
					if (currentSet.getLength() != cached.getCount())
					{
						throw new IOException("Chunk size incorrect. Chunk id '" + currentSet.getChunkID() + "' on '" + source.getPath() + "'. Expected size: " + currentSet.getLength() + ", actual read size = " + cached.getCount());
					}
				}
			}
			catch (Throwable e)
			{
				// Every failure, including checksum and size mismatches, is stored in the buffer
				// instead of thrown, so writeChunks still runs and sets the error on each target
				// file.
				cached.markCorrupted(new RestoreIOException("Read chunk data failed '" + chunkSet.getBlockPath() + "'", e));
			}
			// With zero-fill on, the buffer is re-initialised to the chunk's original length and
			// cleared, so zero data is written in place of the chunk.
			if (cached.isCorrupted() && zeroFilPolicy.isZeroFill())
			{
				log("processSource", "Write zero data to corrupted chunk chunkBlock='" + chunkSet + " reason='" + DebugLog.formatException(cached.getError(), true), true);
				cached.init(cached.getCapacity(), chunkSet.getOriginalLength());
				cached.clear();
			}
			writeChunks(chunkFilter, cached);
		}
	}

	protected OutputFileWriter openFile(RestoreFile path) throws Exception
	{
		return source.createDownload(store, path);
	}

	/**
	 * Writes one chunk's buffer to every matching record. first, the first record not ignored,
	 * keys the chunkCounts lookup; total counts the records whose writer was non-null, including
	 * writers already in error. The callback hears once per chunk id, because the count is removed
	 * when reported.
	 */
	protected void writeChunks(RestoreFileFilterIterator sets, DataBuffer cached) throws Exception
	{
		BlockRecord first = null;
		long total = 0;

		while (sets.hasNext())
		{
			BlockRecord currentSet = sets.nextRecord();
			if (isStopped())
				throw new InterruptedException();
			if (source.isIgnored(currentSet.getFileID()))
			{
				continue;
			}

			if (first == null)
				first = currentSet;
			// A subclass may return null here; such records are skipped and not counted in total.
			OutputFileWriter currentFile = openFile(source.openRestoreFile(store, currentSet.getIndexKey(), currentSet.getFileID(), currentSet.isSharedBlock()));
			if (currentFile == null)
				continue;
			total++;
			if (currentFile.hasError())
			{
				continue;
			}
			currentFile.acquire();
			try
			{
				try
				{
					// A corrupted buffer becomes an exception caught below, so the error is set on
					// this file only and the other files are still processed.
					if (cached.isCorrupted())
					{
						RestoreIOException cause = cached.getError();
						if (cause instanceof Exception)
							throw (Exception) cause;
						throw new IOException(cause);
					}
					if (currentFile.open())
					{
						if (isStopped())
							throw new InterruptedException();
						writeChunk(currentFile, currentSet, cached);
					}
				}
				catch (Throwable e)
				{
					currentFile.setError(e);
					
				}
				finally
				{
					// finishDownload runs before release on every path, successful or not.
					releaseFile(currentFile);
				}
			}
			finally
			{
				currentFile.release();
			}
		}

		if (first != null)
		{
			Long cout = chunkCounts.remove(first.getChunkID());
			if (cout != null && cache != null)
			{
				if (cached.isCorrupted())
				{
					cache.onDataError(index, store, first, cout, total, cached.getError(), this);
				}
				else
				{
					cache.onDataRead(index, store, first, cout, total, cached.getData(), cached.getStart(), cached.getCount(), this);
				}
			}
		}
	}

	/**
	 * Writes the buffer at the chunk's file offset; a write failure is logged and set on the
	 * target instead of thrown.
	 */
	public void writeChunk(OutputFileWriter target, FileChunk chunk, DataBuffer buffer)
	{
		int fSize = chunk.getLength();

		if (isDebug())
		{

			log("process", "fileChunkCode='" + chunk.hashCode() + "', bakPath='" + chunk.getBakFilePath() + "', path='" + target.getFullPath() + "', fox='" + chunk.getFileOffset() + "', len='" + buffer.getCount() + "', fid='" + chunk.getFileID() + "', cid='" + chunk.getChunkID() + "', fsz='" + fSize + "'", true);
		}

		try
		{
			target.write(chunk.getFileOffset(), buffer);
		}
		catch (Throwable t)
		{
			manager.logError(new Exception(ObxResources.Messages.getMessage("RESTORE_MGR_ERROR", target.getFullPath(), t.getMessage())));
			manager.logInfo("Fail to write '" + target.getFullPath() + "'. Reason=" + DebugLog.formatException(t, true));
			target.setError(t);
		}
	}

	public void readChunk(AbstractDownloadSource source, ZeroFillPolicy policy, BlockInfo block, DataBuffer cache)
	{
		// A buffer already used is not read again; a ZeroSource only needs the buffer rewound.
		if (cache.isUsed())
			return;
		if (source instanceof ZeroSource)
		{
			cache.rewind();
			return;
		}
		EncryptionKeyPrompt encryption = this.source.getJob();
		try
		{
			int result = source.extractChunkData(block, encryption, policy, cache);

			// getCount holds the original length set by init, so a chunk of original length 4096
			// that extracts only 4000 bytes is marked corrupted.
			if (result != cache.getCount())
			{
				throw new Exception("Un-expected reading fault on '" + source.getPath() + "'. " + "Reason = 'ReadSize: " + result + "', " + "ExpectedSize: " + cache.getCount() + "'");
			}
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
			// Read failures are stored in the buffer rather than thrown, so the caller still
			// decides between zero-fill and per-file errors.
			cache.markCorrupted(new RestoreIOException("Read chunk data failed on '" + source.getPath() + "'", e));
		}
	}

	protected void releaseFile(OutputFileWriter target)
	{
		this.source.finishDownload(target);
	}

	protected String getDescription()
	{
		return AbstractRestoreTask.formatLogContext(this.file.getIndexKey(), this.blockId, this.bakFilePath);
	}

	@Override
	public String toString()
	{
		return "[" + getTaskName() + "][" + hashCode() + "][tid=" + Thread.currentThread().threadId() + "] Path=" + getPath() + " lBlockID=" + blockId + (bakFilePath != null ? " sBAKFilePath=" + bakFilePath : "");
	}
}
