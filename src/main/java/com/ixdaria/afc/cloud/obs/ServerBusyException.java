package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

/**
 * Thrown when the server is busy.
 */
public class ServerBusyException extends CloudException2
{
	public ServerBusyException(String message)
	{
		super(message);
		// Every instance gets error code 512.
		setErrorCode(512);
	}
}
