package com.ixdaria.backup.cmd;

import java.io.IOException;

/**
 * IOException subtype for row parse and write failures.
 */
public class FileTableException
 extends IOException
{
    /**
     * Creates a new instance of <code>FileTableException</code> without detail message.
     */
    public FileTableException()
    {
        this("UnkownFileTableExpt");
    }

    /**
     * Constructs an instance of <code>FileTableException</code> with the specified detail
     * message.
     * @param sMessage String
     */
    public FileTableException(String sMessage)
    {
        super(sMessage);
    }

    /**
     * The cause is set with initCause because the (String) constructor is used here.
     */
    public FileTableException(String sMessage, Throwable cause)
    {
        super(sMessage);
        this.initCause(cause);
    }
} // FileTableException
