/*
 * Relays VSS database events to the owning Hyper-V command's report methods, passing the event
 * text. For connected, disconnected and failed events, it also adds that text to the backup task
 * log as an entry with no detail and progress -1. Initialized events are only reported.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.vssdatabase.VSSDatabaseListenerAdapter;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.BackupEvent;

class VssEventListener extends VSSDatabaseListenerAdapter {

    final HyperVBackupCmd owner;


    VssEventListener(final HyperVBackupCmd owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void initialized(final BackupEvent e) {
        // Unlike the other three handlers, this one adds no task log entry.
        this.owner.reportInitialized((Object) e.toString());
    }

    @Override
    public void connected(final BackupEvent e) {
        this.owner.reportConnected((Object) e.toString());
        // add log for connect to database to backup task log
        LogEntry logEntry = new LogEntry();
        logEntry.message = e.toString();
        logEntry.detail = "";
        logEntry.progress = -1;
        this.owner.progressListener.addLogEntry(logEntry);
    }

    @Override
    public void disconnected(final BackupEvent e) {
        this.owner.reportDisconnected((Object) e.toString());
        // add log for disconnect from database to backup task log
        LogEntry logEntry = new LogEntry();
        logEntry.message = e.toString();
        logEntry.detail = "";
        logEntry.progress = -1;
        this.owner.progressListener.addLogEntry(logEntry);

    }

    @Override
    public void failed(final BackupEvent e) {
        this.owner.reportFailed(e.toString());
        // add log for failure to backup task log
        LogEntry logEntry = new LogEntry();
        logEntry.message = e.toString();
        logEntry.detail = "";
        logEntry.progress = -1;
        this.owner.progressListener.addLogEntry(logEntry);
    }

}
