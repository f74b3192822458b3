package com.ixdaria.afc.cloud;

/**
 * The job that a cloud operation runs for was interrupted (stopped by the user or the
 * scheduler): the v10 name of InterruptedExpt, whose message prefix it keeps.
 */
public class JobInterruptedException extends InterruptedExpt
{
	public JobInterruptedException()
	{
		super();
	}

	public JobInterruptedException(String message)
	{
		super(message);
	}

	public JobInterruptedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
