/*
 * Dropbox exception whose only constructor sets the fixed message "Unexpected personal account".
 */
package com.ixdaria.sharepoint;

public class UnexpectedPersonalAccountException extends DropboxException
{

    public UnexpectedPersonalAccountException()
    {
        super("Unexpected personal account");
    }
}
