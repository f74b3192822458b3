/*
 * Sends the session's logged entries in UNSYNC mode after taking the session out of syncing and
 * resetting its log file's exhausted mark and last sequence. Files modified within the last minute
 * are skipped.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.cbs.FileSystemException;

import java.io.File;

/**
 * Replicates the logged files in UNSYNC mode.
 */
class UnsyncModeTask extends ReplicateFileBase {

  public UnsyncModeTask(SenderConfig settings, RpsEventModel logger, File context, FlowEvent flowEvent, ConsoleEventListener consoleListener) throws RpsException
  {
    super(settings, logger, context, flowEvent, consoleListener, SendHandler.Mode.UNSYNC);
    getSession().setLogSeq(-1);
    setSourceList(getSession().getEntries());
    setExcludedPaths(getSession().getPendingFiles()); // pending files
    setIgnoredPaths(getSession().getDeletedFiles());
    // Setting started here lets DelayedUnsyncTask, which only interrupts a started task, cut this
    // run short once its delay expires.
    started = true;

    try
    {
      getSession().setSyncing(false);
    }
    catch (FileSystemException fse)
    {
      throw new RpsException(fse.getMessage(), fse);
    }
    getSession().getLogFile().setExhausted(false);
    getSession().getLogFile().setLastSequence(( short ) -1);
  }

  @Override
  protected void beforeReplicate()
  {
    if (DebugConfig.debug)
    {
      getLogger().fireDebugEvent(" Start refreshing logged files in UNSYNC mode");
    }
  }

  @Override
  protected void afterReplicate()
  {
    if (DebugConfig.debug)
    {
      getLogger().fireDebugEvent(" Finished refreshing logged files in UNSYNC mode");
    }
  }

  /**
   * Skips a file modified within the last minute, as it is still being written. Example: an age of
   * 30000 ms is skipped and 60001 ms is sent; a modification time at or after now gives an age of
   * 0 or less and is also sent.
   */
  @Override
  protected boolean isUnchanged(String file, long modTime, long size, long checksum)
  {
    long age = System.currentTimeMillis() - modTime;

    // the file has been changed recently
    if (age <= 60000 && // 1 min
        age > 0)
    {
      getLogger().info("Skipping '" + file + "' because it is being updated.");
      return true;
    }

    return false;
  }
}
