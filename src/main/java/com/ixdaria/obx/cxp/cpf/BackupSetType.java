/*
 * Lists the kinds of backup set, each pairing a display name with a setting key string. ALL stands
 * for every type and carries an empty setting key. OsType uses these constants to say which kinds
 * apply to each operating system.
 */
package com.ixdaria.obx.cxp.cpf;

public enum BackupSetType
{
	/**
	 * ALL uses lowercase "all" as its display name, matching OsType.ALL's name.
	 */
	ALL("all", ""),
	FILE("FILE", "BSETTYPE_FILE"),
	CLOUD_FILE("Cloud File", "BSETTYPE_CLOUD_FILE"),
	LINUX_BARE_METAL("Linux Bare Metal", "BSETTYPE_LINUX_BARE_METAL"),
	DOMINO("Lotus Domino","BSETTYPE_LOTUS_DOMINO"),
	NOTES("Lotus Notes", "BSETTYPE_LOTUS_NOTES"),
	MSEXCHANGE("Microsoft Exchange Server", "BSETTYPE_MSEX"),
	MSEXCHANGE_MAIL_V5("Microsoft Exchange Mail", "BSETTYPE_MSEX_MAIL"),
	MSEXCHANGE_MAIL("Microsoft Exchange Mail (MAPI)", "BSETTYPE_MSEX_MAPIMAIL"),
	MSSQL("Microsoft SQL Server", "BSETTYPE_MSSQL"),
	MSVM("Microsoft Windows Virtualization", "BSETTYPE_MSHYPERV"),
	MSWINSERVER2008_BARE_METAL("Microsoft Windows System Backup", "BSETTYPE_MSSYSTEM"),
	MYSQL("MySQL", "BSETTYPE_MYSQL"),
	MARIADB("MariaDB", "BSETTYPE_MARIADB"),
	OFFICE365_EXCHANGE_ONLINE("Office 365 Exchange Online", "BSETTYPE_OFFICE365"),
	ORACLE_DB("Oracle Database Server", "BSETTYPE_ORACLE"),
	POSTGRESQL("PostgreSQL", "BSETTYPE_POSTGRESQL"),
	TIBERO_DB("Tibero Database Server", "BSETTYPE_TIBERO"),
	SHADOWPROTECT_BARE_METAL("ShadowProtect Bare Metal", "BSETTYPE_SHADOWPROTECT"),
	SYS_STATE("System State", "BSETTYPE_MSSYSTATE"),
	VMWARE("VMware Virtualization", "BSETTYPE_VMWARE");

	private String displayName;
    private String settingKey;

    // Defensive copy for external callers
    public static BackupSetType[] getValues()
    {
        return values().clone();
    }

	/**
	 * Both strings are fixed per constant and never change after construction.
	 */
	private BackupSetType(String displayName, String settingKey)
    {
		this.displayName = displayName;
		this.settingKey = settingKey;
    }

    /**
     * Returns the human-readable first constructor argument; the setting key is not returned here.
     */
    public String getDisplayName()
    {
        return displayName;
    }
}
