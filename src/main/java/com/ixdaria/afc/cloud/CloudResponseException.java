/*
 * Carries a message plus the resource and request id involved; only the request id has a getter.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class CloudResponseException 
extends 
CloudException2
{
	private String resource;
	private String requestId;
	
	public CloudResponseException(String message, String resource, String requestId)
	{
		super(message);
		
		this.resource  = resource;
		this.requestId = requestId;
	}
	
	public String getRequestId()
	{
		return this.requestId;
	}
}
