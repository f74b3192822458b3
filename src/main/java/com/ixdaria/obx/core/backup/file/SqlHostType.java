/*
 * Names the hosting kinds for SQL servers, each with a display name, prefix and domain suffix.
 * getFixedUrl gives the hostname suffix that DatabaseConnector.detectHostType matches against.
 */
package com.ixdaria.obx.core.backup.file;

public enum SqlHostType
{
	SELF_HOSTED("Self-hosted", "", ""),
    AMAZON("Amazon RDS", "rds", ".rds.amazonaws.com"),
    AZURE("Azure Database", "azure", ".database.azure.com"),
    GOOGLE("Google Cloud SQL", "google", ""),
	;

	public static SqlHostType[] getValues()
	{
		return SqlHostType.values();
	}

	private String displayName;
	private String prefix;
	private String domainSuffix;

	SqlHostType(String displayName, String prefix, String domainSuffix)
	{
		this.displayName = displayName;
		this.prefix = prefix;
		this.domainSuffix = domainSuffix;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getFixedUrl(String driver)
	{
		// Non-Azure types return their suffix unchanged, which is empty for SELF_HOSTED and
		// GOOGLE.
		if (!SqlHostType.AZURE.equals(this))
		{
			return domainSuffix;
		}

		String azureHostPrefix = null;
		if ("MySQL".equals(driver))
			azureHostPrefix = ".mysql";
		else if ("MariaDB".equals(driver))
			azureHostPrefix = ".mariadb";
		else if ("PostgreSQL".equals(driver))
			azureHostPrefix = ".postgres";
		else
			throw new RuntimeException("[AbstractSQLDumpBackupMgr.HostType.getFixedUrl] Backup set type not SQL Dump: " + driver);

		// Example: AZURE with driver "MySQL" gives ".mysql.database.azure.com". Any driver other
		// than MySQL, MariaDB or PostgreSQL has already thrown above.
		return azureHostPrefix + domainSuffix;
	}
	
	public static SqlHostType fromName(String name)
	{
		for (SqlHostType sbt : SqlHostType.getValues())
		{
			// Matches the constant name, such as "AMAZON", not the display name; an unknown or
			// null name returns null.
			if (sbt.name().equals(name))
			{
				return sbt;
			}
		}

		return null;
	}

}
