/*
 * Exchange exception whose default message says no Exchange server was found on this computer; the
 * other constructors take a message, optionally followed by a cause's message.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt$ExchangeNotInstalled extends MSExchangeExpt
{

    public MSExchangeExpt$ExchangeNotInstalled()
    {
        super("Microsoft Exchange Server cannot be found on this computer!");
    }

    public MSExchangeExpt$ExchangeNotInstalled(final String sMsg)
    {
        super(sMsg);
    }

    public MSExchangeExpt$ExchangeNotInstalled(final String sMsg, final Throwable thr)
    {
        super(sMsg, thr);
    }
}
