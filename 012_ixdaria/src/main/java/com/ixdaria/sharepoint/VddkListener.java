/*
 * Bridges VDDK logging and cancellation to a backup session: log messages go to the session log,
 * cancellation is read from the session, and a level threshold decides which messages are enabled.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkLogger;

/**
 * VddkDiskSource listener.
 */
class VddkListener implements VddkLogger
{
    final VddkDiskSource owner;
    private BackupSession session;
    /**
     * Starts false; hasFailed reports its current value.
     */
    private boolean failed;
    private int logLevel;

    /**
     * Construct a listener.
     */
    public VddkListener(VddkDiskSource owner, BackupSession session, int logLevel)
    {
        this.owner = owner;
        this.failed = false;
        this.session = session;
        this.logLevel = logLevel;
    }

    @Override
    public void log(String msg)
    {
        session.log(msg);
    }
    
    public boolean isCancelled()
    {
        return this.session.isCancelled();
    }

    /**
     * A level is enabled when it is at or below the threshold; with the 2 that VddkDiskSource
     * passes, levels up to 2 pass and 3 does not.
     */
    @Override
    public boolean isLogEnabled(int level) { return this.logLevel >= level; }

    /**
     * Determine failed status.
     */
    public boolean hasFailed() { return this.failed; }
}

// end of VddkListener.java
