/*
 * Checked exception for Exchange operations, with a default message and a cause form that appends
 * the cause's message after a space.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt extends Exception
{

    public MSExchangeExpt()
    {
        super("Unspecified Exchange exception");
    }

    public MSExchangeExpt(final String sMsg)
    {
        super(sMsg);
    }

    public MSExchangeExpt(final String sMsg, final Throwable thr)
    {
        super(sMsg + " " + thr.getMessage());
    }
}
