package com.ixdaria.obx.core.profile;

/**
 * A multi-factor sign-in outcome: the passcode entered does not match the one sent. Like its sibling PasscodeExpiredException it is a
 * LoginException carrying the message to show (JMultiFactorAuthPanel.isMfaException).
 */
public class InvalidPasscodeException extends LoginException
{
	public InvalidPasscodeException(String message)
	{
		super(message);
	}
}
