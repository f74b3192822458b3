package com.ixdaria.sharepoint;

/**
 * Base type for Dropbox-specific backup errors.
 */
public class DropboxException extends BackupException
{
    public DropboxException()
    {
        this("[DropboxException] No exception messages defined");
    }

    public DropboxException(String message)
    {
        super(message);
    }
}
