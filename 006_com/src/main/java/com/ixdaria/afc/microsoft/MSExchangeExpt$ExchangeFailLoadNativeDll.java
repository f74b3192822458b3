/*
 * Exception for a native library that fails to load. The no-argument form supplies a fixed
 * architecture message.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;

public class MSExchangeExpt$ExchangeFailLoadNativeDll
    extends VSSDatabaseExpt
{

    public MSExchangeExpt$ExchangeFailLoadNativeDll()
    {
        super("Cannot load library, invalid architecture");
    }

    public MSExchangeExpt$ExchangeFailLoadNativeDll(String s)
    {
        super(s);
    }
}
