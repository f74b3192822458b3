package com.ixdaria.backup.cmd;

import java.io.IOException;

/**
 * A command could not be started as the given Windows user (the logon failed, or running as
 * another user is not supported here); the scheduler then starts the job as system.
 */
public class RunAsException extends IOException
{
	public RunAsException(String message)
	{
		super(message);
	}

	public RunAsException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
