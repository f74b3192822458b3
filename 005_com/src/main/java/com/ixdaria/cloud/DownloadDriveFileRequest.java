/*
 * Keeps a file id and, when performed, returns the InputStream that the client's
 * executeMediaAndDownloadTo gives for that id.
 */
package com.ixdaria.cloud;

import java.io.InputStream;

class DownloadDriveFileRequest extends DriveTask
{
    final DriveClient client;
    final String fileId;

    DownloadDriveFileRequest(DriveClient client, String sFileId)
    {
        super();

        this.client = client;
        this.fileId = sFileId;
    }

    @Override
    public InputStream perform()
    {
        return client.executeMediaAndDownloadTo(fileId);
    }
}
