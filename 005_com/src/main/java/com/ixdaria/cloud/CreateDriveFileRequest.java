/*
 * Holds a folder and a title and, when performed, passes both unchanged to the client's
 * insertFolder, returning the Drive File that call yields.
 */
package com.ixdaria.cloud;

import com.google.api.services.drive.model.File;

class CreateDriveFileRequest extends DriveTask
{
    final DriveClient client;
    final String folder;
    final String title;

    CreateDriveFileRequest(DriveClient client, String sFolder, String sTitle)
    {
        super();

        this.client = client;
        this.folder = sFolder;
        this.title = sTitle;
    }

    @Override
    public File perform()
    {
        return client.insertFolder(folder, title);
    }
}
