package com.ixdaria.obx.core.profile;

/**
 * A multi-factor sign-in outcome: the account does not need a second sign-in step. Like its sibling PasscodeExpiredException it is a
 * LoginException carrying the message to show (JMultiFactorAuthPanel.isMfaException).
 */
public class MfaNotRequiredException extends LoginException
{
	public MfaNotRequiredException(String message)
	{
		super(message);
	}
}
