/*
 * Exception ObsErrorTranslator returns when the service reports that a service limit was reached.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

/**
 * Carries error code 515.
 */
public class ServiceLimitException extends CloudException2
{
	public ServiceLimitException(String message)
	{
		super(message);
		setErrorCode(515);
	}

}
