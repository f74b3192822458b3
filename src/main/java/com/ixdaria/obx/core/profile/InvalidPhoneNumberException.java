/*
 * Login failure for an invalid phone number; the context constructor passes the localized message
 * on as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class InvalidPhoneNumberException extends LoginException
{
	public InvalidPhoneNumberException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("INVALID_PHONE_NUMBER", info.getLocale()));
	}

	public InvalidPhoneNumberException(String sessionId)
	{
		super(sessionId);
	}

}
