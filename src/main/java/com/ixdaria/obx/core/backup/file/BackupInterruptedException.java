/*
 * Backup exception with the fixed message "Interrupted" and no cause.
 */
package com.ixdaria.obx.core.backup.file;

public class BackupInterruptedException extends BackupException {

    public BackupInterruptedException() {
        super("Interrupted");
    }

} // end class BackupInterruptedException
