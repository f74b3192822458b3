/*
 * Network exception raised by the RPS code; the no-argument form takes its message from
 * RpsDefaults.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.net.NetworkException;

public class RpsException 
    extends NetworkException
{
    // Attributes -------------------------------------------------------------------------------------------------------------------------

    private static final RpsDefaults messages = new RpsDefaults();

    // Constructors ----------------------------------------------------------------------------------------------------------------------

    public RpsException()
    {
        this(messages.getMessage(RpsDefaults.defaultName));
    } // end constructor

    public RpsException(String s)
    {
        super(s);
    } // end constructor

    public RpsException(String s, Throwable cause)
    {
        // The superclass is given only the message here, so the cause is attached afterwards with
        // initCause.
        super(s);
        initCause(cause);
    } // end constructor
} // eof RpsException
////////////////////////////// end of RpsException.java
