/*
 * Thin CloudException2 subclass that passes a message, and optionally a cause, to the superclass
 * unchanged.
 */
package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

public class CloudBasicException extends CloudException2
{
	public CloudBasicException(String msg)
	{
		super(msg);
	}

	public CloudBasicException(String msg, Throwable exception)
	{
		super(msg, exception);
	}	
}
