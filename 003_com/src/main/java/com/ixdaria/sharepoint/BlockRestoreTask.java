package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CancellableTask;
import com.ixdaria.afc.util.QueueTask;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import lombok.SneakyThrows;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Restores one block id. A first pass counts the pending chunks, and a second pass reads each
 * chunk group once and writes it to every target of that group.
 */
public class BlockRestoreTask implements CancellableTask
{
  /**
   * This lock is static, so the claim check and restoreBlock are serialised across all instances
   * in the JVM.
   */
  protected static final Object LOCK = new Object();

  protected final RestoreLogger2 context;
  protected final RestoreManager2 selector;
  protected final int index;
  protected final RestoreEventSink observer;
  protected final TempFileStore callbackTarget;
  protected final CloudBasic tempStore;
  protected long blockId;
  protected String tmpPath = null;

  private final ParticipantNode block;
  private final BlockChunk firstChunk;

  private FilteredChunkIterator sourceChunks;
  private FilteredChunkIterator blockChunks;

  protected volatile boolean cancelled = false;

  /** keep track of number of pending chunks. map of chunkId -> count */
  private final Map pendingCounts = new TreeMap();

  public BlockRestoreTask(RestoreLogger2 context, RestoreManager2 selector, int index, RestoreEventSink observer, TempFileStore callbackTarget, ParticipantNode block,
    BlockChunk firstChunk, BlockChunkIterator chunks, CloudBasic tempStore)
  {
    this.context = context;
    this.selector = selector;
    this.index = index;
    this.observer = observer;
    this.callbackTarget = callbackTarget;
    this.block = block;
    this.firstChunk = firstChunk;
    this.tempStore = tempStore;

    this.blockId = firstChunk.getBlockId();
    this.tmpPath = firstChunk.getBakPath();

    // Both iterators filter on this task's blockId over the same chunk stream, one on chunks and
    // one on its parent. SourceChunkIterator's constructor skips ahead to the first chunk of this
    // block.
    this.sourceChunks = new BlockIdChunkIterator(this, chunks);
    this.blockChunks = new SourceChunkIterator(this, chunks.getParent());
  }

  protected String getTaskName()
  {
    return "BlockRestoreTask";
  }

  protected boolean isDebugLogging()
  {
    return RestoreManagerConstants.DEBUG || RestoreManagerConstants.DOWNLOAD_DEBUG;
  }

  protected void logEvent(String action, String message, boolean verbose)
  {
    context.logDebug(LogFormatter.formatLogMessage(getTaskName(), this, action, message, verbose));
  }

  public void cancel()
  {
    this.cancelled = true;
  }

  protected boolean isCancelled()
  {
    return this.cancelled;
  }

  /**
   * Equality is by block id only, so isSameTask treats two tasks for the same block as the same
   * task.
   */
  public boolean equals(Object o)
  {
    if(!(o instanceof BlockRestoreTask))
      return false;

    return getBlockId() == ((BlockRestoreTask)o).getBlockId();
  }

  public boolean isSameTask(QueueTask priority)
  {
    if(!(priority instanceof BlockRestoreTask))
      return false;

    return equals(priority);
  }

  public boolean canRun()
  {
    return true;
  }

  public String getPath()
  {
    return "";
  }

  public long getBlockId()
  {
    return this.blockId;
  }

  /**
   * Cancellation ends the task silently. A block that the selector reports as completed is logged
   * as an error and is not restored, and other failures are logged.
   */
  public void run()
  {
    try
    {
      if(isCancelled())
        throw new InterruptedException();

      if(selector.isCompleted(getBlockId()))
      {
        throw new Exception("Block corrupted");
      }
      restoreChunks();
    }
    catch(Throwable t)
    {
      if(!(t instanceof InterruptedException))
        context.logException(t);
    }
  }

