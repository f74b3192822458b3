/*
 * Pairs a RestoreSource with the disk device chosen for it; the plan can reassign the target
 * later.
 */
package com.ixdaria.backup.cmd;

public class RestoreMapping extends Mapping<RestoreSource, DiskDevice> {
    RestoreMapping(RestoreSource source, DiskDevice target) {
        super(source, target);
    }

    public DiskDevice getTargetDevice() {
        return source.device;
    }
}
