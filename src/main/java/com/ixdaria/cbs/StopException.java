/*
 * RecordException whose message is always "stop", optionally with a cause.
 */
package com.ixdaria.cbs;

public class StopException extends RecordException
{

    public StopException()
    {
        super("stop");
    }

    public StopException(Throwable cause)
	{
		super("stop", cause);
	}

}
