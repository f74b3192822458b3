/*
 * Login failure when an SMS cannot be sent; the context constructor passes the localized message
 * on as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class SmsSendFailureException extends LoginException
{
	public SmsSendFailureException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("SMS_SEND_FAILURE", info.getLocale()));
	}

	public SmsSendFailureException(String sessionId)
	{
		super(sessionId);
	}
}
