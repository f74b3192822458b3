/*
 * Forwards backup log events to the owning command. Each message is added as a log entry with no
 * detail and progress -1, then sent to the progress listener as an info message.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.BackupLogAdapter;

class MessageListener extends BackupLogAdapter {

    final BackupFileCmd2 owner;


    MessageListener(final BackupFileCmd2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onLog(BackupEvent e) {
        // A null event or an event with a null value is ignored. Any other value is logged through
        // its toString.
        Object msgObj = (e != null) ?
                e.getValue() : null;
        if (msgObj == null) {
            return;
        }

        String msg = msgObj.toString();

        // write the message to the log file as well
        LogEntry logEntry = new LogEntry();
        logEntry.message = msg;
        logEntry.detail = "";
        logEntry.progress = -1;
        this.owner.progressListener.addLogEntry(logEntry);

        this.owner.progressListener.logInfo(msg);
    }
}
