/*
 * Wraps one delete of a Drive item by ID so GDriveServiceImpl.delete can pass it to its retry
 * runner. The perform method always returns null.
 */
package com.ixdaria.sharepoint;

class DeleteTask extends GDriveRetryHandler
{
    DeleteTask(GDriveServiceImpl backend, String sFileID)
    {
        this.service = backend;
        this.fileID = sFileID;
    }

    public Void delete()
    {
        return this.service.deleteDirect(fileID);
    }

    @Override
    public Object perform()
    { // override required: return value
        return this.delete();
    }

    final String fileID;
    final GDriveServiceImpl service;
}
