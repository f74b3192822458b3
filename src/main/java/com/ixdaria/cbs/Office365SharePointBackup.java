package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Adds no behaviour of its own; its type alone distinguishes it.
 */
public class Office365SharePointBackup extends ExchangeAppManager
{
	public Office365SharePointBackup(BackupSet backupSet, String aMachineId, boolean isResume) throws com.ixdaria.afc.cloud.office365.Office365Exception
	{
		super(backupSet, aMachineId, isResume);
	}
}
