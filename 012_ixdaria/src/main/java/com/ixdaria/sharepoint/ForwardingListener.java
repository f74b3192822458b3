/*
 * Command listener that prefixes each event with its tag as "[tag] event" and forwards it to the
 * owning engine: info goes to logInfo, debug to logDebug or standard output, and trace is dropped.
 */
package com.ixdaria.sharepoint;

class ForwardingListener extends CmdListener {
    final String tag;
    final boolean verbose;
    final BackupEngine owner;

    ForwardingListener(BackupEngine owner, String tag, boolean verbose) {
        this.owner = owner;
        this.tag = tag;
        this.verbose = verbose;
    }

    @Override
    public void onInfo(BackupEvent ev) {
        String msg = this.owner.format("[{0}] {1}", new Object[]{this.tag, ev});
        if (this.owner.logger != null) {
            this.owner.logInfo(msg);
        }

    }

    @Override
    public void onDebug(BackupEvent ev) {
        String msg = this.owner.format("[{0}] {1}", new Object[]{this.tag, ev});
        // Nothing is emitted while the engine's logger is null, not even to standard output; only
        // with a logger does verbose choose logDebug over printing.
        if (this.owner.logger != null) {
            if (this.verbose) {
                this.owner.logDebug(msg);
            } else {
                System.out.println(msg);
            }
        }

    }

    @Override
    public void onTrace(BackupEvent ev) {
    }
}
