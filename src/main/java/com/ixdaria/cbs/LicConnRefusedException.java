package com.ixdaria.cbs;

/**
 * Code E421. The host form names the refused license server in quotes.
 */
public class LicConnRefusedException extends SdException
{

    /**
     * Constructs an <code>LicConnRefusedException</code> with the general reason.
     *
     */
    public LicConnRefusedException()
    {
        super("[SdException.LicConnExpt] E421 - Connection Refused. ");
    }

    /**
     * Constructs an <code>LicConnRefusedException</code> with the host name.
     *
     * @param host - the host name
     */
    public LicConnRefusedException(String host)
    {
        super("[SdException.LicConnExpt] E421 - Connection Refused. The connection to license server \"" + host + "\" is refused.");
    }
}
