/*
 * Signals that the PowerShell 2.0 engine is missing. Despite its prefix it extends
 * MSExMessageExpt, and its single constructor passes text unchanged.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt$PowerShellNotInstalledException extends MSExMessageExpt
{
    public MSExchangeExpt$PowerShellNotInstalledException()
    {
        super("PowerShell 2.0 or PowerShell 2.0 Engine not installed");
    }
    
    public MSExchangeExpt$PowerShellNotInstalledException(String s)
    {
        super(s);
    }
}
