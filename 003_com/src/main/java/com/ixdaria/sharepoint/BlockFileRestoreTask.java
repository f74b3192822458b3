/*
 * Restores a single backed-up file node by reading its block chunks from the temporary cloud
 * store, given its path, job id and share flag. The file is skipped when its file id is
 * blacklisted, and each block is restored by a plain BlockRestoreTask that has no callback target.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class BlockFileRestoreTask extends AbstractRestoreTask
{
  protected final ParticipantNode block;
  protected final FileFilter2 chunkStore;

  public BlockFileRestoreTask(RestoreLogger2 context, RestoreManager2 selector, int jobId, RestoreEventSink observer, CloudBasic tempStore, String version, boolean sharedRead, ParticipantNode block, FileFilter2 chunkStore)
  {
    super(context, selector, jobId, observer, tempStore, version, sharedRead);
    this.block = block;
    this.chunkStore = chunkStore;
  }

  protected String getTaskName()
  {
    return "BlockFileRestoreTask";
  }

  public String getPath()
  {
    return this.block.getPath();
  }

  protected String describe()
  {
    return "Path='" + this.block.getPath() + "', InJob='" + this.block.getInBackupJob() + "', ByJob='" + this.block.getBackupJob() + "'";
  }

  protected BlockChunkIterator createChunkIterator() throws BackupException4
  {
    if(isDebugLogging())
    {
      logEvent("getBlockChunkIterator", describe() + ", Share='" + this.block.getShare() + "'", false);
    }
    // The negation of sharedRead, the fixed store name and chunkStore are passed to the store
    // along with the file's path, job and share flag.
    return tempStore.getBlockChunkIterator(block.getPath(), block.getJobId(), block.getShare(), hash, !sharedRead, "tmpStore", chunkStore);
  }

  /**
   * The parameter block shadows the field. It is the node looked up for the chunk, not the file
   * node this task was built for.
   */
  protected BlockRestoreTask createBlockTask(ParticipantNode block, BlockChunk firstChunk, BlockChunkIterator chunks)
  {
    return new BlockRestoreTask(context, selector, jobId, observer, null, block, firstChunk, chunks, tempStore);
  }

  protected boolean isSkipped() throws BackupException4
  {
    // When this is true, restoreBlocks returns before any chunk iterator is opened.
    boolean skipped = selector.isBlacklisted(this.block.getFileId());
    if(isDebugLogging())
      logEvent("isSkipRestore", "Skip file restore from chunk(SkipRestoreFile) FID='" + this.block.getFileId() + "'", false);
    return skipped;
  }
}
