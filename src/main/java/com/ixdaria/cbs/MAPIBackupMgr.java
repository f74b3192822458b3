/*
 * Abstract base for MAPI mailbox backups. It accepts only backup sets whose application settings
 * are MSExMailboxSettings, and each call returns a new LocalDestination. Subclasses must assign
 * manager before calling getManager.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;

public abstract class MAPIBackupMgr extends CachedLocalBackupMgr
{
	protected MAPIBackupMgr(BackupSet backupSet, String backupSetType)
	{
		super(backupSet, backupSetType);
	}

	/**
	 * The {@link MapiExMessageBackupManager} to use
	 */
	protected MapiExMessageBackupManager manager;

	@Override
	public AbstractDestination findDestination(BackupSet backupSet)
	{
		if (!(backupSet.getApplicationSettings() instanceof MSExMailboxSettings))
			throw new RuntimeException("[MAPIBackupMgr.getSourceDestination] MSExMailbox settings is not available.");
		AbstractDestination destination = new LocalDestination();
		destination.setTopDir("");
		return destination;
	}

	public MapiExMessageBackupManager getManager()
	{
		if (this.manager == null)
			throw new RuntimeException("No MAPI backup manager created");

		return this.manager;
	}

}
