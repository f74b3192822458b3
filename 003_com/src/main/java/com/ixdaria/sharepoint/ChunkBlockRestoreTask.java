/*
 * Changes the claim step so the observer decides whether a block is restored. Its targets are
 * null, so BlockRestoreTask.restoreChunkGroup skips every chunk write.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * <p>Restore task that only reports the block to the observer and writes no target files.</p>
 */
public class ChunkBlockRestoreTask extends SharedBlockRestoreTask
{
  public ChunkBlockRestoreTask(RestoreLogger2 context, RestoreManager2 selector, int index, RestoreEventSink observer, TempFileStore callbackTarget, ParticipantNode block, BlockChunk firstChunk, BlockChunkIterator chunks, CloudBasic tempStore)
  {
    super(context, selector, index, observer, callbackTarget, block, firstChunk, chunks, tempStore);
  }

  protected String getTaskName()
  {
    return "ChunkBlockRestoreTask";
  }

  protected boolean claimBlock(long l, long j, boolean isShare, boolean supportDedupe)
  {
    // A true result means skip the block. This happens when there is no observer or its logging is
    // already enabled for the block.
    boolean restore = (this.observer == null || this.observer.isLogEnabled(index, l, this));

    if(restore)
      return true;
    else
    {
      // The check is repeated under the shared LOCK so that only one task reports a given block to
      // the observer.
      synchronized(LOCK)
      {
        if(this.observer == null || this.observer.isLogEnabled(index, l, this))
          return true;
        else
        {
          restoreBlock(l, j, isShare, supportDedupe);
        }
      }
      return false;
    }
  }

  /**
   * Only reports to the observer. This version releases no claim on the temporary store.
   */
  protected void restoreBlock(long l, long j, boolean isShare, boolean supportDedupe)
  {
    if(this.observer != null)
      this.observer.logEvent(index, l, j, isShare, supportDedupe, this);
  }

  protected OutputFileWriter createTarget(ParticipantNode stmt)
  {
    return null;
  }
}
