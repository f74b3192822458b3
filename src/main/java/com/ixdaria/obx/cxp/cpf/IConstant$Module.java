/*
 * Lists the backup module types. Each one pairs a display name with a resource key whose values
 * all begin with BSETTYPE_. Lookups by display name return either the module or its key, and
 * getVersionList supplies version options for the four modules that have them. IConstant$OS builds
 * its per-platform lists from these constants.
 */
package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.cbs.MapiConfig;
import com.ixdaria.cbs.ExchangeVersions;
import com.ixdaria.afc.vmware.IConstants;

public enum IConstant$Module
{
	/**
	 * ALL has an empty resource key, unlike every other constant.
	 */
	ALL("all", ""),
	FILE("FILE", "BSETTYPE_FILE"),
	CLOUD_FILE("Cloud File", "BSETTYPE_CLOUD_FILE"),
	GOOGLE_WORKSPACE("Google Workspace", "BSETTYPE_GWS"),
	LINUX_BARE_METAL("Linux Bare Metal", "BSETTYPE_LINUX_BARE_METAL"),
	DOMINO("Lotus Domino", "BSETTYPE_LOTUS_DOMINO"),
	NOTES("Lotus Notes", "BSETTYPE_LOTUS_NOTES"),
	MSEXCHANGE("Microsoft Exchange Server", "BSETTYPE_MSEX"),
	/**
	 * This constant and MSEXCHANGE_MAIL have different display names, so a name lookup returns
	 * exactly one of them.
	 */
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
	PROXMOX_VE("ProxmoxVE", "BSETTYPE_PROXMOX_VE"),
	TIBERO_DB("Tibero Database Server", "BSETTYPE_TIBERO"),
	SHADOWPROTECT_BARE_METAL("ShadowProtect Bare Metal", "BSETTYPE_SHADOWPROTECT"),
	SYS_STATE("System State", "BSETTYPE_MSSYSTATE"),
	VMWARE("VMware Virtualization", "BSETTYPE_VMWARE");
	
	private String name;
	
	private String resKey;
	
	IConstant$Module(String pName, String pResKey)
	{
		name = pName;
		resKey = pResKey;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getResKey()
	{
		return resKey;
	}
	
	/**
	 * The receiver is ignored; the search covers all constants by exact, case-sensitive name. For
	 * example, "MySQL" gives "BSETTYPE_MYSQL", while null or an unknown name gives null.
	 */
	public String getResKey(String pName)
	{
		if (pName == null)
		{
			return null;
		}
		
		for (IConstant$Module lModule : IConstant$Module.values())
		{
			if (pName.equals(lModule.getName()))
			{
				return lModule.getResKey();
			}
		}
		
		return null;
	}
	
	/**
	 * Matches by display name, not by constant name, and is case-sensitive. "FILE" finds FILE,
	 * "File" returns null, and "Cloud File" is needed to find CLOUD_FILE.
	 */
	public static IConstant$Module getModule(String pName)
	{
		if (pName == null)
		{
			return null;
		}
		
		for (IConstant$Module lModule : IConstant$Module.values())
		{
			if (pName.equals(lModule.getName()))
			{
				return lModule;
			}
		}
		
		return null;
	}	
	
	
	/**
	 * Only MSVM, MSEXCHANGE, MSEXCHANGE_MAIL and VMWARE have version lists. Every other module
	 * returns null, including MSEXCHANGE_MAIL_V5.
	 */
	public LocationOption[] getVersionList()
	{
		switch (this)
		{
			case MSVM:
				return HyperVUtils.serverVersions;
			case MSEXCHANGE:
				return ExchangeVersions.VERSIONS;
			case MSEXCHANGE_MAIL:
				return MapiConfig.VERSIONS;
			case VMWARE:
				return IConstants.VERSION_LIST;
			// Callers must expect null here rather than an empty array.
			default:
				return null;
		}
	}
}
