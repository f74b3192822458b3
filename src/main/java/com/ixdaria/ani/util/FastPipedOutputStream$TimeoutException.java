package com.ixdaria.ani.util;

import java.io.IOException;

/**
 * Thrown when a FastPipedOutputStream has waited longer than its maximum wait count for the other side.
 */
public class FastPipedOutputStream$TimeoutException extends IOException
{
    public FastPipedOutputStream$TimeoutException(String msg)
    {
        super(msg);
    }
}
