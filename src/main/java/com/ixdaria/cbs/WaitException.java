/*
 * RecordException whose message is always "wait", with no cause.
 */
package com.ixdaria.cbs;

public class WaitException extends RecordException
{

    public WaitException()
    {
        super("wait");
    }

}
