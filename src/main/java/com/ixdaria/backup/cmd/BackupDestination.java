package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.SystemFiles;

import java.io.File;

/**
 * The backup-type test of a restored file (ObcRestoreFileCmd, SystemStateFileFilter).
 */
public class BackupDestination
{
	/**
	 * True for the backup file of a System State set (SystemFiles.SYSTEM_STATE_FILE, the name
	 * ProjectInfo.isSystemStateFile tests): the restore writes it under the image backup folder and
	 * leaves it out of a plain file restore.
	 */
	public static boolean matchesType(String appName, File file)
	{
		return "System State".equals(appName) && SystemFiles.SYSTEM_STATE_FILE.equals(file.getName());
	}
}
