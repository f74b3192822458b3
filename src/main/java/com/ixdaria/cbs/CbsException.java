/*
 * Checked exception with optional message and cause, like Exception itself.
 */
package com.ixdaria.cbs;

public class CbsException extends Exception
{
	public CbsException()
	{
	}

	public CbsException(String message)
	{
		super(message);
	}

	public CbsException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
