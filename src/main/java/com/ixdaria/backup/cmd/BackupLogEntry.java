// Written for this build: one backup-log marker file (<productType>+<productVersion>+<backupSetName>.log), as BackupLogFileUtil parses it.
package com.ixdaria.backup.cmd;

public class BackupLogEntry
{
	private final String productType;
	private final String productVersion;
	private final String backupSetName;

	public BackupLogEntry(String productType, String productVersion, String backupSetName)
	{
		this.productType = productType;
		this.productVersion = productVersion;
		this.backupSetName = backupSetName;
	}

	public String getProductType()
	{
		return productType;
	}

	public String getProductVersion()
	{
		return productVersion;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	@Override
	public String toString()
	{
		return productType + "+" + productVersion + "+" + backupSetName;
	}
}
