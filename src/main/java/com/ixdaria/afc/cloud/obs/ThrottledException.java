/*
 * Exception ObsErrorTranslator returns when the service reports that requests are being throttled.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

/**
 * Carries error code 512.
 */
public class ThrottledException extends CloudException2
{
	public ThrottledException(String message)
	{
		super(message);
		setErrorCode(512);
	}

}
