/*
 * Reacts to every per-item backup event (scanned, backed up, skipped, failed, warning, complete
 * and cancelled) by asking the owning Hyper-V command's helper to update progress. The event
 * contents are never read.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupEventAdapter;
import com.ixdaria.sharepoint.BackupEvent;

class ProgressListener extends BackupEventAdapter {

    /**
     * The owner is used only for its hyperVHelper, so the helper must exist before any item event
     * arrives.
     */
    final HyperVBackupCmd owner;


    ProgressListener(final HyperVBackupCmd owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemScanned(final BackupEvent e) {
        this.owner.hyperVHelper.updateProgress();
    }

    @Override
    public void onItemBackedUp(final BackupEvent e) {
        this.owner.hyperVHelper.updateProgress();
    }

    @Override
    public void onItemSkipped(final BackupEvent e) {
        this.owner.hyperVHelper.updateProgress();
    }

    @Override
    public void onItemFailed(final BackupEvent e) {
        this.owner.hyperVHelper.updateProgress();
    }

    @Override
    public void onItemWarning(final BackupEvent e) {
        this.owner.hyperVHelper.updateProgress();
    }

    @Override
    public void onItemComplete(final BackupEvent e) {
        this.owner.hyperVHelper.updateProgress();
    }

    @Override
    public void onItemCancelled(final BackupEvent e) {
        this.owner.hyperVHelper.updateProgress();
    }
}
