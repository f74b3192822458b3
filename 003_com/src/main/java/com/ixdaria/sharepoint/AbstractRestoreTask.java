/*
 * Runs a restore as a queued, cancellable task. run checks for cancellation, then restoreBlocks
 * asks the subclass whether to skip, opens the subclass's chunk iterator and walks it. On each new
 * block id it looks up the chunk's node, puts the chunk back and runs a subclass-built
 * BlockRestoreTask on this thread, which reads that block's chunks from the same iterator.
 * Cancellation is shared through a volatile flag and the current block task.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CancellableTask;
import com.ixdaria.afc.util.QueueTask;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * <p>Base task that restores the blocks returned by a chunk iterator, one block task at a time.</p>
 */
public abstract class AbstractRestoreTask implements CancellableTask
{
  protected final RestoreLogger2 context;
  protected final RestoreManager2 selector;
  protected final int jobId;
  protected final RestoreEventSink observer;
  protected final CloudBasic tempStore;
  /**
   * Parsed once from the version string; subclasses pass it to getBlockChunkIterator.
   */
  protected final long hash;
  protected final boolean sharedRead;

  protected volatile boolean cancelled = false;
  /**
   * Volatile so that cancel() on another thread sees the block task now running and can forward
   * the cancel to it.
   */
  protected volatile BlockRestoreTask currentBlockTask = null;

  protected AbstractRestoreTask(RestoreLogger2 context, RestoreManager2 selector, int jobId, RestoreEventSink observer, CloudBasic tempStore, String version, boolean sharedRead)
  {
    this.context = context;
    this.selector = selector;
    this.jobId = jobId;
    this.observer = observer;
    this.tempStore = tempStore;
    this.hash = BackupFile2.parseBackupJob(version);
    this.sharedRead = sharedRead;
  }

  protected abstract String getTaskName();

  protected boolean isDebugLogging()
  {
    return RestoreManagerConstants.DEBUG || RestoreManagerConstants.DOWNLOAD_DEBUG;
  }

  protected void logEvent(String action, String message, boolean verbose)
  {
    context.logDebug(LogFormatter.formatLogMessage(getTaskName(), this, action, message, verbose));
  }

  /**
   * The flag stops restoreBlocks before its next chunk, while the forwarded cancel stops the block
   * task already running.
   */
  public void cancel()
  {
    cancelled = true;
    if(currentBlockTask != null)
      currentBlockTask.cancel();
  }

  protected boolean isCancelled()
  {
    return cancelled || context.isTraceEnabled();
  }

  public boolean isSameTask(QueueTask priority)
  {
    return false;
  }

  public boolean canRun()
  {
    return true;
  }

  /**
   * Nothing is rethrown: an InterruptedException ends the task quietly, and any other failure is
   * only logged.
   */
  public void run()
  {
    try
    {
      if(isCancelled())
        throw new InterruptedException();

      runTask();
    }
    catch(Throwable t)
    {
      if(!(t instanceof InterruptedException))
        context.logException(t);
    }
  }

  protected void runTask() throws BackupException4, InterruptedException
  {
    restoreBlocks();
  }

  protected abstract String describe();
  protected abstract BlockChunkIterator createChunkIterator() throws BackupException4;

  protected void restoreBlocks() throws BackupException4, InterruptedException
  {
    if(isSkipped())
      return;

    BlockChunkIterator chunks = createChunkIterator();
    try
    {
      while(chunks.hasNext())
      {
        if(isCancelled())
          throw new InterruptedException();

        BlockChunk chunkDetails = chunks.takeNext();

        // A chunk of a blacklisted file is dropped without being put back.
        if(selector.isBlacklisted(chunkDetails.getFileId()))
        {
          if(isDebugLogging())
          {
            logEvent("restore", formatKey(chunkDetails.getIndexKey(), chunkDetails.getBlockId(), chunkDetails.getBakPath())
              + "', (SkipRestoreChunk) FID='" + chunkDetails.getFileId()
              + "', CID='" + chunkDetails.getChunkId() + "'", false);
          }
          continue;
        }

        long blockId = chunkDetails.getBlockId();
        // A chunk with the same block id as the last block task is passed over, because that block
        // has already been run.
        if(currentBlockTask == null || currentBlockTask.getBlockId() != blockId)
        {
          ParticipantNode chunk = selector.lookupChunk(tempStore, chunkDetails.getIndexKey(), chunkDetails.getFileId(), chunkDetails.isSharedBlock());
          // Putting the chunk back lets the new block task's iterators start at this chunk;
          // without it the block's first chunk would be lost.
          chunks.putBack(chunkDetails);
          currentBlockTask = createBlockTask(chunk, chunkDetails, chunks);
          if(isDebugLogging())
          {
            logEvent("restore", "BlockRestoreTaskCode='" + currentBlockTask.hashCode() + "'", false);
          }
          // Runs synchronously, so blocks are restored one at a time in iterator order.
          currentBlockTask.run();
        }
      }
    }
    finally
    {
      // Runs on cancel and on failure too, so the iterator is always closed once it has been
      // opened.
      if(chunks != null)
        chunks.close();
    }

    if(currentBlockTask != null)
    {
      // Cleared only after a normal finish, so a later cancel() is not forwarded to a finished
      // block task.
      currentBlockTask = null;
    }
  }

  protected abstract BlockRestoreTask createBlockTask(ParticipantNode chunk, BlockChunk chunkDetails, BlockChunkIterator chunks);

  protected abstract boolean isSkipped() throws BackupException4;

  /**
   * A null key becomes empty, while a null bakPath is appended as "null". For example, ("k", 3,
   * "p") gives indexKey='k', lBlockID='3', BakPath='p'.
   */
  public static String formatKey(String key, long blockId, String bakPath)
  {
    StringBuffer sb = new StringBuffer();

    sb.append("indexKey='");
    if(key != null)
    {
      sb.append(key);
    }

    sb.append("', lBlockID='");
    sb.append(blockId);

    sb.append("', BakPath='");
    sb.append(bakPath);

    sb.append("'");

    return sb.toString();
  }

  @Override
  public String toString()
  {
    // The thread id belongs to whichever thread calls toString, not necessarily the thread that
    // runs the task.
    return "[" + getTaskName() + "][" + hashCode() + "][tid=" + Thread.currentThread().threadId() + "] " + describe();
  }
}
