/*
 * An intermediate ServiceException subtype that forwards a message, a cause and an optional
 * request URL.
 */
package com.renronor.share;

public class ServiceFaultException extends ServiceException 
{
	public ServiceFaultException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public ServiceFaultException(String message, Throwable cause, String requestUrl)
	{
		super(message, cause, requestUrl);
	}
}
