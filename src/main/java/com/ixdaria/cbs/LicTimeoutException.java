package com.ixdaria.cbs;

/**
 * Code E422. The host form quotes the license server that timed out.
 */
public class LicTimeoutException extends SdException
{

    /**
     * Constructs an <code>LicTimeoutException</code> with the general reason.
     *
     */
    public LicTimeoutException()
    {
        super("[SdException.LicTimeoutExpt] E422 - Connection Timed Out. ");
    }

    /**
     * Constructs an <code>LicTimeoutException</code> with the host name.
     * 
     * @param host - the host name
     */
    public LicTimeoutException(String host)
    {
        super("[SdException.LicTimeoutExpt] E422 - Connection Timed Out. The connection to license server \""
              + host
              + "\" is timed out.");
    }

}
