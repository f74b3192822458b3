// Stand-in for the Windows System Backup application backup manager (native; not rebuilt): Windows System Backup is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class WindowsSystemBackupManager implements BackupApplicationManager
{
	public static boolean isSupported()
	{
		return false;
	}

	public WindowsSystemBackupManager(BackupSet backupSet)
	{
	}

	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}
}
