// Stand-in for the SQL Server application backup manager (native; not rebuilt): SQL Server is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.microsoft.SQLServerExpt;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class SqlBackupHelper implements BackupApplicationManager
{
	public static SqlBackupHelper getInstance(BackupSet backupSet, String instanceName)
	{
		return new SqlBackupHelper();
	}

	/** No backup types: SQL Server is not available. */
	public static OptionItem[] getBackupTypes(BackupSet backupSet)
	{
		return new OptionItem[0];
	}

	public String[] getChildPaths(String serverName, String path) throws SQLServerExpt
	{
		throw new SQLServerExpt("Microsoft SQL Server is not available on this machine");
	}

	/** Nothing to update: returns false, as for a set left unchanged. */
	public boolean fixApplicationSettings(BackupSet backupSet)
	{
		return false;
	}

	public boolean fixBackupSource(BackupSet backupSet)
	{
		return false;
	}
}
