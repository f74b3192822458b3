/*
 * Signals a mailbox that cannot be found. It has a fixed default message and a cause form that
 * appends the cause's message.
 */
package com.ixdaria.afc.microsoft;

public class MSExMessageExpt$UserNotFoundExpt extends MSExMessageExpt
{
    public MSExMessageExpt$UserNotFoundExpt()
    {
        this("Mailbox Not Available");
    }

    public MSExMessageExpt$UserNotFoundExpt(String s)
    {
        super(s);
    }
    
    public MSExMessageExpt$UserNotFoundExpt(String s, Throwable throwable)
    {
        super(s, throwable);
    }
}