  /**
   * Returns true when the block is already claimed and the caller should skip it. The check is
   * repeated under LOCK so that only one task per block id reaches restoreBlock, and in that case
   * false is returned.
   */
  protected boolean claimBlock(long lBlockID, long lJobID, boolean isShare, boolean supportDedupe) throws BackupException4
  {
    if(tempStore.isClaimed("tmpStore", lBlockID))
      return true;
    synchronized(LOCK)
    {
      if(!tempStore.isClaimed("tmpStore", lBlockID))
        restoreBlock(lBlockID, lJobID, isShare, supportDedupe);
      else
        return true;
    }

    return false;
  }

  /**
   * The claim is released even if the observer throws.
   */
  protected void restoreBlock(long lBlockID, long lJobID, boolean isShare, boolean supportDedupe) throws BackupException4
  {
    try
    {
      if(observer != null)
        observer.logEvent(index, lBlockID, lJobID, isShare, supportDedupe, this);
    }
    finally
    {
      tempStore.releaseClaim("tmpStore", lBlockID);
    }
  }

  protected void reportBlockDone(long lBlockID)
  {
    if(observer != null)
      observer.logStatus(index, lBlockID, this);
  }

  /**
   * The steps run in this order: open the provider, claim, read, report done, end the restore. A
   * null provider skips the block without claiming it. reportBlockDone runs even when the read
   * fails, and endFileRestore runs whenever a provider was opened. The variable action holds the
   * reason logged at the end.
   */
  protected void restoreChunks() throws IOException, InterruptedException
  {
    SourceProvider provider = null;
    ChunkDataExtractor chunkDataExtractorSource = null;
    String action = "(End restore) ";

    // task attempts to open the source. this may be null.
    try
    {
      if(isDebugLogging())
      {
        logEvent("process", "(Start restore) " + describeState(), false);
      }
      provider = selector.beginFileRestore(tempStore, firstChunk, block, null, callbackTarget);
      if(provider == null)
      {
        action = "(Skip restore - source is using by others) ";
        return;
      }
      try
      {
        // create the chunk data source
        chunkDataExtractorSource = provider.createSource();

        //check whether the block has been claimed
        if(claimBlock(this.blockId, this.block.getJobId(), this.block.getShare(), this.block.isSupportDedupe()))
        {
          action = "(Skip restore - block is already started restoring) ";
          return;
        }
        try
        {
          if(isCancelled())
            throw new InterruptedException();

          restoreChunkData(chunkDataExtractorSource);
        }
        finally
        {
          reportBlockDone(this.blockId);
        }
      }
      finally
      {
        selector.endFileRestore(provider);
      }
    }
    finally
    {
      if(isDebugLogging())
      {
        logEvent("process", action + describeState(), false);
      }
    }
  }

