/*
 * Login failure for a rejected username or password; the commandInfo constructor looks up
 * INCORRECT_USERNAME_OR_PASSWORD in the command's locale.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class IncorrectUsernameOrPasswordException extends LoginException
{

	public IncorrectUsernameOrPasswordException(AbstractCommandInfo commandInfo)
	{
		this(ObxResources.resources.getMessage("INCORRECT_USERNAME_OR_PASSWORD", commandInfo.getLocale()));
	}

	public IncorrectUsernameOrPasswordException(String msg)
	{
		super(msg);
	}
}
