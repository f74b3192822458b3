/*
 * Turns every handled end of a backup run, normal completion included, into a stop for one upload
 * task.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupEvent;
import com.ixdaria.sharepoint.BackupEventAdapter;

// marks the HotUploadTask as cancelled on any of the handled events
class UploadListener extends BackupEventAdapter {
    final HotUploadTask task;

    UploadListener(HotUploadTask ut) {
        task = ut;
    }

    /**
     * Synchronized on the listener, so concurrent events set the flag and cancel the tracker one
     * at a time; the tracker may not exist yet, so it is cancelled only when present.
     */
    private synchronized void markChanged() {
        task.cancelled = true;
        if(task.tracker != null)
        {
        	task.tracker.cancel();
        }
    }

    @Override
    public void onBackupStopped(BackupEvent e) {
        markChanged();
    }

    @Override
    public void onBackupCancelled(BackupEvent e) {
        markChanged();
    }

    @Override
    public void onBackupInterrupted(BackupEvent e) {
        markChanged();
    }

    @Override
    public void onBackupFailed(BackupEvent e) {
        markChanged();
    }

    @Override
    public void onBackupAborted(BackupEvent e) {
        markChanged();
    }

    @Override
    public void onBackupTerminated(BackupEvent e) {
        markChanged();
    }

    /**
     * Completion stops the task just as a failure does.
     */
    @Override
    public void onBackupCompleted(BackupEvent e) {
        markChanged();
    }

}
