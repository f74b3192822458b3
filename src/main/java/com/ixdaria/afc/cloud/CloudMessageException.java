/*
 * CloudException built from a message alone, with no cause.
 */
package com.ixdaria.afc.cloud;

public class CloudMessageException extends CloudException
{
	public CloudMessageException(String msg)
	{
		super(msg);		
	}
}
