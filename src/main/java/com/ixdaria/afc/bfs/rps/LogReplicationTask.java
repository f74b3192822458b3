/*
 * Ships finished log files to the receiver one sequence at a time in LOGGING mode and deletes each
 * one after it is sent. beforeReplicate clears the stored offsets and switches the session to
 * syncing. replicateSources then forces a log switch if a minute has gone by, picks the first
 * sequence to send, and loops until it reaches the sequence still being written. Progress is kept
 * in two static fields shared by every instance and in the saved context, so the next run resumes
 * where this one stopped. ReplicationSender sets lastSentLogSeq to -1 to make the next run ask the
 * sender instead.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.cbs.FileSystemException;
import com.ixdaria.cbs.LogFileManager;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * Replicates the log files in LOGGING mode.
 */
class LogReplicationTask extends ReplicateFileBase
{

  /**
   * Next sequence to send, shared across instances; -1 means unknown, and resendPendingFiles then
   * asks the SendHandler for it.
   */
  public static short lastSentLogSeq = -1;

  /**
   * Time of the last forced log switch or of the last sent file, measured against 60 seconds by
   * forceLogSwitchIfDue.
   */
  private static long lastForcedSwitchTime = System.currentTimeMillis();

  private boolean cancelled = false;

  public LogReplicationTask(SenderConfig settings, RpsEventModel logger, File context, FlowEvent flowEvent,
      ConsoleEventListener consoleListener)
  {
    super(settings, logger, context, flowEvent, consoleListener, SendHandler.Mode.LOGGING);
  }

  @Override
  protected void beforeReplicate() throws RpsException
  {
    if (debug)
    {
      getLogger().fireDebugEvent(" Started replicating log files");
    }

    try
    {
      getContext().clearOffsets();
      getSession().setSyncing(true);
    }
    catch (FileSystemException e)
    {
      if (cancelled)
      {
        return;
      }

      if (debug)
      {
        e.printStackTrace();
      }
      throw new RpsException(e.getMessage(), e);
    }
  }

  @Override
  protected void replicateSources() throws RpsException, IOException, FileSystemException
  {
    if (debug)
    {
      getLogger().info("[ReplicateLog.doAction] Start");
    }
    try
    {
      forceLogSwitchIfDue();

      short logSeq2Send = resendPendingFiles();

      LogFileManager logFile = getSession().getLogFile();
      short lastLogSeq = logFile.getSequence();

      if (debug)
      {
        String msg = " CurrentLogSeq=0x" + Integer.toHexString(lastLogSeq) + " LogSeq2Send=0x"
            + Integer.toHexString(logSeq2Send);

        getLogger().info(msg);
      }

      do
      {

        // An exhausted log means entries were overwritten before they were sent, so the run cannot
        // continue. ReplicationSender handles this RpsException by resetting every phase back to
        // the refresh.
        if (logFile.isExhausted())
        {
          throw new RpsException("Log file has been overwritten in LOGGING mode. "
              + "Restart replication process.");
        }

        // equal to the last log seq
        // no more log file need to send
        if (cancelled || logSeq2Send == lastLogSeq)
        {
          return;
        }

        File file = logFile.logFileOf(logSeq2Send);

        // A missing file also clears lastSentLogSeq, so the next run asks the sender for its
        // sequence instead of retrying this one.
        if (!file.exists())
        {
          lastSentLogSeq = -1;
          throw new RpsException("Log file for SEQ=0x" + Integer.toHexString(logSeq2Send)
              + " not found. Restart replication process.");
        }
        logFile.setLastSequence(logSeq2Send);

        if (debug)
        {
          getLogger().fireDebugEvent(" replicating log files, " + file.getPath());
        }

        SendHandler sender = getSendHandler();

        if (debug)
        {
          getLogger().fireDebugEvent("Sending log file " + file.getPath());
        }
        sender.sendFile(file.getPath(), logSeq2Send);

        if (debug)
        {
          getLogger().fireDebugEvent("Sent log file " + file.getPath());
        }

        if (!isAborted() && !cancelled)
        {
          file.delete();
        }
        // Example: sending 0x0003 while the current log is 0x0005 sends 0x0003, saves 0x0004 in
        // the context and in lastSentLogSeq, sends 0x0004, then returns on reaching 0x0005, the
        // log still being written.
        logSeq2Send = LogFileManager.nextSequence(logSeq2Send);
        getContext().setType(logSeq2Send);
        lastSentLogSeq = logSeq2Send;
        // Each sent file restarts the forced-switch timer, so a switch is forced only after a full
        // minute without sends.
        lastForcedSwitchTime = System.currentTimeMillis();
        getContext().setLastSyncTime(lastForcedSwitchTime);
        getContext().save();
      }
      while (true);
    }
    finally
    {
      if (debug)
      {
        getLogger().info("[ReplicateLog.doAction] End");
      }
    }
  }

  @Override
  protected void afterReplicate()
  {
    if (debug)
    {
      getLogger().fireDebugEvent(" Finished replicating log files");
    }
  }

  /**
   * Picks the first sequence to send: the in-memory lastSentLogSeq when it is known, otherwise the
   * sender's next log sequence.
   */
  private short resendPendingFiles() throws IOException
  {
    short logSeq = -1;
    if (lastSentLogSeq != -1)
    {
      logSeq = lastSentLogSeq;
    }
    else
    {
      SendHandler sender = getSendHandler();
      logSeq = sender.getNextLogSeq();
    }

    return logSeq;
  }

  private void forceLogSwitchIfDue() throws FileSystemException, EOFException
  {
    // After more than 60 seconds since the last switch or send, a session rollback forces a log
    // switch and the timer restarts.
    if (System.currentTimeMillis() - lastForcedSwitchTime > 60 * 1000)
    {
      getSession().rollback();
      lastForcedSwitchTime = System.currentTimeMillis();

      if (debug)
      {
        short lastLogSeq = getSession().getLogFile().getSequence();

        getLogger().fireDebugEvent(" Log switch forced. CurrentLogSeq=0x" + Integer.toHexString(lastLogSeq));
      }
    }
  }

  @Override
  protected boolean isUnchanged(String file, long modTime, long size, long checksum)
  {
    return false;
  }
}
