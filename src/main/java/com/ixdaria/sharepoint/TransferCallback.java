package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * A callback invoked for each item during a transfer. Implementations may throw IOException to
 * stop the operation.
 */
public interface TransferCallback
{
    /**
     * Triggered during file transfer operation.
     * 
     * @param sourcePath           source path
     * @param destinationPath      destination path
     * @param size                 file size
     * @param count                file count
     * @param retrying             retry number
     * @param overwrite            will overwrite
     */
    public void onTransfer(String sourcePath, String destinationPath, FileType2 fileType, long size, long count, int retrying, boolean overwrite, boolean willOverwriteParent) throws IOException;
}
