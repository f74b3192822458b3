package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.MailboxProfile;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

/**
 * Quota record of a mailbox backup job (quota profile MailboxProfile).
 */
public class MailboxBackupQuotaUtil extends BackupQuotaUtil
{
	public MailboxBackupQuotaUtil(AbstractCommandInfo commandInfo, MailboxProfile profile, BackupSet backupSet, ArrayList<AbstractDestination> destinations, String sslVerType)
	{
		super(commandInfo, profile, backupSet, destinations, sslVerType);
	}

	/** The quota item of a listed mailbox entry, tagged with this record's label as updateBackupFileLocal tags its items (GoogleWorkspaceBackupQuotaUtil.createProfile). */
	public ProfileItem createProfile(CloudEntry mailbox)
	{
		return ((MailboxProfile) quotaUtil).createMailboxEntry(mailbox, sslVerType);
	}

	/**
	 * A user or mailbox entry is the mailbox's quota item: its quota is allocated on the
	 * destination and the item is stored as the entry's quota info. A mailbox that does not fit is
	 * refused (QuotaExceededException) and so are the entries under it; other entries go to the
	 * base check.
	 */
	@Override
	public void updateBackupFileLocal(AbstractDestination destination, BackupFileLocal bf, AbstractBreakDownableBackupMgr<?, ?> backupMgr)
	{
		if (!Office365ExchangeBackupTracker.isUserOrMailbox(bf))
		{
			super.updateBackupFileLocal(destination, bf, backupMgr);
			return;
		}

		ProfileItem item = ((MailboxProfile) quotaUtil).createFileItem(backupSet, bf, sslVerType);
		try
		{
			saveProfile(destination, item);
		}
		finally
		{
			// a refused mailbox: the entries under it are refused too
			if (isSkippedPath(destination.getID(), item.getKey()))
				addSkippedPath(destination.getID(), bf.getFullPath());
		}
		bf.setQuotaInfo(item.toString());
	}
}
