/*
 * A ServiceException subtype built from a message and a wrapped cause.
 */
package com.renronor.share;

public class ServiceWrappedException extends ServiceException
{
	public ServiceWrappedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
