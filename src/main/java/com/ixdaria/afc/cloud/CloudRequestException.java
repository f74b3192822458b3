/*
 * Request failure that keeps the request path and request id beside the message; only the id has a
 * getter.
 */
package com.ixdaria.afc.cloud;

public class CloudRequestException extends CloudException2
{
	private String requestPath;
	private String requestId;
	
	public CloudRequestException(String msg, String requestPath, String requestId)
	{
		super(msg);
		
		this.requestPath = requestPath;
		this.requestId = requestId;
	}

	public String getRequestId()
	{
		return requestId;
	}
}
