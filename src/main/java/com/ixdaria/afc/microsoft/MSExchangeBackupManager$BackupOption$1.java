/*
 * Default backup option that accepts every server and database and never truncates logs or reports
 * an interruption. It returns "" for every path and 0 for the backup type, and it ignores added
 * paths and skipped databases.
 */
package com.ixdaria.afc.microsoft;

final class MSExchangeBackupManager$BackupOption$1 extends MSExchangeBackupManager$BackupOption
{
	public boolean doBackup(String server)
	{
		return true;
	}

	public boolean doBackup(String server, String exchangeGroup, String databaseName, String serverVersion)
	{
		return true;
	}

	public boolean doTruncateLogs()
	{
		return false;
	}

	public boolean isInterrupted()
	{
		return false;
	}

	public String getBackupFilePath(String server, String exchangeGroup, String databaseName, String folderName, String logFileName, String logFileExtension)
	{
		return "";
	}

	public String getBackupFilePath(String server, String exchangeGroup, String databaseName, String databaseFileName)
	{
		return "";
	}

	public String getGUIDFilePath(String databaseName)
	{
		return "";
	}

	public int getBackupType()
	{
		return 0;
	}

	public void addBackupPath(String sPath, String sQuotaFlag)
	{
	}

	public String getWorkingDir(String sServerName)
	{
		return "";
	}

	/**
	 * Returns false even though doBackup accepts everything, so a selection made by component
	 * picks nothing.
	 */
	public boolean isComponentSelected(String sComponentName)
	{
		return false;
	}

	public String getBackupFilePath(String sComponent, String sDataFile)
	{
		return "";
	}

	public void skipBackupDatabase(String sDisplayName, String serverName)
	{
	}
}
