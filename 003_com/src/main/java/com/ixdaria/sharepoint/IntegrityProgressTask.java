/*
 * Restore job list that feeds listing totals into the checker's stats and into the task's progress
 * counters.
 */
package com.ixdaria.sharepoint;

class IntegrityProgressTask extends RestoreJobList {
    final IntegrityChecker owner;

    IntegrityProgressTask(IntegrityChecker owner, RestoreTask checkTask, DatabaseAccess dBAccess, boolean isScan) throws BackupListingException {
        super(checkTask, dBAccess, isScan);
        this.owner = owner;
    }

    /**
     * Also reports done as soon as the check task's isRestoreEnabled returns true, even if the
     * listing itself has not finished.
     */
    @Override
    public boolean isDone() {
        return super.isDone() || this.owner.checkTask.isRestoreEnabled();
    }

    /**
     * total goes to stats.totalCount and to the pending bytes, and remaining goes to the total
     * bytes, both added with ChangeKind.ADD.
     */
    @Override
    protected void onProgress(long total, long remaining) {
        this.owner.stats.totalCount = total;
        this.owner.checkTask.progress.updatePendingBytes(ChangeKind.ADD, total);
        this.owner.checkTask.progress.updateTotalBytes(ChangeKind.ADD, remaining);
    }
}
