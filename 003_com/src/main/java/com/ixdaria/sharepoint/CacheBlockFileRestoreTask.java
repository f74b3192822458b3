/*
 * Restores one cached block, named by a string id and an offset, from the temporary store. It is
 * never skipped, and it hands each block to a ChunkBlockRestoreTask together with its callback.
 * That task reports the block to the observer rather than writing target files.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class CacheBlockFileRestoreTask extends AbstractRestoreTask
{
  private final TempFileStore callback;
  /**
   * This string id is used as the iterator key and is also what getPath returns.
   */
  private final String blockId;
  private final long blockOffset;
  private final boolean share;
  private final FileFilter2 store;

  public CacheBlockFileRestoreTask(RestoreLogger2 context, RestoreManager2 selector, int jobId, RestoreEventSink observer, TempFileStore callback, CloudBasic tempStore, String version,
    boolean sharedRead, String blockId, long blockOffset, boolean share, FileFilter2 store)
  {
    super(context, selector, jobId, observer, tempStore, version, sharedRead);
    this.callback = callback;
    this.blockId = blockId;
    this.blockOffset = blockOffset;
    this.share = share;
    this.store = store;
  }

  protected String getTaskName()
  {
    return "CacheBlockFileRestoreTask";
  }

  public String getPath()
  {
    return this.blockId;
  }

  protected String describe()
  {
    return "BlockID='" + this.blockId + "'";
  }

  protected BlockChunkIterator createChunkIterator() throws BackupException4
  {
    if(isDebugLogging())
    {
      logEvent("getBlockChunkIterator", describe() + ", share='" + this.share + "'", false);
    }
    // Uses the overload keyed by block id and offset, with the negation of sharedRead and the
    // given store.
    return tempStore.getBlockChunkIterator(this.blockId, this.blockOffset, this.share, hash, !sharedRead, this.store);
  }

  protected BlockRestoreTask createBlockTask(ParticipantNode block, BlockChunk firstChunk, BlockChunkIterator chunks)
  {
    // The callback is passed on here, unlike BlockFileRestoreTask, which passes null.
    return new ChunkBlockRestoreTask(context, selector, jobId, observer, callback, block, firstChunk, chunks, tempStore);
  }

  /**
   * Cached blocks have no file-level blacklist check.
   */
  protected boolean isSkipped()
  {
    return false;
  }
}
