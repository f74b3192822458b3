/*
 * Login failure for an unavailable user home; the commandInfo constructor looks up
 * USER_HOME_UNAVAILABLE in the command's locale.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class UserHomeUnavailableException extends LoginException
{

	public UserHomeUnavailableException(AbstractCommandInfo commandInfo)
	{
		this(ObxResources.resources.getMessage("USER_HOME_UNAVAILABLE", commandInfo.getLocale()));
	}

	public UserHomeUnavailableException(String msg)
	{
		super(msg);
	}
}
