/*
 * Incorrect-credentials failure carrying a lock warning message; any handler that catches
 * IncorrectCredentialsException catches this too.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class LoginLockWarningException extends IncorrectCredentialsException
{
	public LoginLockWarningException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("LOGIN_INCORRECT_LOCK_WARNING", info.getLocale()));
	}

	public LoginLockWarningException(String sessionId)
	{
		super(sessionId);
	}

}
