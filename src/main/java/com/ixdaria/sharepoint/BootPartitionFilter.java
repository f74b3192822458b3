/*
 * Accepts an entity carrying a /boot, /boot/efi or /efi mount flag, or a PhysicalPartition2 whose
 * disk's partition table marks it as an EFI system partition.
 */
package com.ixdaria.sharepoint;

public class BootPartitionFilter extends PartitionFilter {

    protected BootPartitionFilter() {
    }

    @Override
    protected boolean matches(LvmEntity lvmEntity) {
        boolean boolFlagPath = lvmEntity.hasFlag("/boot") || lvmEntity.hasFlag("/boot/efi") || lvmEntity.hasFlag("/efi");
        if (boolFlagPath) {
            return true;
        }
        if (lvmEntity instanceof PhysicalPartition2) {
            PhysicalPartition2 physicalPartition = (PhysicalPartition2) lvmEntity;
            Disk disk = physicalPartition.getDisk();
            // Disk, table and partition info may each be null, and any null ends the check as no
            // match; the partition is looked up by getName6, not getName.
            DiskInfo2 table = (disk != null) ? disk.getTable() : null;
            PartitionInfo info = (table != null) ? table.getPartition(lvmEntity.getName6()) : null;
            if (info != null && info.isEsp()) {
                return true;
            }
        }
        return false;
    }
}
