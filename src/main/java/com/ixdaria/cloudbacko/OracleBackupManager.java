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

	/**
	 * Opens the session to the set's Oracle database (OracleDBVerifyManager checks the database
	 * before a backup): Oracle Database is not available on this machine, so it fails.
	 */
	public void openConnection() throws Exception
	{
		throw new Exception("Oracle Database is not available on this machine.");
	}

	/**
	 * Checks the database's Java objects the backup uses (after openConnection): fails as
	 * openConnection, as no database session can be open here.
	 */
	public void checkJavaObjects() throws Exception
	{
		throw new Exception("Oracle Database is not available on this machine.");
	}
}
