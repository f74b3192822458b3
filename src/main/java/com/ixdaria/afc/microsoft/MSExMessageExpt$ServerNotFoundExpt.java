/*
 * Signals an unreachable server. It has a default message and a cause form that appends the
 * cause's message to the text.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$ServerNotFoundExpt extends MSExMessageExpt
{
    public MSExMessageExpt$ServerNotFoundExpt()
    {
        this("Server Not Available");
    }

    public MSExMessageExpt$ServerNotFoundExpt(String s)
    {
        super(s);
    }
    
    public MSExMessageExpt$ServerNotFoundExpt(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
