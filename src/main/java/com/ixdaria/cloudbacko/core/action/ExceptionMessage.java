/*
 * Holds either an exception or a message as one return value, and converts the pair to and from a
 * two-element Object array.
 */
package com.ixdaria.cloudbacko.core.action;

/**
 * For return on method so that multiple return values
 */
public class ExceptionMessage
{
	public Exception exception;
	public String message;
	
	protected ExceptionMessage(Exception exception)
	{
		this(exception, null);
	}
	
	protected ExceptionMessage(String message)
	{
		this(null, message);
	}
	
	private ExceptionMessage(Exception exception, String message)
	{
		this.exception = exception;
		this.message = message;
	}
	
	final Object[] toArray()
	{
		return new Object[] { exception, message };
	}
	
	protected static ExceptionMessage fromArray(Object[] array)
	{
		// A null or shorter array gives null; a wrong element type throws ClassCastException.
		if(array != null && array.length >= 2)
		{
			return new ExceptionMessage((Exception) array[0], (String) array[1]);
		}
		else
		{
			return null;
		}
	}
}
