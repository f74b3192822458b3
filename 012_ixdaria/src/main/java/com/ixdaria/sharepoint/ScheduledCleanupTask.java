/*
 * Periodic task that keeps the owning FtpStore's connection alive on each run and does nothing
 * once the store is closed.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.PeriodicTask;

class ScheduledCleanupTask extends PeriodicTask {
    final FtpStore owner;

    ScheduledCleanupTask(FtpStore owner, long interval) {
        super(interval);
        this.owner = owner;
    }

    @Override
    public void execute() {
        if (this.owner.closed) return;
        this.owner.keepConnectionAlive();
    }
}
