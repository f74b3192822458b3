package com.ixdaria.obx.core.profile;

/**
 * A multi-factor sign-in outcome: the account is locked after too many failed sign-in attempts. Like its sibling PasscodeExpiredException it is a
 * LoginException carrying the message to show (JMultiFactorAuthPanel.isMfaException).
 */
public class AccountLockedException extends LoginException
{
	public AccountLockedException(String message)
	{
		super(message);
	}
}
