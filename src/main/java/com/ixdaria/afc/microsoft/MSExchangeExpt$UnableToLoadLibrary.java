/*
 * Exchange exception whose default message reports a failure to load from the library path; the
 * other constructors mirror MSExchangeExpt.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangeExpt$UnableToLoadLibrary extends MSExchangeExpt
{
    public MSExchangeExpt$UnableToLoadLibrary()
    {
        super(" Unable to load from library path");
    }

    public MSExchangeExpt$UnableToLoadLibrary(final String sMsg)
    {
        super(sMsg);
    }

    public MSExchangeExpt$UnableToLoadLibrary(final String sMsg, final Throwable thr)
    {
        super(sMsg, thr);
    }
}
