/*
 * Sends the session's logged entries in LOGGING mode. The constructor sets this up before the
 * inherited replicate run starts, leaving out pending files and ignoring deleted ones. The before
 * and after hooks only emit debug events. Every file is reported as changed, so none is passed
 * over as unchanged.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;

import java.io.File;

/**
 * Replicates the journal and free node files.
 */
class JournalReplicationTask extends ReplicateFileBase
{

  public JournalReplicationTask(SenderConfig settings, RpsEventModel logger, File context, FlowEvent flowEvent,
      ConsoleEventListener consoleListener)
  {
    super(settings, logger, context, flowEvent, consoleListener, SendHandler.Mode.LOGGING);
    setSourceList(getSession().getEntries());
    setExcludedPaths(getSession().getPendingFiles()); // pending files
    setIgnoredPaths(getSession().getDeletedFiles());
  }

  @Override
  protected void beforeReplicate()
  {
    if (debug)
    {
      getLogger().fireDebugEvent(" Started replicating journal and free node files");
    }
  }

  @Override
  protected void afterReplicate()
  {
    if (debug)
    {
      getLogger().fireDebugEvent(" Finished replicating journal and free node files");
    }
  }

  @Override
  protected boolean isUnchanged(String file, long modTime, long size, long checksum)
  {
    return false;
  }
}
