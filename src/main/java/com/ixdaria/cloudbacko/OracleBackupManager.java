// Stand-in for the Oracle Database application backup manager (native; not rebuilt): Oracle Database is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class OracleBackupManager implements BackupApplicationManager
{
	public static OracleBackupManager getInstance(BackupSet backupSet)
	{
		return new OracleBackupManager();
	}

	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}
}
