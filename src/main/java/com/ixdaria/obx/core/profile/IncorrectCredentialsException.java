/*
 * Login failure for a wrong username or password; the context constructor passes the localized
 * message on as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class IncorrectCredentialsException extends LoginException
{
	public IncorrectCredentialsException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("INCORRECT_USERNAME_OR_PASSWORD",info.getLocale()));
	}
	
	public IncorrectCredentialsException(String sessionId)
	{
		super(sessionId);
	}
}
