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
}
