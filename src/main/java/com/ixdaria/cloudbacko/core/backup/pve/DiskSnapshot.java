/*
 * Copies one snapshot target's names and paths into final fields for the cleanup steps.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.backup.cmd.TaskBase;

public class DiskSnapshot extends TaskBase {
    protected final String vmId;
    protected final String sourcePath;
    protected final String sourceType;
    protected final String snapshotName;
    protected final String targetPath;
    protected final String targetType;
    protected final String diskId;
    protected final String diskLabel;
    /**
     * Starts false; cleanup sets it after a successful block commit, and only committed snapshots
     * have their files deleted.
     */
    protected boolean committed = false;
    
    public DiskSnapshot(final SnapshotDiskTarget target) {
        this.vmId = target.getTmpJobName();
        this.sourcePath = target.getSnapshotDeviceToConsolidate();
        this.sourceType = target.getSourceType();
        this.snapshotName = target.getTmpSnapshotPath();
        this.targetPath = target.getTmpSnapshotNodeName();
        this.targetType = target.getNodeNameToTakeSnapshotFrom();
        this.diskId = target.getSnapshotDevice();
        this.diskLabel = target.getDiskLabel();
    }
}
