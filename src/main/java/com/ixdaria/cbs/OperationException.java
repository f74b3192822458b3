/*
 * Checked exception base for operations, built from a message and an optional cause.
 */
package com.ixdaria.cbs;

public class OperationException
	extends Exception
{
	public OperationException(String message)
	{
		super(message);
	}


	public OperationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
