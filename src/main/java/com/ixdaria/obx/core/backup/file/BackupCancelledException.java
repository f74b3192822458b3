package com.ixdaria.obx.core.backup.file;

/**
 * Signals a backup stopped by the user's cancel request; the counterpart of
 * BackupInterruptedException in the backup commands' throws clauses.
 */
public class BackupCancelledException extends BackupException {

    public BackupCancelledException(String msg) {
        super(msg);
    }

} // end class BackupCancelledException
