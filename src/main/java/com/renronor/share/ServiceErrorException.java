/*
 * A ServiceFaultException subtype that passes message, cause and request URL up unchanged.
 */
package com.renronor.share;

public class ServiceErrorException extends ServiceFaultException 
{
	public ServiceErrorException(String message, Throwable cause, String requestUrl)
	{
		super(message, cause, requestUrl);
	}
}
