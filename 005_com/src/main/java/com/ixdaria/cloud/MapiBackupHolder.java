package com.ixdaria.cloud;

import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;

/**
 * Holds a MAPI backup manager that is set elsewhere through the protected field.
 */
public abstract class MapiBackupHolder implements com.ixdaria.obx.core.backup.file.BackupApplicationManager
{
	protected MAPIExMessageBackupManager manager = null;

	// throws if no MAPI backup manager has been created
	public MAPIExMessageBackupManager getMapiManager()
	{
		if (manager == null)
			throw new RuntimeException("No MAPI backup manager created");
		return manager;
	}

}
