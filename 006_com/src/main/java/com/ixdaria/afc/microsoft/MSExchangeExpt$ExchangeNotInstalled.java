/*
 * Exchange form of the VSS module-not-installed exception. Its default message says Exchange
 * Server was not found on this computer.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt$ModuleNotInstalled;

public class MSExchangeExpt$ExchangeNotInstalled
    extends VSSDatabaseExpt$ModuleNotInstalled
{

    public MSExchangeExpt$ExchangeNotInstalled()
    {
        super("Microsoft Exchange Server cannot be found on this computer!");
    }

    public MSExchangeExpt$ExchangeNotInstalled(String s1)
    {
        super(s1);
    }
}
