/*
 * Login failure for a wrong passcode; the context constructor passes the localized message on as
 * the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class IncorrectPasscodeException extends LoginException
{
	public IncorrectPasscodeException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("PASSCODE_INCORRECT", info.getLocale()));
	}

	public IncorrectPasscodeException(String sessionId)
	{
		super(sessionId);
	}
}
