/*
 * Login failure for an invalid country code; the context constructor passes the localized message
 * on as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class InvalidCountryCodeException extends LoginException
{
	public InvalidCountryCodeException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("INVALID_COUNTRY_CODE", info.getLocale()));
	}

	public InvalidCountryCodeException(String sessionId)
	{
		super(sessionId);
	}
}
