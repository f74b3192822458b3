package com.ixdaria.sharepoint;

import java.io.File;

/**
 * Used to store the PATH related constants.
 *
 */
public class PathConstants {
	/** Debug path of downloaded patch */
	private static final String patchPath;

	private static final String ipcBackupSetPath;

	static {
		// This is null when the system property is not set.
		patchPath = System.getProperty("internal.UpdateManager.debug.patch.path");
		// A relative path built with the platform separator.
		ipcBackupSetPath = "ipc" + File.separator + "BackupSet";
	}

}
