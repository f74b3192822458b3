package com.ixdaria.cbs;

import java.io.IOException;

public class RecordParseException extends IOException
{
	/**
	 * Constructs an IOException from a given error message and cause.
	 *
	 * @param error
	 *            a message providing details on the exception.
	 * @param cause
	 *            the root cause for this exception.
	 */
	public RecordParseException(String error)
	{
		this(error, null);
	}

	public RecordParseException(String error, Throwable cause)
	{
		// Every message starts with a fixed tag, so these errors can be told apart in logs.
		super("[AbstractRecordFile.ParseExpt] " + error, cause);
	}
}
