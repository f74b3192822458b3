package com.ixdaria.afc.cloud;

/**
 * Written for this build (in no file): the cloud item a request names does not exist; the Dropbox
 * manager throws it for a folder to be listed that is not found, so the listing ends empty instead
 * of failing (the v9 form of the same signal is sharepoint.FolderNotFoundException).
 */
public class NotFoundException extends CloudException
{
    public NotFoundException(String message)
    {
        super(message);
    }
}
