package com.ixdaria.obx.core.backup.file;

/**
 * Signals a failure while a backup run executes, carrying the failure as its cause (named in
 * 008 GoogleWorkspaceBackupTask.doBackup's throws clause). Written for this build, in no file.
 */
public class BackupExecutionException extends BackupException {

    public BackupExecutionException(String msg) {
        super(msg);
    }

    public BackupExecutionException(String msg, Throwable cause) {
        super(msg, cause);
    }

} // end class BackupExecutionException
