package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.MailboxProfile;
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
}
