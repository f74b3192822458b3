/*
 * A BaseException that carries a numeric error code, fixed at construction, alongside its message
 * and cause.
 */
package com.ixdaria.afc.util;

public class ErrorCodeException extends BaseException
{
	private final long errorCode;
	
	public ErrorCodeException(String message, Throwable t, long errorCode)
	{
		super(message, t);
		this.errorCode = errorCode;
	}
	
	public long getErrorCode()
	{
		return errorCode;
	}
}
