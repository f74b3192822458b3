/*
 * Keeps a file id and a fields string and, when performed, returns the File that the client's
 * fetchFile returns for them, passing both unchanged.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.File;

class GetDriveFileRequest extends DriveTask
{
    final DriveClient client;
    final String fileId;
    final String fields;

    GetDriveFileRequest(DriveClient client, String sFileId, String sFields)
    {
        super();

        this.client = client;
        this.fileId = sFileId;
        this.fields = sFields;
    }

    @Override
    public File perform()
    {
        return client.fetchFile(fileId, fields);
    }
}
