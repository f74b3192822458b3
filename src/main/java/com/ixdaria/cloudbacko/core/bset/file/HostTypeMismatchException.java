package com.ixdaria.cloudbacko.core.bset.file;

/**
 * The database server's detected host type (self-hosted, Amazon RDS, Azure, Google Cloud SQL)
 * differs from the host type the backup set declares. Thrown by AbstractSQLDumpBackupMgr.init when
 * the check is asked for (unchecked: init passes every failure on undeclared); the backup-set
 * panel catches it to ask for the dump tool path.
 */
public class HostTypeMismatchException extends RuntimeException
{
	private final String serverHostType;
	private final String settingsHostType;

	public HostTypeMismatchException(String serverHostType, String settingsHostType)
	{
		super("Host Type mismatch. Server host type = " + serverHostType + ", settings host type = " + settingsHostType);
		this.serverHostType = serverHostType;
		this.settingsHostType = settingsHostType;
	}

	public String getServerHostType()
	{
		return serverHostType;
	}

	public String getSettingsHostType()
	{
		return settingsHostType;
	}
}
