// Stand-in for the Exchange 2016+ mail application backup manager (native; not rebuilt): Microsoft Exchange Server is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class ExchangeBackupManager implements BackupApplicationManager
{
	public ExchangeBackupManager(BackupSet backupSet)
	{
	}
}
