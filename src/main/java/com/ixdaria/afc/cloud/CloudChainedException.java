/*
 * CloudException that carries a cause alongside its message, passing both to the superclass.
 */
package com.ixdaria.afc.cloud;

public class CloudChainedException extends CloudException
{
	public CloudChainedException(String msg, Throwable exception)
	{
		super(msg, exception);
	}
}
