/*
 * Keeps a file id and, when performed, passes it to the client's removeFile, returning that call's
 * Void result.
 */
package com.ixdaria.cloud;

class DeleteDriveFileRequest extends DriveTask
{
    final DriveClient client;
    final String fileId;

    DeleteDriveFileRequest(DriveClient client, String sFileId)
    {
        super();

        this.client = client;
        this.fileId = sFileId;
    }

    @Override
    public Void perform()
    {
        return client.removeFile(fileId);
    }
}
