/*
 * Raised when the chosen Exchange version differs from the server reached. It narrows the VSS
 * version-mismatch exception and has a default message.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt$VersionMismatch;

public class MSExchangeExpt$ExchangeVersionMismatch extends VSSDatabaseExpt$VersionMismatch
{
    public MSExchangeExpt$ExchangeVersionMismatch()
    {
        super("The Exchange version selected does not align with the actual product that you are connecting to.");
    }

    public MSExchangeExpt$ExchangeVersionMismatch(String s)
    {
        super(s);
    }
}
