/*
 * Login failure for a locked user, with a message resolved in the command's locale from
 * USER_LOCKED, or from USER_LOCKED_WITH_TIME with the time string as its only argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class UserLockedException extends LoginException
{
	public UserLockedException(AbstractCommandInfo commandInfo)
	{
		this(ObxResources.resources.getMessage("USER_LOCKED", commandInfo.getLocale()));
	}

	public UserLockedException(AbstractCommandInfo commandInfo, String time)
	{
		this(ObxResources.resources.getMessage("USER_LOCKED_WITH_TIME", commandInfo.getLocale(), new Object[] {time}));
	}

	public UserLockedException(String message)
	{
		super(message);
	}
}
