/*
 * Sends the session's logged entries in SYNC mode and starts a new log sequence. beforeReplicate
 * puts the session into sync and records the start time in the context along with type 1 and an
 * empty source, then saves. It also sets the sender's next log sequence to 1, which
 * LogReplicationTask reads through getNextLogSeq when it has no sequence of its own.
 * afterReplicate flushes the session, or only commits if the run was cancelled. Files that already
 * have an offset in the context are skipped.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.cbs.FileSystemException;
import com.ixdaria.cbs.LogFileSystem;

import java.io.File;
import java.io.IOException;

/**
 * Replicates the logged files in SYNC mode.
 */
class SyncModeTask extends ReplicateFileBase
{

  public SyncModeTask(SenderConfig settings, RpsEventModel logger, File context, FlowEvent flowEvent,
      ConsoleEventListener consoleListener)
  {
    super(settings, logger, context, flowEvent, consoleListener, SendHandler.Mode.SYNC);
    setSyncMode(true);

    LogFileSystem session = getSession();
    setSourceList(session.getEntries());
    setExcludedPaths(session.getPendingFiles()); // pending files
    setIgnoredPaths(session.getDeletedFiles());
  }

  @Override
  protected void beforeReplicate() throws RpsException
  {
    if (debug)
    {
      getLogger().fireDebugEvent(" Started refreshing logged files in SYNC mode");
    }

    try
    {
      LogFileSystem session = getSession();
      session.startSync();
      long startLoggingTime = System.currentTimeMillis();
      session.setLogSeq(startLoggingTime);
      if (debug)
      {
        getLogger().info("Start logging time = " + startLoggingTime);
      }
      // A start time of 0 or less falls back to the current time.
      if (startLoggingTime <= 0)
      {
        startLoggingTime = System.currentTimeMillis();
      }
      SenderConfig settings = getContext();
      settings.setTimestamp(startLoggingTime);
      settings.setSource("");
      // The context type is the log sequence that LogReplicationTask saves after each file, so 1
      // here matches the sender's next sequence set below.
      settings.setType(( short ) 1);
      settings.save();
      SendHandler sender = getSendHandler();
      sender.setNextLogSeq(( short ) 1);
      sender.resetRedoThread();
    }
    catch (FileSystemException fse)
    {
      throw new RpsException(fse.getMessage(), fse);
    }
    catch (IOException ioe)
    {
      throw new RpsException(ioe.getMessage(), ioe);
    }
    catch (Exception e)
    {
      throw new RpsException(e.getMessage(), e);
    }
  }

  @Override
  protected void afterReplicate() throws RpsException
  {
    if (debug)
    {
      getLogger().fireDebugEvent(" Finished refreshing logged files in SYNC mode");
    }

    try
    {
      // A completed run flushes everything to the session; a cancelled one only commits.
      if (!isCancelled())
      {
        getSession().flushAll();
      }
      else
      {
        getSession().commit();
      }
    }
    catch (FileSystemException fse)
    {
      throw new RpsException(fse.getMessage(), fse);
    }
    catch (Exception e)
    {
      throw new RpsException(e.getMessage(), e);
    }
  }

  @Override
  protected boolean isUnchanged(String file, long modTime, long size, long checksum)
  {
    return false;
  }

  /**
   * Skips a file whose path already has an offset in the context. On Windows, paths that do not
   * start with two backslashes, and so are not UNC shares, are first made canonical so that
   * different spellings of one file give the same key. If that fails, the failure is logged and
   * the absolute path is used instead.
   */
  @Override
  public boolean isSkipped(File file)
  {
    String absolutePath = "";
    if (SystemInfo.IS_WINDOWS && !file.getAbsolutePath().startsWith("\\\\"))
    {
      try
      {
        absolutePath = file.getCanonicalPath();
      }
      catch (Exception e)
      {
        String msg = "[ReplicateFileSync.sendUploadingFile] Unable to get cannonical path for '"
            + file.getPath() + "'";
        RpsException e1 = new RpsException(msg, e);
        getLogger().info(e1);
        absolutePath = file.getAbsolutePath();
      }
    }
    else
    {
      absolutePath = file.getAbsolutePath();
    }
    if (getContext().getOffset(absolutePath) > -1)
    {
      return true;
    }

    return false;
  }
}
