package com.ixdaria.obx.core.backup.file;

/**
 * Signals that the downloaded index failed its checks; declared by the backup command's
 * index steps (BackupFileCmd.downloadRemoteFileList / updateRemoteServer).
 */
public class IndexValidationException extends BackupException {

    public IndexValidationException(String msg) {
        super(msg);
    }

} // end class IndexValidationException
