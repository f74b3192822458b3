/*
 * Wraps an OBS error message in the shared CloudException2 base, adding no state of its own.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

/**
 * Generic OBS exception
 */
public class ObsGenericException extends CloudException2
{

	public ObsGenericException(String message)
	{
		super(message);
	}

}
