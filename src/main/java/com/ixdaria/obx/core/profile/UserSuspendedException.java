/*
 * Login failure for a suspended user; the commandInfo constructor looks up USER_SUSPENDED in the
 * command's locale.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class UserSuspendedException extends LoginException
{
	public UserSuspendedException(AbstractCommandInfo commandInfo)
	{
		this(ObxResources.resources.getMessage("USER_SUSPENDED", commandInfo.getLocale()));
	}

	public UserSuspendedException(String message)
	{
		super(message);
	}
}
