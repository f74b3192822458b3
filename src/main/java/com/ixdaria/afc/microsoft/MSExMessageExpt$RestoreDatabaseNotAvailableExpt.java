/*
 * Signals that a database needed for restore is unavailable. The cause form passes through
 * MSExMessageExpt, which reads the cause's message, so the cause must be non-null.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$RestoreDatabaseNotAvailableExpt extends MSExMessageExpt
{
    public MSExMessageExpt$RestoreDatabaseNotAvailableExpt()
    {
        this("Database is not Available");
    }

    public MSExMessageExpt$RestoreDatabaseNotAvailableExpt(String s)
    {
        super(s);
    }
    
    public MSExMessageExpt$RestoreDatabaseNotAvailableExpt(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
