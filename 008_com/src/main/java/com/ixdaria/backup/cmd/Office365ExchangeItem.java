/*
 * Exchange mail backup manager limited to one folder. openSession and closeSession begin and end
 * the exchange manager's session for that folder, and both name checks return false for every
 * name.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeManager;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class Office365ExchangeItem extends ExchangeServerMailBackupManager
{
	private final String folderName;

	public Office365ExchangeItem(BackupSet backupSet, ExchangeManager exManager, String folderName) 
	{
		super(backupSet, exManager);
		this.folderName = folderName;
	}

	@Override
	public void openSession()
	{
		getExchangeManager().beginSession(folderName);
	}

	@Override
	public void closeSession()
	{
		getExchangeManager().endSession(folderName);
	}

	@Override
	public boolean isValidName(String name)
	{
		return false;
	}

	@Override
	public boolean isIgnored(String name)
	{
		return false;
	}
}
