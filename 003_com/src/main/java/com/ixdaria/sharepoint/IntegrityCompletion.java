/*
 * Transfer tracker that reports each finished file to the checker before the normal completion
 * handling runs.
 */
package com.ixdaria.sharepoint;

class IntegrityCompletion extends TransferTracker {
    final IntegrityDestination destination;
    final ParticipantNode node;

    IntegrityCompletion(IntegrityDestination dest, RestoreTask context, BackupFile2 bFile, String restoreType, long runtimeId, String progErrorMsg, ResultWaiter merger, ParticipantNode localPN) {
        super(context, bFile, restoreType, runtimeId, progErrorMsg, merger);
        this.destination = dest;
        this.node = localPN;
    }

    /**
     * recordFailure counts the file as a success when err is null and stores it as a failure
     * otherwise. The superclass finish runs in both cases.
     */
    @Override
    public void finish(boolean throttle, Throwable err) {
        this.destination.owner.recordFailure(this.node, err);
        super.finish(throttle, err);
    }
}
