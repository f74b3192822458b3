/*
 * HeaderParseException subtype that FileHeader throws when a file's leading ID bytes are not the
 * header ID it expects.
 */
package com.ixdaria.cbs;

public class FileHeaderException extends HeaderParseException
{

    public FileHeaderException()
    {
        super("Unspecified [FileHeader.Expt]");
    }

    public FileHeaderException(String message)
    {
        super(message);
    }
}
