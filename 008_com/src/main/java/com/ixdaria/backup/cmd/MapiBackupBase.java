package com.ixdaria.backup.cmd;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public abstract class MapiBackupBase implements BackupApplicationManager {
	protected MAPIExMessageBackupManager mapiBackupManager = null;

	public MapiBackupBase() {
	}

	/**
	 * @return the mapiBackupManager
	 */
	public MAPIExMessageBackupManager getMapiBackupManager() {
		if (mapiBackupManager == null) {
			throw new RuntimeException("No MAPI backup manager created");
		}
		return mapiBackupManager;
	}
}
