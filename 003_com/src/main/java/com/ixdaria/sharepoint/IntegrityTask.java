/*
 * Restore task for integrity checks. The first constructor argument is not used, and every other
 * argument goes unchanged to RestoreTask.
 */
package com.ixdaria.sharepoint;

class IntegrityTask extends RestoreTask {
    IntegrityTask(IntegrityChecker owner, RestoreSet source, String jobId, RestoreLocation info, boolean printRedirectInfo, PromptHandler pkHandler, StatusReporter conHandler, RestoreFixController fixHandler, RestoreVerifyController verifyHandler, RestoreUpdateController updateHandler, EventBroadcaster eventBroadcaster, Interruptible owner2, boolean isDiffRestore, String logPrefix, String type, ProgressTracker tracker, boolean enableLog) {
        super(source, jobId, info, printRedirectInfo, pkHandler, conHandler, fixHandler, verifyHandler, updateHandler, eventBroadcaster, owner2, isDiffRestore, logPrefix, type, tracker, enableLog);
    }

    /**
     * Always false, so this task itself never reports a cancellation.
     */
    @Override
    protected boolean isCancelled() {
        return false;
    }
}
