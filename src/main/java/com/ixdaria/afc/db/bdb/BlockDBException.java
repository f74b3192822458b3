/*
 * Block database error that carries a message and, optionally, the exception that caused it.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.backup.cmd.FileTableException;

public class BlockDBException extends FileTableException
{
    public BlockDBException(String message)
    {
        super(message);
    }

    public BlockDBException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
