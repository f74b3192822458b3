/*
 * Holds an exception, a message or both, and converts them to and from a two-element Object array
 * in that order.
 */
package com.ixdaria.backup.cmd;

public class ExceptionMessage
{
	public Exception exception;
	public String message;

	protected ExceptionMessage(String message)
	{
		this(null, message);
	}
	
	protected ExceptionMessage(Exception exception)
	{
		this(exception, null);
	}
	
	private ExceptionMessage(Exception exception, String message)
	{
		this.exception = exception;
		this.message = message;
	}
	
	final Object[] toArray()
	{
		return new Object[] {exception, message};
	}
	
	protected static ExceptionMessage fromArray(Object[] array)
	{
		// A null array or one with fewer than two elements gives null; the casts throw on wrong
		// types.
		if (array == null || array.length < 2)
			return null;
		
		return new ExceptionMessage((Exception)array[0], (String)array[1]);
	}
}
