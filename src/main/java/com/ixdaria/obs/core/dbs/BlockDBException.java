/*
 * Block database failure whose message starts with the BlockDBException tag, optionally followed
 * by a detail and a cause.
 */
package com.ixdaria.obs.core.dbs;

public class BlockDBException extends DbsException
{

    public BlockDBException()
    {
        super("[DbsException.BlockDBException] ");
    }

    public BlockDBException(String msg, Throwable cause)
    {
        super("[DbsException.BlockDBException] " + msg, cause);
    }

}
