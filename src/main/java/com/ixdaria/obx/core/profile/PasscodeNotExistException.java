/*
 * Login failure for a passcode that does not exist; the context constructor passes the localized
 * message on as sessionId.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class PasscodeNotExistException extends LoginException
{
	public PasscodeNotExistException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("PASSCODE_NOT_EXIST", info.getLocale()));
	}

	public PasscodeNotExistException(String sessionId)
	{
		super(sessionId);
	}
}
