package com.ixdaria.obs.core.dbs;

/**
 * The account (an admin or a backup user) is locked and may not log on.
 * AccountManager.checkAccountStatus throws it for an admin whose status is LOCKED; the flag it
 * passes (true there) has no reader in the tree.
 */
public class AccountLockedException extends UserLockedException
{
	private static final long serialVersionUID = 1L;

	public AccountLockedException(String message, boolean statusLocked)
	{
		super(message);
	}
}
