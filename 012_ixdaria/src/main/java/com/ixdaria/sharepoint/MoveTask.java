/*
 * Wraps one move so GDriveServiceImpl.move can pass it to its retry runner. The moveDirect method
 * reads the item's current parents, removes them all and adds the new parent in a single update.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.drive.model.File;

class MoveTask extends GDriveRetryHandler
{
    MoveTask(GDriveServiceImpl backend, String sFileID, String sNewParentID)
    {
        this.service = backend;
        this.fileID = sFileID;
        this.newParentID = sNewParentID;
    }

    public File move()
    {
        return this.service.moveDirect(fileID, newParentID);
    }

    @Override
    public Object perform()
    { // override required: return value
        return this.move();
    }

    final String fileID;
    final String newParentID;
    final GDriveServiceImpl service;
}
