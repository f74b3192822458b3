/*
 * Login failure for an exceeded client host quota; the context constructor looks up the localized
 * message and passes it as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class ClientHostQuotaExceededException extends LoginException
{
	public ClientHostQuotaExceededException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", info.getLocale()));
	}

	public ClientHostQuotaExceededException(String sessionId)
	{
		super(sessionId);
	}
}
