/*
 * Login failure when no email is found in a contact; the context constructor passes the localized
 * message on as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class ContactEmailNotFoundException extends LoginException
{
	public ContactEmailNotFoundException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("EMAIL_CANNOT_BE_FOUND_IN_CONTACT", info.getLocale()));
	}

	public ContactEmailNotFoundException(String sessionId)
	{
		super(sessionId);
	}
}