  /**
   * SneakyThrows lets IOException and InterruptedException escape without being declared.
   */
  @SneakyThrows
  protected void restoreChunkData(ChunkDataExtractor chunkDataExtractorSource)
  {
    final ZeroFillPolicy options = selector.getOptions();

    final boolean isZeroSource = chunkDataExtractorSource instanceof ZeroSource;
    final boolean isBakSource = chunkDataExtractorSource instanceof BakFileSource;
    DataBuffer chunkData = new DataBuffer();

    // find all the chunks that we need to restore from this source
    Map chunkBlocks = null;
    // Only a BAK source gets a segment list. Insertion order is kept, and only the first chunk
    // seen at each offset is stored.
    if(!isZeroSource && isBakSource)
    {
      // we need to provide a list of chunkBlocks in a map keyed by the
      // offset
      chunkBlocks = new LinkedHashMap();
    }

    // loop through all the chunks associated with this source. note that
    // multiple chunks may refer to the same chunk ID
    Long chunkID = null;
    // Counts runs of consecutive chunks that share a chunk id. The ids 5,5,9 give {5:2, 9:1}. The
    // ids 5,9,5 end as {5:1, 9:1}, because the later run overwrites the earlier one.
    long writeCount = 0;
    while(blockChunks.hasNext())
    {
      BlockChunk fileChunk = (BlockChunk)blockChunks.takeNext();

      // make sure we should be restoring from this BAK
      if(selector.isBlacklisted(fileChunk.getFileId()))
      {
        if(isDebugLogging())
          logEvent("processSource", describeState() + "', (SkipRestoreChunk) FID='" + fileChunk.getFileId() + "', CID='" + fileChunk.getChunkId() + "'", false);
        continue;
      }

      RestoreFileInfo fileInfo = new RestoreFileInfo(
            fileChunk.getDigest(), BackupFile2.formatBackupJob(fileChunk.getBackupJob()),
              fileChunk.getSize(), fileChunk.getLastModified(), 
                fileChunk.getFileType(), fileChunk.getBackupJob(), fileChunk.getFileId());

      if(!selector.isAvailable(fileInfo))
      {
        if(isDebugLogging())
          logEvent("processSource", describeState() + "', (FileNotSelected) FID='" + fileChunk.getFileId() + "', CID='" + fileChunk.getChunkId() + "'", false);

        // black listed it
        selector.blacklist(fileChunk.getFileId());
        continue;
      }

      // skip chunks that have already been fulfilled
      if(!selector.hasChunk(tempStore, fileChunk.getIndexKey(), fileChunk.getFileId(), fileChunk.isSharedBlock()))
      {
        if(isDebugLogging())
          logEvent("processSource", describeState() + "', (ProcessNotRestore) FID='" + fileChunk.getFileId() + "', CID='" + fileChunk.getChunkId() + "'", false);
        continue;
      }

      // add the chunkBlock to the list if necessary
      if(chunkBlocks != null && !chunkBlocks.containsKey(fileChunk.getOffset()))
        chunkBlocks.put(fileChunk.getOffset(), fileChunk.toChunkRecord());

      if(chunkID == null || (chunkID.longValue() != fileChunk.getChunkId()))
      {
        if(chunkID != null)
          pendingCounts.put(chunkID, writeCount);
        writeCount = 0;
        chunkID = fileChunk.getChunkId();
      }
      writeCount++;
    }
    // write last item
    if(chunkID != null)
      pendingCounts.put(chunkID, writeCount);

    if(chunkBlocks != null)
      ((BakFileSource)chunkDataExtractorSource).setSegments(chunkBlocks.values());

    if(isDebugLogging())
      logEvent("processSource", describeState() + "', Chunk2Restore='" + pendingCounts.size() + "'", false);

    // now we iterate over all of the chunks that may need to be filled
    // from this source
    while(sourceChunks.hasNext())
    {
      BlockChunk fileChunk = (BlockChunk)sourceChunks.takeNext();

      // make sure we should be restoring from this BAK
      if(selector.isBlacklisted(fileChunk.getFileId()))
        continue;

      // put the chunk back. when we restore, we'll figure out which
      // chunks it fulfills
      sourceChunks.putBack(fileChunk);

      // The iterator is built after putBack, so its first element is fileChunk itself. The first
      // chunk that does not match ends the group and is pushed back for the next pass.
      FilteredChunkIterator chunks = new ChunkMatchIterator(this, sourceChunks, isZeroSource, fileChunk);

      // abort if the thread was canceled
      if(isCancelled())
        throw new InterruptedException();

      // restore from the appropriate source to the appropriate file
      ChunkBlock fileChunkBlock = fileChunk.getChunkBlock();
      try
      {
        if(chunkDataExtractorSource instanceof BakFileSource)
        {
          // A pending skip exception from the BAK source marks this chunk corrupted through the
          // catch below, and nothing is read.
          Exception skipExc = ((BakFileSource)chunkDataExtractorSource).getSkipBuffer();
          if(skipExc != null)
            // trigger catch code for further processing
            throw skipExc;
        }

        chunkData.reset(fileChunkBlock.getOffset(), fileChunkBlock.getLength());

        if(fileChunkBlock.needsRead())
        {
          readChunk(chunkDataExtractorSource, options, fileChunkBlock, chunkData);
        }
        if(!chunkData.isCorrupted())
        {
          // The checksum is checked only when selector.isReady() is true. The length check runs
          // either way.
          if(selector.isReady() && !chunkDataExtractorSource.matchesChunk(chunkData, fileChunk))
          {
            throw new IOException("Checksum not match. Chunk id '" + fileChunk.getChunkId() + "' on '" + chunkDataExtractorSource.getPath() + "'. Offset=" + fileChunk.getOffset()
              + " Length=" + fileChunk.getLength()
              + "' expected=" + fileChunk.getChecksum().toString() + " actual="
              + DeltaUtil.computeChecksum(chunkData.getBuffer(), chunkData.getOffset(), chunkData.getLength(), fileChunk.getChecksum()).toString());
          }
          // make sure the whole chunk was read
          if(fileChunk.getLength() != chunkData.getLength())
          {
            throw new IOException("Chunk size incorrect. Chunk id '" + fileChunk.getChunkId() + "' on '" + chunkDataExtractorSource.getPath() + "'. Expected size: "
              + fileChunk.getLength() + ", actual read size = " + chunkData.getLength());
          }
        }
      }
      catch(Throwable t)
      {
        // store the corruption cause
        chunkData.setCorrupted(new RestoreIOException("Read chunk data failed '" + fileChunkBlock.getName() + "'", t));
      }

      // if reading failed, write out zeros to all the files that are
      // associated with the chunkBlock
      if(chunkData.isCorrupted() && options.isZeroFill())
      {
        logEvent("processSource", "Write zero data to corrupted chunk chunkBlock='" + fileChunkBlock + " reason='"
          + DebugLog.formatThrowable(chunkData.getCorruptionCause(), true), true);

        chunkData.reset(fileChunkBlock.getOffset(), fileChunkBlock.getLength());
        chunkData.markDirty();
      }

      // now use our chunk data to restore all the listed chunks to the
      // appropriate location
      restoreChunkGroup(chunks, chunkData);
    }
  }

