package com.ixdaria.obx.core.backup.file;

/**
 * Signals that the index could not be brought up to date with the backup's changes; declared by the backup command's
 * index steps (BackupFileCmd.downloadRemoteFileList / updateRemoteServer).
 */
public class IndexUpdateException extends BackupException {

    public IndexUpdateException(String msg) {
        super(msg);
    }

} // end class IndexUpdateException
