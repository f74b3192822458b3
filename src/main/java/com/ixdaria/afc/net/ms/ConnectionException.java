/*
 * IOException for connection failures, with a formatter that flattens an exception and its causes
 * into one line.
 */
package com.ixdaria.afc.net.ms;

import java.io.IOException;

public class ConnectionException extends IOException
{
	public ConnectionException(String message)
	{
		super(message);
	}

	public ConnectionException(String message, Throwable error)
	{
		super(message, error);
	}

	public String describe()
	{
		return format(this);
	}

	/**
	 * An IOException "boom" whose cause says "x" gives " class 'class java.io.IOException' boom,
	 * caused by 'x'".
	 */
	public static String format(Throwable error)
	{
		String err = " class '" + error.getClass() + "' " + error.getMessage();

		Throwable cause = error.getCause();

		while (cause != null)
		{
			err = err + ", caused by '" + cause.getMessage() + "'";

			cause = cause.getCause();
		}

		return err;
	}
}
