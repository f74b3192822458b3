/*
 * On each periodic run, asks the owning FtpService to keep its connection alive, and skips the
 * call once owner.closed is set.
 */
package com.ixdaria.cbs;

class FtpKeepAliveTask extends com.ixdaria.afc.util.PeriodicAction {
    final FtpService owner;

    FtpKeepAliveTask(FtpService owner, long interval) {
        super(interval);
        this.owner = owner;
    }

    @Override
    public void doAction2() {
        if (owner.closed) {
            return;
        }

        owner.keepConnectionAlive();
    }
}
