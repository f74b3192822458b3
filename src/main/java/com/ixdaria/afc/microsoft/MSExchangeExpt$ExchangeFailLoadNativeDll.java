/*
 * Exchange exception for a native library that failed to load; the default message names an
 * invalid architecture, and the cause form appends the cause's message.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt$ExchangeFailLoadNativeDll extends MSExchangeExpt
{

    public MSExchangeExpt$ExchangeFailLoadNativeDll()
    {
        super("Cannot load library, invalid architecture");
    }

    public MSExchangeExpt$ExchangeFailLoadNativeDll(final String sMsg)
    {
        super(sMsg);
    }

    public MSExchangeExpt$ExchangeFailLoadNativeDll(final String sMsg, final Throwable thr)
    {
        super(sMsg, thr);
    }

}
