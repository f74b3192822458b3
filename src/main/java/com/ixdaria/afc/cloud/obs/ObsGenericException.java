/*
 * Exception ObsErrorTranslator returns when the service reports a generic error.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

public class ObsGenericException extends CloudException2
{
	public ObsGenericException(String message)
	{
		super(message);
	}

}
