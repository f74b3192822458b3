package com.ixdaria.obx.core.profile;

/**
 * A multi-factor sign-in outcome: no phone number is registered for the passcode. Like its sibling PasscodeExpiredException it is a
 * LoginException carrying the message to show (JMultiFactorAuthPanel.isMfaException).
 */
public class PhoneNotRegisteredException extends LoginException
{
	public PhoneNotRegisteredException(String message)
	{
		super(message);
	}
}
