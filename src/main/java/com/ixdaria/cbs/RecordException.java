/*
 * Checked exception with a message and optional cause; StopException and WaitException extend it.
 */
package com.ixdaria.cbs;

public class RecordException extends Exception
{

    public RecordException(String msg)
    {
        super(msg);
    }
    
    public RecordException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
