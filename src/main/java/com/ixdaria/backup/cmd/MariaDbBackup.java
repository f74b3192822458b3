package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.backup.file.BackupFileException3;

import java.lang.reflect.InvocationTargetException;

/**
 * MariaDB dump backup manager: the MySQL dump manager (MariaDB backs up with mysqldump, as the
 * 005 twin cloud.MariaDbBackup does) connecting with the MariaDB driver and detecting the host
 * type the MariaDB way (MariaDbBackupMgr: from the server's base directory). Named by the 008
 * backup-set general panels (BackupSetGeneralPanel, JBSetGeneralPanel) for the host-type check.
 */
public class MariaDbBackup extends MySqlBackup
{
	/** The manager of a MariaDB set, from the set's MariaDB settings (005 twin's form). */
	public MariaDbBackup(BackupSet backupSet)
	{
		this(backupSet, backupSet.getMariaDBHostType(), backupSet.getMariaDBHost(), backupSet.getMariaDBPort(), backupSet.getMariaDBUsername(), backupSet.getMariaDBPassword(), true);
	}

	public MariaDbBackup(BackupSet backupSet, String hostType, String host, String port, String user, String password, boolean autoDetectHostType)
	{
		super(backupSet, hostType, host, port, user, password, "", 0L, new BackupSetEvent(), autoDetectHostType);
	}

	@Override
	public String getDisplayName()
	{
		return "MariaDB";
	}

	/** Resource key shown when the server's base directory is not found (005 twin getBaseDirNotFoundKey). */
	@Override
	protected String getDriverName()
	{
		return "BS_MARIADB_BASEDIR_NOT_FOUND";
	}

	/** Resource key shown when mysqldump is not found (005 twin getDumpToolNotFoundKey). */
	@Override
	protected String getRestoreExecutableName()
	{
		return "BS_MARIADB_MYSQLDUMP_NOT_FOUND";
	}

	/** Keeps the first connection, as MySqlBackup does, but opens it with the MariaDB driver. */
	@Override
	protected synchronized boolean connect(String host, String port, String user, String password) throws BackupFileException3, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		if (this.connection != null)
		{
			return false;
		}

		connection = MariaDbBackupMgr.openConnection2(host, port, user, password, backupProfile.getLocale());

		return true;
	}

	/** The checked host type when set; else detected from the base directory (MariaDbBackupMgr rule), null when detection fails. */
	@Override
	public String getServerHostType()
	{
		if (hostType != null)
		{
			return hostType;
		}

		try
		{
			return MariaDbBackupMgr.detectHostType(getServerKey());
		}
		catch (Exception e) {}

		return null;
	}
}
