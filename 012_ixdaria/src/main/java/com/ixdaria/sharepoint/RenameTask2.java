/*
 * Wraps one rename so GDriveServiceImpl.rename can pass it to its retry runner. The renameDirect
 * method sends an update containing only the new name and returns the updated File.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.drive.model.File;

class RenameTask2 extends GDriveRetryHandler
{
    RenameTask2(GDriveServiceImpl backend, String sFileID, String newName)
    {
        this.service = backend;
        this.fileID = sFileID;
        this.newName = newName;
    }

    public File rename()
    {
        return this.service.renameDirect(fileID, newName);
    }

    @Override
    public Object perform()
    { // override required: return value
        return this.rename();
    }

    final String fileID;
    final String newName;
    final GDriveServiceImpl service;
}