  protected OutputFileWriter createTarget(ParticipantNode block)
  {
    return this.selector.openTask(tempStore, block);
  }

  /**
   * A null target is skipped without being counted. A target that already has an error is counted
   * but not written. Write errors are stored on the target, and the observer hears once per chunk
   * id because the pendingCounts entry is removed.
   */
  @SneakyThrows
  protected void restoreChunkGroup(FilteredChunkIterator chunks, DataBuffer chunkData)
  {
    // each target is locked while the data is written and released
    // afterwards. the first chunk is tracked because it is used as a key
    // for reporting the result to the observer.
    BlockChunk firstChunk = null;
    long writeCount = 0;
    while(chunks.hasNext())
    {
      BlockChunk fileChunk = (BlockChunk)chunks.takeNext();
      if(isCancelled())
        throw new InterruptedException();

      if(selector.isBlacklisted(fileChunk.getFileId()))
        continue;
      if(firstChunk == null)
        firstChunk = fileChunk;

      // find the block that represents the chunk
      ParticipantNode stmt = selector.lookupChunk(tempStore, fileChunk.getIndexKey(), fileChunk.getFileId(), fileChunk.isSharedBlock());

      // now create (and lock) the next target for this block
      OutputFileWriter task = createTarget(stmt);

      if(task == null)
        continue;
      writeCount++;
      if(task.hasError())
        continue;

      // The order is lock, write, release, unlock. A continue or a throw inside still runs both
      // finally blocks.
      task.lock();
      try
      {
        try
        {
          // abort fulfillment if we're in a corrupted state (for
          // example, if we failed to extract from the source)
          if(chunkData.isCorrupted())
          {
            RestoreIOException corruptionCause = chunkData.getCorruptionCause();
            // The corruption cause is rethrown so that the catch below records it as this target's
            // error.
            throw (corruptionCause instanceof Exception) ? (Exception)corruptionCause : new IOException(corruptionCause);
          }

          if(!task.start())
            // we could not initialize the target
            continue;

          if(isCancelled())
            throw new InterruptedException();

          // restore chunk data to the target
          writeChunk(task, fileChunk, chunkData);
        }
        catch(Throwable e)
        {
          task.setError(e);
        }
        finally
        {
          // release the target
          releaseTarget(task);
        }
      }
      finally
      {
        task.unlock();
      }
    }

    // The observer gets the count from the first pass and the number of targets reached. With no
    // entry, for a chunk id that was never counted or was already reported, nothing is sent.
    if(firstChunk != null)
    {
      Long pendingCount = (Long)pendingCounts.remove(firstChunk.getChunkId());
      if(pendingCount != null && observer != null)
      {
        if(chunkData.isCorrupted())
          observer.logError(index, tempStore, firstChunk, pendingCount.longValue(), writeCount, chunkData.getCorruptionCause(), this);
        else
          observer.logData(index, tempStore, firstChunk, pendingCount.longValue(), writeCount, chunkData.getBuffer(), chunkData.getOffset(), chunkData.getLength(), this);
      }
    }
  }

