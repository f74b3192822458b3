package com.ixdaria.afc.util;

import java.io.IOException;

/**
 * IOException that keeps its cause and, for the cloud error forms, a title, a detail and the
 * source and reason of the failure. The message is the title; subclasses that want the detail in
 * the message override getMessage (CloudDetailedErrorException).
 */
public class ChainedIOException extends IOException
{
	protected final String title;

	protected final String detail;

	protected final String source;

	protected final String reason;

	public ChainedIOException(String message)
	{
		this(message, null, null, null, null);
	}

	public ChainedIOException(String message, Throwable cause)
	{
		this(message, null, null, null, cause);
	}

	public ChainedIOException(String title, String detail, Throwable cause)
	{
		this(title, detail, null, null, cause);
	}

	public ChainedIOException(String title, String detail, String source, String reason, Throwable cause)
	{
		super(title, cause);
		this.title = title;
		this.detail = detail;
		this.source = source;
		this.reason = reason;
	}
}
