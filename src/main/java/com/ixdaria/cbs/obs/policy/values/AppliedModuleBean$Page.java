/*
 * Lists the policy pages as constants, each carrying a short camel-case name that getName returns.
 */
package com.ixdaria.cbs.obs.policy.values;

public enum AppliedModuleBean$Page
{
	ARCHIVED_LOG_DELETEION ("archivedLogDeletion"),
	SOURCE ("source"),

	ADVANCED_SOURCE ("advancedSource"),
	OFFICE365_SHORTCUT ("office365Shortcut"),
	GWS_SHORTCUT ("gwsShortcut"),
	SOURCE_FILTER ("sourceFilter"),
	CDP ("cdp"),
	FILE_PERMISSION ("filePermission"),
	FOLLOW_LINK ("followLink"),
	LINUX_BARE_METAL ("linuxBareMetal"),
	LOTUS_DOMINO ("lotusDomino"),
	LOTUS_NOTES ("lotusNotes"),
	MSEXMAIL ("msExMail"),
	MSEXSERVER ("msExServer"),
	MSHyper ("msHyper"),
	MSSQL ("msSql"),
	MSSYSTEM ("msSystem"),
	MSSYSTEM_STATE ("msSystemState"),
	MYSQL ("mySql"),
	MARIADB("mariaDB"),
	ORACLE ("oracle"),
	POSTGRESQL("postgreSql"),
	PROXMOX_VE ("proxmox"),
	TIBERO ("tibero"),
	SCHEDULE ("schedule"),
	VOLUMN_SHADOW_COPY ("shadowCopy"),
	NTFS_VM ("ntfsVm"),
	VMWARE ("vmware"),
	SHADOW_PROTECT ("shadowProtect"),
	OPENDIRECT ("openDirect");

	/**
	 * The name given in each constant, which differs from the enum's name(). For example,
	 * MSSQL.getName() gives "msSql" while MSSQL.name() gives "MSSQL".
	 */
	private String sName;

	private AppliedModuleBean$Page(String name)
	{
		sName = name;
	}

	public String getName()
	{
		return sName;
	}
}
