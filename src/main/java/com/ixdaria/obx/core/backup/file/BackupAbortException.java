package com.ixdaria.obx.core.backup.file;

/**
 * Signals a backup run aborted before it finished (a sibling of BackupCancelledException in the
 * backup tasks' throws clauses, e.g. 008 GoogleWorkspaceBackupTask.doBackup). Written for this
 * build, in no file.
 */
public class BackupAbortException extends BackupException {

    public BackupAbortException(String msg) {
        super(msg);
    }

    public BackupAbortException(String msg, Throwable cause) {
        super(msg, cause);
    }

} // end class BackupAbortException
