/*
 * FileHeaderException subtype that FileHeader.load throws when the main file's first two ID bytes
 * match the extension-file ID.
 */
package com.ixdaria.cbs;

public class HeaderIdException extends FileHeaderException
{
    public HeaderIdException()
    {
        super("Unspecified [FileHeader.Expt]");
    }

    public HeaderIdException(String message)
    {
        super(message);
    }
}
