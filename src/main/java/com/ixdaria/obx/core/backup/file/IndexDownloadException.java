package com.ixdaria.obx.core.backup.file;

/**
 * Signals that the backup set's index could not be downloaded from the destination; declared by the backup command's
 * index steps (BackupFileCmd.downloadRemoteFileList / updateRemoteServer).
 */
public class IndexDownloadException extends BackupException {

    public IndexDownloadException(String msg) {
        super(msg);
    }

} // end class IndexDownloadException
