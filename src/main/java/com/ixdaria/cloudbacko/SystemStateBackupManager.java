// Stand-in for the System State application backup manager (native; not rebuilt): System State is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class SystemStateBackupManager implements BackupApplicationManager
{
	public static boolean isSupported()
	{
		return false;
	}

	public SystemStateBackupManager(BackupSet backupSet)
	{
	}

	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}

	/**
	 * Whether the backup target check of System State sets is skipped (SystemStateVerifyManager):
	 * only when the system property com.ixdaria.cloudbacko.SystemStateBackupManager.skipBackupTargetCheck
	 * is "true"; by default the check runs.
	 */
	public static boolean isBackupTargetCheckSkipped()
	{
		return Boolean.getBoolean("com.ixdaria.cloudbacko.SystemStateBackupManager.skipBackupTargetCheck");
	}
}
