/*
 * Login failure for an expired passcode; the context constructor passes the localized message on
 * as the sessionId argument.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

public class PasscodeExpiredException extends LoginException
{
	public PasscodeExpiredException(AbstractCommandInfo info)
	{
		this(ObxResources.resources.getMessage("PASSCODE_EXPIRED",info.getLocale()));
	}
	
	public PasscodeExpiredException(String sessionId)
	{
		super(sessionId);
	}
}
