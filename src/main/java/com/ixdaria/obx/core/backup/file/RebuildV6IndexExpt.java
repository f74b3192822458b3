/*
 * Subclass of BackupFileExpt whose no-argument constructor passes its own class name as the name.
 */
package com.ixdaria.obx.core.backup.file;

public class RebuildV6IndexExpt extends BackupFileExpt {
    public RebuildV6IndexExpt() {
        this("RebuildV6IndexExpt");
    }

    public RebuildV6IndexExpt(String _name) {
        super(_name);
    }
}
