/*
 * Login failure when a resend comes too soon; the context constructor passes the localized message
 * on as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class ResendTooFrequentException extends LoginException
{
	public ResendTooFrequentException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("RESEND_TOO_FREQUENT", info.getLocale()));
	}

	public ResendTooFrequentException(String sessionId)
	{
		super(sessionId);
	}


}
