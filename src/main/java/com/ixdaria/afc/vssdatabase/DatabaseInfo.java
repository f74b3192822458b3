package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.util.FileUtil;

/**
 * One VSS database chosen for an alternate-location restore: its directory (component) path, its
 * (possibly new) name, its log path and the full path of its data file. AlternateDbContentPanel
 * builds it from a restore row; FileMapping keeps the restore's databases keyed by getName.
 */
public class DatabaseInfo
{
	private String databaseDir = "";
	private String databaseName = "";
	private String logPath = "";
	private String filePath = "";
	/**
	 * The database's VSS type (as IVSSBasic$ComponentNode$Database.getType gives it, e.g.
	 * PUBLIC_FOLDER_DATABASE_TYPE for an Exchange public folder store); "" when not known, which
	 * matches no type check.
	 */
	private String type = "";

	/**
	 * Argument order as AlternateDbContentPanel.buildDatabase passes it: directory, name, log
	 * path, data file path.
	 */
	public DatabaseInfo(String databaseDir, String databaseName, String logPath, String filePath)
	{
		this.databaseDir = databaseDir;
		this.databaseName = databaseName;
		this.logPath = logPath;
		this.filePath = filePath;
	}

	/** The same database with its VSS type (see getType). */
	public DatabaseInfo(String databaseDir, String databaseName, String logPath, String filePath, String type)
	{
		this(databaseDir, databaseName, logPath, filePath);
		this.type = type != null ? type : "";
	}

	public String getDatabaseDir()
	{
		return databaseDir;
	}

	public String getDatabaseName()
	{
		return databaseName;
	}

	/** The key FileMapping.loadDatabases files this database under: its database name. */
	public String getName()
	{
		return databaseName;
	}

	public String getLogPath()
	{
		return logPath;
	}

	public String getFilePath()
	{
		return filePath;
	}

	/** The data file's own name, the last segment of getFilePath. */
	public String getFileName()
	{
		return FileUtil.getName(filePath);
	}

	/** The database's VSS type; "" when not known (MSAlternateDbRestorePanel's storage group check). */
	public String getType()
	{
		return type;
	}
}
