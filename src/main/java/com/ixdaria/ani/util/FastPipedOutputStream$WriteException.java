package com.ixdaria.ani.util;

import java.io.IOException;

/**
 * Thrown to the reader of a FastPipedOutputStream when the writing thread has reported an exception.
 */
public class FastPipedOutputStream$WriteException extends IOException
{
    public FastPipedOutputStream$WriteException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
