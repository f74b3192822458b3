package com.ixdaria.ani.util;

import java.io.IOException;

/**
 * Thrown to the writer of a FastPipedOutputStream when the reading thread has reported an exception.
 */
public class FastPipedOutputStream$ReadException extends IOException
{
    public FastPipedOutputStream$ReadException(String msg)
    {
        super(msg);
    }

    public FastPipedOutputStream$ReadException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
