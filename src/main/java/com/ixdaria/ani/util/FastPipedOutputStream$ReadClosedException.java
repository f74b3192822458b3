package com.ixdaria.ani.util;

/**
 * Thrown to the writer of a FastPipedOutputStream when the reading side has been closed.
 */
public class FastPipedOutputStream$ReadClosedException extends FastPipedOutputStream$ReadException
{
    public FastPipedOutputStream$ReadClosedException(String msg)
    {
        super(msg);
    }
}
