package com.ixdaria.obx.core.profile;

/**
 * A multi-factor sign-in outcome: the sign-in session ended before the passcode was verified. Like its sibling PasscodeExpiredException it is a
 * LoginException carrying the message to show (JMultiFactorAuthPanel.isMfaException).
 */
public class SessionExpiredException extends LoginException
{
	public SessionExpiredException(String message)
	{
		super(message);
	}
}
