/*
 * Signals that .NET Framework 3.5 is missing. Despite its MSExchangeExpt prefix it extends
 * MSExMessageExpt, so MSExMessageExpt handlers catch it.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt$DotNetFrameworkNotInstalledException extends MSExMessageExpt
{
    public MSExchangeExpt$DotNetFrameworkNotInstalledException()
    {
        super(".NET Framework 3.5 cannot be found on this computer");
    }
    
    public MSExchangeExpt$DotNetFrameworkNotInstalledException(String s)
    {
        super(s);
    }
}
