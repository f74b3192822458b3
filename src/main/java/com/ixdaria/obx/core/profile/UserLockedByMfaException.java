/*
 * Login failure for a user locked by MFA; the commandInfo constructor looks up USER_LOCKED_BY_MFA
 * in the command's locale.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class UserLockedByMfaException extends LoginException
{
	public UserLockedByMfaException(AbstractCommandInfo commandInfo)
	{
		this(ObxResources.resources.getMessage("USER_LOCKED_BY_MFA", commandInfo.getLocale()));
	}

	public UserLockedByMfaException(String message)
	{
		super(message);
	}
}
