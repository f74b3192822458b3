/*
 * Builds the source list from the configured include paths, each wrapped as an unflagged
 * FlaggedName, together with the configured excludes and skip list. It then runs the inherited
 * replication in REFRESHING mode with header checks disabled and the session log sequence set to
 * -1. The hooks only emit debug events, and no file is treated as unchanged.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.ms.ConsoleEventListener;
import com.ixdaria.afc.net.ms.FlowEvent;
import com.ixdaria.cbs.FlaggedName;

import java.io.File;
import java.util.ArrayList;

/**
 * Refreshes the included files that are not logged yet.
 */
class UnloggedFileRefresher extends ReplicateFileBase
{

  UnloggedFileRefresher(SenderConfig settings, RpsEventModel logger, File context, FlowEvent flowEvent,
      ConsoleEventListener consoleListener)
  {
    super(settings, logger, context, flowEvent, consoleListener, SendHandler.Mode.REFRESHING);
    getSession().setLogSeq(-1);
    setHeaderCheckDisabled(true);

    ArrayList sources = new ArrayList<>();
    for (String include : settings.getIncludes())
    {
      sources.add(new FlaggedName(getSession(), include, false));
    }
    setSourceList(sources);
    setExcludedPaths(settings.getExcludes());
    setIgnoredPaths(settings.getSkipList());
  }

  @Override
  protected void beforeReplicate()
  {
    if (debug)
    {
      getLogger().fireDebugEvent(" Started refreshing unlogged files");
    }
  }

  @Override
  protected void afterReplicate()
  {
    if (debug)
    {
      getLogger().fireDebugEvent(" Finished refreshing unlogged files");
    }
  }

  @Override
  protected boolean isUnchanged(String file, long modTime, long size, long checksum)
  {
    return false;
  }

}
