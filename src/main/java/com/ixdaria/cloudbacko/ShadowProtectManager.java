// Stand-in for the ShadowProtect application backup manager (native; not rebuilt): ShadowProtect is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class ShadowProtectManager implements BackupApplicationManager
{
	public ShadowProtectManager(BackupSet backupSet)
	{
	}

	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}
}
