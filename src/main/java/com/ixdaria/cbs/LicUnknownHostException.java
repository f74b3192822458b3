package com.ixdaria.cbs;

/**
 * Code E423, for a license server name that cannot be resolved. The host form quotes that name.
 */
public class LicUnknownHostException extends SdException
{

    /**
     * Constructs an <code>LicUnknownHostException</code> with the general reason.
     *
     */
    public LicUnknownHostException()
    {
        super("[SdException.LicUnknownHostExpt] E423 - Unknown Host Error. ");
    }

    /**
     * Constructs an <code>LicUnknownHostException</code> with the host name.
     *
     * @param host - the host name
     */
    public LicUnknownHostException(String host)
    {
        super("[SdException.LicUnknownHostExpt] E423 - Unknown Host Error. The license server \""
              + host
              + "\" cannot be resolved.");
    }

}
