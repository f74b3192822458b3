package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.util.Map;

/**
 * Keeps the target connection details and the map from backed-up database names to restored names.
 * A null map means no renaming.
 */
public abstract class AbstractDatabaseRename extends RestoreLocation // RestoreBase -> built RestoreLocation: the restore job's location (RestoreContext.getRestoreLocation, cast to this by PostgreSqlRestoreFile); flattened twin TbrDatabaseInfo extends TbrBaseInfo extends RestoreLocation
{
	private String hostName = "";
	private String portNumber = "";
	private String serviceName = "";
	private String userName = "";
	private String password = "";
	private String schemaName = "";

	/**
	 * The Key is the database name for backup. The Value is the renamed database name that will be used to restore database
	 */
	private Map<String, String> databaseNameMap = null;
	
	public void setConnectionInfo(String hostName, String portNumber, String serviceName, String userName, String password, String schemaName, Map<String, String> databaseNames)
	{
		this.hostName = hostName;
		this.portNumber = portNumber;
		this.serviceName = serviceName;
		this.userName = userName;
		this.password = password;
		this.schemaName = schemaName;
		this.databaseNameMap = databaseNames;
	}

	public String getHostName()
	{
		return hostName;
	}

	public String getPortNumber()
	{
		return portNumber;
	}

	public String getServiceName()
	{
		return serviceName;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	/**
	 * The dump/restore tool path chosen for this restore location; "" (the default) lets the
	 * backup manager use its own path or bundled tools (PostgreSqlDumpBackup.getDumpExecutable).
	 */
	private String executablePath = "";

	public String getExecutablePath()
	{
		return executablePath;
	}

	public void setExecutablePath(String executablePath)
	{
		this.executablePath = executablePath == null ? "" : executablePath;
	}

	public Map<String, String> getDatabaseNameMap()
	{
		return databaseNameMap;
	}

	public void setDatabaseNameMap(Map<String, String> databaseNames)
	{
		this.databaseNameMap = databaseNames;
	}
	
	public String getNewDatabaseName(String oldDatabaseName)
	{
		// With no map, names pass through unchanged. With a map, a missing or empty mapping
		// throws.
		if (databaseNameMap == null)
			return oldDatabaseName;
		
		String value = databaseNameMap.get(oldDatabaseName);
		if (value == null || value.isEmpty())
			throw new RuntimeException("Cannot find new database name for " + oldDatabaseName);
		
		return value;
	}

	public String getOldDatabaseName(String newDatabaseName)
	{
		if (databaseNameMap == null)
			return newDatabaseName;

		String key = null;
		
		// Reverse lookup by value. The loop does not stop at the first match, so when several keys
		// share the value, the last one in iteration order wins.
		for (Map.Entry<String, String> entry: databaseNameMap.entrySet()) {
			if (entry.getValue().equals(newDatabaseName))
				key = entry.getKey();
		}
		
		if (key == null || key.isEmpty())
			throw new RuntimeException("Cannot find new database name for " + newDatabaseName);
		
		return key;
	}

	public abstract SqlDumpBackupMgr createBackup(CloudRestoreSet crset, String sname, ReportLogger job);
	
	@Override
	public String toString()
	{
		return super.toString() 
		+ (databaseNameMap != null
		? (" newDatabases=[" + databaseNameMap + "]")
		: "");
	}	
}
