/*
 * Signals errors in the bfs code as an IOException, so it can pass through methods that declare
 * IOException.
 */
package com.ixdaria.afc.bfs;

import java.io.IOException;

/**
 * Exception class for BFS related errors
 */
public class BfsException extends IOException
{

    public BfsException()
    {
        super("Unspecified [BfsException]");
    }

    public BfsException(String message)
    {
        super(message);
    }

    public BfsException(String message, Throwable rootCause)
    {
        super(message);
        // Attaches the cause so that getCause returns rootCause.
        initCause(rootCause);
    }
}
