/*
 * Restore step that holds a disk device and adds no behaviour of its own.
 */
package com.ixdaria.backup.cmd;

public class DiskRestoreStep extends RestoreStep2 {
    private DiskDevice disk;

    public DiskRestoreStep(DiskDevice disk) {
        this.disk = disk;
    }
}
