/*
 * Accepts an entity flagged /boot, /boot/efi or /efi; unlike BootPartitionFilter it never reads
 * the partition table.
 */
package com.ixdaria.sharepoint;

public class BootPathFilter extends PartitionFilter {

    protected BootPathFilter() {

    }

    @Override
    protected boolean matches(LvmEntity lvmEntity) {
        return lvmEntity.hasFlag("/boot") || lvmEntity.hasFlag("/boot/efi") || lvmEntity.hasFlag("/efi");
    }
}
