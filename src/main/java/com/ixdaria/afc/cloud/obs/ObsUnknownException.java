/*
 * Raised by CloudExceptionMapper when CloudErrorChecker reports an unknown error; it keeps only
 * the message.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

/**
 * Unknown OBS error.
 */
public class ObsUnknownException extends CloudException2
{
	public ObsUnknownException(String message)
	{
		super(message);
	}
}
