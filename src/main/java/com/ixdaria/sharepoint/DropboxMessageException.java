/*
 * Dropbox exception that only passes a caller-supplied message to its parent.
 */
package com.ixdaria.sharepoint;

public class DropboxMessageException extends DropboxException
{
    public DropboxMessageException(String message)
    {
        super(message);
    }
}
