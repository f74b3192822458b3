/*
 * Wraps one metadata lookup for a Drive item so GDriveServiceImpl.getFile can pass it to its retry
 * runner. When fields is null or empty, getFileDirect leaves the request's field selection unset.
 */
package com.ixdaria.sharepoint;

import com.google.api.services.drive.model.File;

class GetFileTask2 extends GDriveRetryHandler
{
    GetFileTask2(GDriveServiceImpl backend, String sFileID, String sFields)
    {
        this.service = backend;
        this.fileID = sFileID;
        this.fields = sFields;
    }

    public File getFile()
    {
        return this.service.getFileDirect(fileID, fields);
    }

    @Override
    public Object perform()
    { // override required: return value
        return this.getFile();
    }

    final String fileID;
    final String fields;
    final GDriveServiceImpl service;
}
