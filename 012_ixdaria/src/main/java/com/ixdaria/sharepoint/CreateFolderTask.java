/*
 * Wraps one folder creation so GDriveServiceImpl.createFolder can pass it to its retry runner. The
 * perform method returns the File from createFolderDirect, which the caller casts back to File.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.drive.model.File;

/**
 * Handler class for creating folder
 */
class CreateFolderTask extends GDriveRetryHandler
{
    CreateFolderTask(GDriveServiceImpl backend, String sParentID, String name)
    {
        this.service = backend;
        this.parentID = sParentID;
        this.name = name;
    }

    public File createFolder()
    {
        return this.service.createFolderDirect(parentID, name);
    }

    /**
     * The result goes back as Object through the runner, so createFolder casts it back to File.
     */
    @Override
    public Object perform()
    { // override required: return value
        return this.createFolder();
    }

    final String parentID;
    final String name;
    final GDriveServiceImpl service;
}
