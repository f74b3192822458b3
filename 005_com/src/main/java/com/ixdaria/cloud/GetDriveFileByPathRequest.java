/*
 * Keeps a drive id and a path and, when performed, returns the File that the client's
 * fetchFileByPath finds for them, passing both values unchanged.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.File;

class GetDriveFileByPathRequest extends DriveTask
{
    final DriveClient client;
    final String driveId;
    final String path;

    GetDriveFileByPathRequest(DriveClient client, String sDrive, String sPath)
    {
        super();

        this.client = client;
        this.driveId = sDrive;
        this.path = sPath;
    }

    @Override
    public File perform()
    {
        return client.fetchFileByPath(driveId, path);
    }
}
