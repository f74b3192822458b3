package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.cbs.LogFileSystem;

import java.io.File;

/**
 * Main interface of a replication job.
 */
public abstract class ReplicationJob implements DebugConfig
{
  /**
   * One IdleTask shared by every job in the process.
   */
  public static IdleTask sleeper = new IdleTask();

  public abstract SenderConfig getJob();

  public abstract void logMessage(String msg);

  public abstract void reset();

  /**
   * Sets the current job settings.
   * @param config
   */
  public abstract void setJob(SenderConfig config);

  public abstract boolean isJobActive(SenderConfig config);

  public abstract LogFileSystem getLogState();

  /**
   * Creates a new ReplicationSystem2 object.
   *
   * @param stateFile job state file
   * @param db log file system shared with the job
   * @param eventModel event model for logging
   * @param output the target folder
   * @param peer flow event handler
   * @param consolListener console listener
   * @return A new ReplicationSystem2 object
   */
  public static ReplicationJob create(File stateFile, LogFileSystem db, RpsEventModel eventModel,
      File output, FlowEvent peer, ConsoleEventListener consolListener)
  {
    // Always returns a ReplicationSystem2; callers see only the abstract type.
    return new ReplicationSystem2(stateFile, db, eventModel, output, peer, consolListener);
  }

}
