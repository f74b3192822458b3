/*
 * A NonFatalExpt, unlike most siblings here; all three constructors end in the full one, which
 * prepends the bracketed tag.
 */
package com.ixdaria.afc.cloud;

public class FtpConnectRefuseExpt extends NonFatalExpt
{
    public FtpConnectRefuseExpt()
    {
        this("No exception messages defined");
    }

    public FtpConnectRefuseExpt(String message)
    {
        this(message, null);
    }

    public FtpConnectRefuseExpt(String message, Throwable e)
    {
        super("[CloudException.FtpConnectRefuseExpt] " + message, e);
    }

}
