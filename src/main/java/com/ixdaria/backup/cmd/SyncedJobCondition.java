/*
 * Treats a block job as done once it reaches the ready state; keepWaiting just returns the
 * constructor flag.
 */
package com.ixdaria.backup.cmd;

public class SyncedJobCondition implements BlockJobCondition {
    private final boolean keepWaiting;
    public SyncedJobCondition(boolean keepWaitingIfAbsent) {
        keepWaiting = keepWaitingIfAbsent;
    }

    @Override
    public boolean isDone(QmpBlockJob job) {
        return job.isReadyState();
    }

    @Override
    public boolean keepWaiting() {
        return keepWaiting;
    }
}
