/*
 * Passes a title, a detail, an optional source and reason, and a cause unchanged to
 * ChainedIOException.
 */
package com.ixdaria.afc.cloud;

public class CloudErrorCodeException extends ChainedIOException
{
	public CloudErrorCodeException(String title, String detail, Throwable cause)
	{
		super(title, detail, cause);
	}
	
	public CloudErrorCodeException(String title, String detail, String source, String reason, Throwable cause)
	{
		super(title, detail, source, reason, cause);
	}	
}
