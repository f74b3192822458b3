/*
 * ConnectionException subclass with two constructors: message only, or message plus the source
 * throwable, both forwarded to the superclass.
 */
package com.ixdaria.sharepoint;

public class Office365WrappedException extends ConnectionException
{
     public Office365WrappedException(String message)
     {
        super(message);
     }
    
    public Office365WrappedException(String message, Throwable source)
    {
        super(message, source);
    }
}