  /**
   * Write failures are logged and recorded on the writer, and they are never rethrown.
   */
  public void writeChunk(OutputFileWriter writer, FileChunk sourceChunk, DataBuffer chunkData)
  {
    int originalLength = sourceChunk.getLength();
    if(isDebugLogging())
    {
      logEvent("process", "fileChunkCode='" + sourceChunk.hashCode() + "', bakPath='" + sourceChunk.getBakPath() + "', path='" + writer.getName() + "', fox='"
        + sourceChunk.getFileOffset() + "', len='" + chunkData.getLength() + "', fid='" + sourceChunk.getFileId() + "', cid='" + sourceChunk.getChunkId() + "', fsz='" + originalLength
        + "'", true);
    }

    try
    {
      writer.restoreChunk(sourceChunk.getFileOffset(), chunkData);
    }
    catch(Throwable t)
    {
      context.logException(new Exception(ObxResources.resources.getMessage("RESTORE_MGR_ERROR", writer.getName(), t.getMessage())));
      context.logDebug("Fail to write '" + writer.getName() + "'. Reason=" + DebugLog.formatThrowable(t, true));
      writer.setError(t);
    }
  }

  /**
   * Never throws. An already allocated buffer is reused, a zero source is zero-filled, and a
   * failure or a size different from the expected length marks the buffer corrupted.
   */
  public void readChunk(ChunkDataExtractor src, ZeroFillPolicy fillPolicy, ChunkBlock chunkBlock, DataBuffer chunkData)
  {
    if(chunkData.isAllocated())
    {
      // nothing to do. somebody has already read this data previously.
      return;
    }

    if(src instanceof ZeroSource)
    {
      // quick shortcut for zero source
      chunkData.setZero();
      return;
    }

    EncryptionKeyHandler sessionInfo = selector.getSessionInfo();
    try
    {
      int size = src.extractChunkData(chunkBlock, sessionInfo, fillPolicy, chunkData);
      if(size != chunkData.getLength())
      {
        throw new Exception("Un-expected reading fault on '" + src.getPath() + "'. Reason = 'ReadSize: " + size + "', ExpectedSize: " + chunkData.getLength() + "'");
      }
    }
    catch(Throwable e)
    {
      if(isDebugLogging())
        e.printStackTrace();
      chunkData.setCorrupted(new RestoreIOException("Read chunk data failed on '" + src.getPath() + "'", e));
    }
  }

  protected void releaseTarget(OutputFileWriter task)
  {
    this.selector.releaseTask(task);
  }

  protected String describeState()
  {
    return AbstractRestoreTask.formatKey(this.block.getIndexKey(), blockId, this.tmpPath);
  }

  @Override
  public String toString()
  {
    return "[" + getTaskName() + "][" + hashCode() + "][tid=" + Thread.currentThread().threadId() + "] Path=" + this.getPath() + " lBlockID=" + blockId
      + (tmpPath != null ? " sBAKFilePath=" + tmpPath : "");
  }
}
