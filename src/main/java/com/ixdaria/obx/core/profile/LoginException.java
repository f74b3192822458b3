/*
 * A checked login failure that carries either the caller's message or a localized
 * unspecified-error message looked up for the command's locale.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class LoginException extends Exception
{
	public LoginException(AbstractCommandInfo cmdInfo)
	{
		super(ObxResources.resources.getMessage("LOGIN_ERROR_UNSPECIFIED_EXCEPTION",
			cmdInfo.getLocale()));
	}
	
	public LoginException(String msg)
	{
		super(msg);
	}
}
