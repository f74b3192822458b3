/*
 * Login failure raised when the server is stopped; the commandInfo constructor looks up
 * SERVER_STOPPED in the command's locale.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class ServerStoppedException extends LoginException
{
	public ServerStoppedException(AbstractCommandInfo commandInfo)
	{
		this(ObxResources.resources.getMessage("SERVER_STOPPED", commandInfo.getLocale()));
	}

	public ServerStoppedException(String message)
	{
		super(message);
	}
}
