/*
 * Login failure for an invalid email address; the context constructor looks up the localized
 * message and passes it as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class InvalidEmailAddressException extends LoginException
{
	public InvalidEmailAddressException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("THE_EMAIL_ADDRESS_ENTERED_IS_INVALID_MSG", info.getLocale()));
	}

	public InvalidEmailAddressException(String sessionId)
	{
		super(sessionId);
	}
}
