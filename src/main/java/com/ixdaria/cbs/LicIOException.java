package com.ixdaria.cbs;

public class LicIOException extends SdException
{

    /**
     * Constructs an <code>LicIOException</code> with the general reason.
     *
     */
    public LicIOException()
    {
        super("[SdException.LicIOExpt] E424 - Unable to Connect. ");
    }

    /**
     * Constructs an <code>LicIOException</code> with the host name.
     *
     * @param host - the host name
     */
    public LicIOException(String host)
    {
        super("[SdException.LicIOExpt] E424 - Unable to Connect. The license server \"" + host + "\" cannot be connected.");
    }

    /**
     * Constructs an <code>LicIOException</code> with the host name and the cause.
     *
     * @param host - the host name
     * @param e - the cause
     */
    public LicIOException(String host, Throwable e)
    {
        // Only the cause's message is kept in the text; the cause is not attached. A null message
        // appears as "null".
        super("[SdException.LicIOExpt] E424 - Unable to Connect. The license server \"" + host
              + "\" cannot be connected. "
              + e.getMessage());
    }
}
