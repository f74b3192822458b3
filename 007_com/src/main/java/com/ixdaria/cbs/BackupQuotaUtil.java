package com.ixdaria.cbs;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.QuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

/**
 * Quota record of one backup job: the command, the quota profile of the backup set's type, the
 * backup set, the destinations of the job and the SSL version type it was given.
 * AbstractCommandInfo.createBackupQuotaUtil makes the subclass that fits the profile.
 */
public abstract class BackupQuotaUtil
{
	protected AbstractCommandInfo commandInfo = null;

	protected QuotaUtil quotaUtil = null;

	protected BackupSet backupSet = null;

	protected ArrayList<AbstractDestination> destinations = null;

	protected String sslVerType = null;

	/**
	 * All but the SSL version type must be non-null. The destination list is copied, so later
	 * changes here leave the caller's list alone.
	 */
	protected BackupQuotaUtil(AbstractCommandInfo commandInfo, QuotaUtil quotaUtil, BackupSet backupSet, ArrayList<AbstractDestination> destinations, String sslVerType)
	{
		if (commandInfo == null)
			throw new IllegalArgumentException("[BackupQuotaUtil] CommandInfo cannot be NULL.");

		if (quotaUtil == null)
			throw new IllegalArgumentException("[BackupQuotaUtil] QuotaUtil cannot be NULL.");

		if (backupSet == null)
			throw new RuntimeException("[BackupQuotaUtil] BackupSet cannot be NULL.");

		if (destinations == null)
			throw new RuntimeException("[BackupQuotaUtil] Destination list cannot be NULL.");

		this.commandInfo = commandInfo;
		this.quotaUtil = quotaUtil;
		this.backupSet = backupSet;
		this.destinations = new ArrayList<AbstractDestination>(destinations);
		this.sslVerType = sslVerType;
	}
}
