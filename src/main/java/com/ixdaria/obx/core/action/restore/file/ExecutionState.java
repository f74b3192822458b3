package com.ixdaria.obx.core.action.restore.file;

// Outcome of the restore pre-run checks (RestoreDestinationCmd.prepareRestore): written for this build, in no file.
// Same (go-ahead, aborted, reason) shape as the flattened 003 BackupFileCmd's ExecutionState(allowed, aborted, abortReason).
public class ExecutionState
{
    /** The job may go on. */
    public final boolean proceed;

    /** The job stopped before running (the backup set is already running). */
    public final boolean aborted;

    /** Name of the option the checks ran for. */
    public final String reason;

    public ExecutionState(boolean proceed, boolean aborted, String reason)
    {
        this.proceed = proceed;
        this.aborted = aborted;
        this.reason = reason;
    }
}
