/*
 * MySQL backup manager adapted to MariaDB. It swaps the dump folder name, message keys and bundled
 * executable table. It picks MariaDB or MySQL tool names by server version and hands host-type
 * detection, set validation and connection opening to MariaDBBackupMgr2. Restore support follows a
 * debug system property, and compatibility mode is not available.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VssDatabaseListener;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MariaDBBackupMgr extends MySQLBackupMgr
{
	protected VssDatabaseListener vssDatabaseHelper = new MariaDBVssHelper(this);
	
	/**
	 * Read once when the class loads; isRestoreSupported returns it directly.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.marialdb.debug"));
	private static ApplicationType[] backupTypes2 = new ApplicationType[] { new ApplicationType("DATABASE", MessageResources.RESOURCES.getMessage("BTYPE_MYSQL_DB")) };

	private final static List supportedVersions = Arrays.asList(new DbFileFilter[] 
		{ 
			new DbFileFilter("11.6.2", "11.3", "mariadb"), 
			new DbFileFilter("11.2.6", "10.5", "mariadb"), 
			new DbFileFilter("10.4.34", "10.0", "mariadb") 
		});
	
	public MariaDBBackupMgr(BackupSet backupSet) 
	{
		this(backupSet, true);
	}
	
	/**
	 * Host type, host, port and credentials come from the backup set's MariaDB fields.
	 */
	public MariaDBBackupMgr(BackupSet backupSet, boolean isVssEnabled)
	{
		this(backupSet, backupSet.getMariaDBHostType(), backupSet.getMariaDBHost(), backupSet.getMariaDBPort(), backupSet.getMariaDBUsername(), backupSet.getMariaDBPassword(), isVssEnabled);
	}
		
	public MariaDBBackupMgr(BackupSet backupSet, String hostType, String ipaddr, String port, String loginID, String pwd, boolean isVssEngagedForBackup)
	{
		super(backupSet, hostType, ipaddr, port, loginID, pwd, "", 0L, new BackupTimestamp(), isVssEngagedForBackup);
	}
	
	@Override
	public String getDumpFolderName()
	{
		return "MariaDB";
	}

	@Override
	protected String getDumpExeName()
	{
		return "BS_BACKUP_DATABASE_START";
	}

	@Override
	//used for BS_MARIADB_BASEDIR_NOT_FOUND
	protected String getDriverClassName()
	{
		return "BS_MARIADB_BASEDIR_NOT_FOUND";
	}

	@Override
	//used for BS_MARIADB_MYSQLDUMP_NOT_FOUND
	protected String getDumpCommand()
	{
		return "BS_MARIADB_MYSQLDUMP_NOT_FOUND";
	}

	@Override
	//used for BS_MARIADB_PROGRAM_NOT_FOUND
	protected String getBackupExeName()
	{
		return "BS_MARIADB_PROGRAM_NOT_FOUND";
	}

	public static ApplicationType[] getBackupTypes2()
	{
		return backupTypes2;
	}
	
	@Override
	public List getBundledExecutables()
	{
		return supportedVersions;
	}
	
	/**
	 * An explicit host type wins. Otherwise it is derived from the base directory, and any
	 * exception, including one from locating that directory, yields null.
	 */
	@Override
	public String getHostType()
    {
		if (hostType != null)
		{
	        return hostType;
	    }
		
		try
		{
			return MariaDBBackupMgr2.resolveHostType(this.getBaseDir());
		}
		catch (Exception e)
		{
			return null;
		}
    }
	
	@Override
	public boolean validateBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet bs)
	{
		try
		{
			// Any exception while checking or setting the host type makes validation fail with
			// false.
			return MariaDBBackupMgr2.setHostType(bs, this.getBaseDir());
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * With a connection already open it returns false and leaves that connection in place.
	 * Otherwise it opens one with the set's connection properties and returns true.
	 */
	@Override
	protected synchronized boolean connect(String hostType, String host, String loginID, String passwd) 
		throws com.ixdaria.obx.core.backup.file.BackupException, ClassNotFoundException,
		IllegalAccessException, InstantiationException, NoSuchMethodException,
		InvocationTargetException
	{
		if (connection != null)
		{
			return false;
		}
		
		connection = MariaDBBackupMgr2.openConnection2(hostType, host, loginID, passwd, this.backupSet.getConnectionProperty());
		return true;
	}
	
	@Override
	protected boolean isRestoreSupported()
	{
		return debugEnabled;
	}

	@Override
	protected void enableCompatibilityMode() 
	{
		; // NO-OP here, this method is not supported for MariaDB
	}

	@Override
	protected boolean isCompatibilityModeOn()
	{
		// Always throws, so MariaDB callers must not query compatibility mode.
		throw new RuntimeException("[MariaDBBackupMgr.isShowCompatibility56Enabled] This method is not supported for MariaDB.");
	}

	@Override
	public boolean isSetGtidPurgedSupported() {
		return false;
	}
	
	@Override
	protected String getDefaultName()
	{
		// From version 10.5 the MariaDB-named tools are used, earlier versions use the MySQL
		// names; getBackupFileName uses the same cut.
		return isVersionAtLeast("10.5") ? "mariadb" : "mysql";
	}
	
	@Override
	protected String getBackupFileName()
	{
		return isVersionAtLeast("10.5") ? "mariadb-dump" : "mysqldump";
	}
	
	@Override
	protected List getExtraOptions()
	{
		List rlt = new ArrayList(1);
		// --skip_ssl is added only from version 10.10.1; below that the list stays empty.
		if (isVersionAtLeast("10.10.1"))
		{
			rlt.add("--skip_ssl");
		}
		return rlt;
	}
}
