/*
 * Exchange exception whose default message reports that the Exchange server's version and the
 * backup set's version differ; the other constructors mirror MSExchangeExpt.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt$ExchangeVersionMismatch extends MSExchangeExpt
{

    public MSExchangeExpt$ExchangeVersionMismatch()
    {
        super("The version of Microsoft Exchange Server and the version of Backupset doesn't match");
    }

    public MSExchangeExpt$ExchangeVersionMismatch(final String sMsg)
    {
        super(sMsg);
    }

    public MSExchangeExpt$ExchangeVersionMismatch(final String sMsg, final Throwable thr)
    {
        super(sMsg, thr);
    }
}
