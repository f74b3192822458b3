/*
 * Fixed catalogue of backup modules, each with a numeric id, a version string and a description.
 */
package com.ixdaria.sharepoint;

import java.text.MessageFormat;

/**
 * Supported backup modules with their ids, versions and descriptions.
 */
public enum BackupModule {
	MSSQL(       1L, "1.0.0.0", "Microsoft SQL Server Backup Module"),
	ORACLE(      3L, "1.0.0.0", "Oracle Database Server Backup Module"),
	DOMINO(      4L, "1.0.0.0", "IBM Lotus Domino Backup Module"),
	NOTES(       5L, "1.0.0.0", "IBM Lotus Notes Backup Module"),
	MSVM(       10L, "1.0.0.0", "Microsoft Hyper-V Backup Module"),
	VMWARE(     11L, "1.0.0.0", "VMware Backup Module"),
	WIN_SYS(    12L, "1.0.0.0", "Microsoft Windows System Backup Module"),
	MYSQL(      14L, "1.0.0.0", "MySQL / MariaDB Backup Module"),
	/**
	 * The only description with a {0} placeholder, which getDisplayName fills in.
	 */
	BASIC(      16L, "1.0.0.0", "{0} software"),
	MSEX(       17L, "1.0.0.0", "Microsoft Exchange Server Backup Module"),
	CLOUD_FILE( 21L, "2.4.0.0", "Cloud File Backup Module"),
	EXCHANGE_ONLINE(22L, "2.4.0.0","Microsoft 365 Backup Module");

	public static BackupModule[] listAll() {
		return values().clone();
	}

	/**
	 * Ids are unique but not contiguous (1, 3, 4, 5, 10 ... 22), so lookups compare ids rather
	 * than ordinals.
	 */
	private long moduleId;
	private String version;
	private String description;

	BackupModule(long moduleId, String version, String description) {
		this.moduleId = moduleId;
		this.version = version;
		this.description = description;
	}

	public long getId() {
		return moduleId;
	}

	/**
	 * Only BASIC is formatted: getDisplayName("Acme") gives "Acme software". Every other module
	 * returns its description unchanged and ignores the argument.
	 */
	public String getDisplayName( final String displayName ) {
		if( moduleId == BASIC.getId() ) {
			return MessageFormat.format( description, new Object[] { displayName } );
		}

		return description;
	}
}
