/*
 * Exchange form of the VSS unsupported-version exception. The no-argument constructor uses fixed
 * text, and the other passes the caller's text through.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt$VersionNotSupportExpt;

public class MSExchangeExpt$ExchangeVersionNotSupportExpt extends VSSDatabaseExpt$VersionNotSupportExpt
{

    public MSExchangeExpt$ExchangeVersionNotSupportExpt()
    {
        super("Current version of Exchange Server does not supported");
    }

    public MSExchangeExpt$ExchangeVersionNotSupportExpt(String s)
    {
        super(s);
    }
}
