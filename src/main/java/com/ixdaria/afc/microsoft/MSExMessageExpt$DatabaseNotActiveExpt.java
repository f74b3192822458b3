/*
 * Signals an inactive database. The default constructor delegates with fixed text, and the cause
 * form goes through MSExMessageExpt, which appends the cause's message.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$DatabaseNotActiveExpt extends MSExMessageExpt
{
    public MSExMessageExpt$DatabaseNotActiveExpt()
    {
        this("Database is not active");
    }

    public MSExMessageExpt$DatabaseNotActiveExpt(String s)
    {
        super(s);
    }
    
    public MSExMessageExpt$DatabaseNotActiveExpt(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
