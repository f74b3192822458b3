package com.ixdaria.afc.util;

import java.io.IOException;

/**
 * IOException that carries the failure that made an operation give up (RetryController throws it
 * when it stops retrying).
 */
public class WrappedIOException extends IOException
{
	public WrappedIOException(String message)
	{
		super(message);
	}

	public WrappedIOException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
