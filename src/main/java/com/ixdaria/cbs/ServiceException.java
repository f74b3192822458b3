/*
 * Checked exception for row and table I/O failures; as an IOException, IOException handlers also
 * catch it.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class ServiceException extends IOException
{
	public ServiceException()
	{
		this("UnkownFileTableExpt");
	}

	public ServiceException(String s)
	{
		super(s);
	}

	public ServiceException(String s, Throwable cause)
	{
		super(s);
		initCause(cause);
	}
}
