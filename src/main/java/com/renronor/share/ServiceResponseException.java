/*
 * A ServiceFaultException subtype that adds only its type, passing message, cause and an optional
 * request URL up unchanged.
 */
package com.renronor.share;

public class ServiceResponseException extends ServiceFaultException 
{
	public ServiceResponseException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	public ServiceResponseException(String message, Throwable cause, String requestUrl)
	{
		super(message, cause, requestUrl);
	}

}
