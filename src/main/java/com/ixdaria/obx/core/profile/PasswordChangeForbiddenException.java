/*
 * Login failure when a password change is not allowed; the context constructor passes the
 * localized message on as sessionId.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class PasswordChangeForbiddenException extends LoginException
{
	public PasswordChangeForbiddenException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("PASSWORD_CHANGE_FORBIDDEN", info.getLocale()));
	}

	public PasswordChangeForbiddenException(String sessionId)
	{
		super(sessionId);
	}
}
