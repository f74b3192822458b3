/*
 * Treats a block job as done once it reports concluded; keepWaiting just returns the constructor
 * flag.
 */
package com.ixdaria.backup.cmd;

public class ReadyJobCondition implements BlockJobCondition {
    private final boolean keepWaiting;
    public ReadyJobCondition(boolean k) {
        keepWaiting = k;
    }

    @Override
    public boolean isDone(QmpBlockJob job) {
        return job.isConcluded();
    }

    @Override
    public boolean keepWaiting() {
        return keepWaiting;
    }
}
