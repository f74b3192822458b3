package com.ixdaria.obx.core.backup.file;

/**
 * Signals that the updated index could not be uploaded to the destination; declared by the backup command's
 * index steps (BackupFileCmd.downloadRemoteFileList / updateRemoteServer).
 */
public class IndexUploadException extends BackupException {

    public IndexUploadException(String msg) {
        super(msg);
    }

} // end class IndexUploadException
