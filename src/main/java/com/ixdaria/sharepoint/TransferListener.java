package com.ixdaria.sharepoint;

/**
 * A transfer callback that cannot throw checked exceptions. getResult returns whatever the
 * listener has collected.
 */
public interface TransferListener
{
    /**
     * Triggered that the next transfer call back is called.
     */
    public void onTransfer(String sourcePath, String destinationPath, FileType2 fileType, long size, long count, int retrying, boolean overwrite, boolean willOverwriteParent);

    public Object getResult();
}
