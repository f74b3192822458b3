package com.ixdaria.backup.cmd;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.util.List;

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

	/** The source nodes under a display path of the set (the handler's own listing). */
	public abstract List<String> listSourceNodes(String displayPath, String relativePath, boolean isOnMapiFileEvent);

	/** Frees the MAPI manager this handler made. */
	public abstract void releaseManager();

	/** Whether this handler serves the given backup set. */
	public abstract boolean isSameSet(com.ixdaria.obx.cxp.cloud.BackupSet setToBeCompared);

	/** The job's end-of-run release (BackupApplicationManager) frees the MAPI manager. */
	@Override
	public void shutdown() throws Exception
	{
		releaseManager();
	}
}
