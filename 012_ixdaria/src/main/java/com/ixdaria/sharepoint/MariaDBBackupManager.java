/*
 * Adapts the MySQL backup to MariaDB servers. The constructors read host, port and credentials
 * from the backup set, and the overrides supply MariaDB names and message keys plus a static list
 * of version filters. Host type is detected through MariaDbBackupMgr, and a connection is opened
 * at most once while one is held. Tool names and dump arguments depend on the server version.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VSSDatabaseListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MariaDBBackupManager
    extends MySqlDatabaseBackup
{
	/**
	 * Read once when the class loads; any value other than "true", case ignored, leaves it false.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.marialdb.debug"));

	private static BackupTypeInfo[] DB_TYPES = { new BackupTypeInfo("DATABASE", Messages.bundle.getMessage("BTYPE_MYSQL_DB")) };
	private static final List supportedVersions2;

	static
	{
		List l = new ArrayList();

		l.add(new ExcludeFilter("11.6.2", "11.3", "mariadb"));
		l.add(new ExcludeFilter("11.2.6", "10.5", "mariadb"));
		l.add(new ExcludeFilter("10.4.34", "10.0", "mariadb"));

		// Arrays.asList over the copied array gives a fixed-size list, which getExecutableList
		// returns as is.
		supportedVersions2 = Arrays.asList(l.toArray(new ExcludeFilter[0]));
	}

	protected VSSDatabaseListener vssDatabase2 = new MariaDBVssHelper(this);

	public MariaDBBackupManager(BackupSet backupSet)
	{
		// Defaults isSuperUser to true.
		this(backupSet, true);
	}

	public MariaDBBackupManager(BackupSet backupSet, boolean isSuperUser)
	{
		this(backupSet, backupSet.getMariaDBHostType(), backupSet.getMariaDBHost(), backupSet.getMariaDBPort(), backupSet.getMariaDBUsername(), backupSet.getMariaDBPassword(), isSuperUser);
	}

	public MariaDBBackupManager(BackupSet backupSet, String hostType, String host, String port, String username, String password, boolean isSuperUser)
	{
		// Passes an empty string, 0L and a new ProgressListener for the remaining superclass
		// arguments.
		super(backupSet, hostType, host, port, username, password, "", 0L, new ProgressListener(), isSuperUser);
	}

	@Override
	public String getDumpDirName()
	{
		return "MariaDB";
	}

	@Override
	public String getExeName()
	{
		return "MARIADB_DB";
	}

	@Override
	protected String getOptionPrefix()
	{
		return "BS_BACKUP_DATABASE_START";
	}

	@Override
	protected String getDriverName()
	{
		return "BS_MARIADB_BASEDIR_NOT_FOUND";
	}
	@Override
	protected String getDumpExtension()
	{
		return "BS_MARIADB_MYSQLDUMP_NOT_FOUND";
	}
	@Override
	protected String getRestoreExeName()
	{
		return "BS_MARIADB_PROGRAM_NOT_FOUND";
	}

	@Override
	protected String getSkipInformationSchemaKey()
	{
		return "MYSQL_SKIP_BACKUP_INFORMATION_SCHEMA_MSG";
	}

	@Override
	protected String getSkipPerformanceSchemaKey()
	{
		return "MYSQL_SKIP_BACKUP_PERFORMANCE_SCHEMA_MSG";
	}

	public static BackupTypeInfo[] getDbTypes()
	{
		return DB_TYPES;
	}

	@Override
	public List getExecutableList()
	{
		return supportedVersions2;
	}

	@Override
	public String getServerHostType()
	{
		// A cached serverHostType is returned as is; otherwise the type is detected from the host
		// version. That result is not cached, and any exception yields null.
		if (serverHostType != null)
			return serverHostType;

		try
		{
			String hostVersion = getHostVersion();

			return MariaDbBackupMgr.detectHostType(hostVersion);
		}
		catch (Exception e)
		{
			// do nothing
		}

		return null;
	}

	@Override
	public boolean applyVersionInfo(com.ixdaria.obx.cxp.cloud.BackupSet bSet)
	{
		try
		{
			String hostVersion = getHostVersion();

			// Any exception while reading the version or applying it yields false.
			return MariaDbBackupMgr.applyHostType(bSet, hostVersion);
		}
		catch (Exception e)
		{
			// do nothing
		}

		return false;
	}

	// ----------------------------------------------------------------

	@Override
	protected synchronized boolean connect(String host, String port, String username, String password)
	    throws BackupException, ClassNotFoundException,
	    IllegalAccessException, InstantiationException
	{
		// If a connection is already held this returns false and opens nothing; it is synchronized
		// so two threads cannot both open one.
		if (connection != null)
			return false;

		connection = MariaDbBackupMgr.openConnection2(host, port, username, password, backupSet.getConnectionOption());

		return true;
	}

	@Override
	protected boolean isExecutableReady()
	{
		// Readiness follows the debug system property, so it is false unless that property is
		// "true".
		return debugEnabled;
	}

	@Override
	public boolean isVersionBelow8()
	{
		return false;
	}

	@Override
	protected void enableCompatibility56()
	{
		// MariaDB does not need this function
		return;
	}

	@Override
	protected boolean isCompatibility56On()
	{
		// Always throws; callers must not query this for MariaDB.
		throw new RuntimeException("[MariaDBBackupMgr.isShowCompatibility56Enabled] This method is not supported for MariaDB.");
	}

	@Override
	public boolean isSetGtidPurgedSupported()
	{
		return false;
	}

	@Override
	protected String getDbType()
	{
		// use mysql for version below 10.5
		return isVersionAtLeast("10.5") ? "mariadb" : "mysql";
	}

	@Override
	protected String getDbName()
	{
		// Likewise, a 10.4 server uses "mysqldump" and a 10.5 or later server uses "mariadb-dump".
		return isVersionAtLeast("10.5") ? "mariadb-dump" : "mysqldump";
	}

	@Override
	protected List getExtraDumpArgs()
	{
		List l = new ArrayList(1);

		// For a 10.10.1 or later server the list holds "--skip_ssl"; otherwise it is empty.
		if (isVersionAtLeast("10.10.1"))
		{
			l.add("--skip_ssl");
		}

		return l;
	}
}
