/*
 * Exception for an unsupported Exchange version, built on MSExMessageExpt rather than
 * MSExchangeExpt; the no-argument form forwards a default message to the one-argument constructor.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt$ExchangeVersionNotSupportExpt extends MSExMessageExpt
{
    public MSExchangeExpt$ExchangeVersionNotSupportExpt()
    {
        this("Current version of Exchange Server does not supported");
    }

    public MSExchangeExpt$ExchangeVersionNotSupportExpt(final String sMsg)
    {
        super(sMsg);
    }

    public MSExchangeExpt$ExchangeVersionNotSupportExpt(final String sMsg, final Throwable thr)
    {
        super(sMsg, thr);
    }
}
