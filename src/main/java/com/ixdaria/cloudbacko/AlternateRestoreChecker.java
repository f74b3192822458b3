package com.ixdaria.cloudbacko;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.uicomponent.explorer.JMSExchangeMailTreeRestorer;

/**
 * Written for this build (no part holds it): the check that the mail items selected for a
 * restore to another mailbox (alternate, single-mailbox or all-items restore of
 * JOffice365ExchangeOnlineRestorer) can all go into one mailbox account: they must lie in one
 * user mailbox. The mailbox test is the one the restorer's isMailboxSelected already uses
 * (JMSExchangeMailTreeRestorer.hasConflictingMailbox).
 */
public final class AlternateRestoreChecker
{
	private AlternateRestoreChecker()
	{
	}

	/** Whether the selection of the set can be restored to one other mailbox. */
	public static boolean canRestore(CloudRestoreSet restoreSet)
	{
		return restoreSet != null && !JMSExchangeMailTreeRestorer.hasConflictingMailbox(restoreSet);
	}

	/**
	 * Throws when the selection of the set spans several mailboxes (or has a path outside any
	 * user mailbox), so it cannot be restored into a single mailbox account.
	 */
	public static void validate(CloudRestoreSet restoreSet) throws AlternateRestoreException
	{
		if (restoreSet == null)
		{
			throw new AlternateRestoreException("[AlternateRestoreChecker.validate] No restore set");
		}
		if (!canRestore(restoreSet))
		{
			throw new AlternateRestoreException("[AlternateRestoreChecker.validate] The selected items are not in one mailbox");
		}
	}
}
