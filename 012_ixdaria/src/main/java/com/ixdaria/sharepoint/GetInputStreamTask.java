/*
 * Wraps the opening of a download stream for a Drive item so GDriveServiceImpl.getInputStream can
 * pass it to its retry runner. The stream is returned as Object.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class GetInputStreamTask extends GDriveRetryHandler
{
    GetInputStreamTask(GDriveServiceImpl backend, String sFileID)
    {
        this.service = backend;
        this.fileID = sFileID;
    }

    public InputStream getInputStream()
    {
        return this.service.getInputStreamDirect(fileID);
    }

    @Override
    public Object perform()
    { // override required: return value
        return this.getInputStream();
    }

    final String fileID;
    final GDriveServiceImpl service;
}
