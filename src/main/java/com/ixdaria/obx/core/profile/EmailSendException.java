/*
 * Login failure when an email cannot be sent; the context constructor passes the localized message
 * on as sessionId.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class EmailSendException extends LoginException
{
	public EmailSendException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("EMAIL_CANNOT_BE_SENT", info.getLocale()));
	}

	public EmailSendException(String sessionId)
	{
		super(sessionId);
	}
}
