/*
 * Checked exception whose no-argument constructor supplies a fixed default message.
 */
package com.ixdaria.cbs;

public class CfsException extends Exception
{
    public CfsException()
    {
        super("[CfsException] Unspecified CfsException!");
    }

    public CfsException(String message)
    {
        super(message);
    }
}
