package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.microsoft.ExchangeMailInfo;
import com.ixdaria.afc.microsoft.ExchangeServerInfo;
import com.ixdaria.afc.microsoft.WindowsVirtualizationInfo;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.BackupType;

/**
 * <p>
 * Definition: Contains the list of backup modules that are used to backup different types of data on different platforms.
 * </p>
 * <p>
 * Note: If <b>all</b> is selected, it must be selected as the only module entry.
 * </p>
 * <p>
 * Supported Values and Description: <br />
 * <table border="1">
 * <tr>
 * <th>Key Value</th>
 * <th>Description</th>
 * </tr>
 * <tr>
 * <td><b>all</b></td>
 * <td>Contain any of the following modules</td>
 * </tr>
 * <tr>
 * <td><b>FILE</b></td>
 * <td>File module</td>
 * </tr>
 * <tr>
 * <td><b>Cloud File</b></td>
 * <td>Cloud File module</td>
 * </tr>
 * <tr>
 * <td><b>Lotus Domino</b></td>
 * <td>Lotus Domino module</td>
 * </tr>
 * <tr>
 * <td><b>Lotus Notes</b></td>
 * <td>Lotus Notes module</td>
 * </tr>
 * <tr>
 * <td><b>Microsoft Exchange Server</b></td>
 * <td>Microsoft Exchange Server module</td>
 * </tr>
 * <tr>
 * <td><b>Microsoft Exchange Mail</b></td>
 * <td>Microsoft Exchange Mail module</td>
 * </tr>
 * <tr>
 * <td><b>Microsoft Exchange Mail (MAPI)</b></td>
 * <td>Microsoft Exchange Mail (MAPI) module</td>
 * </tr>
 * <tr>
 * <td><b>Microsoft SQL Server</b></td>
 * <td>Microsoft SQL Server module</td>
 * </tr>
 * <tr>
 * <td><b>Microsoft Windows Virtualization</b></td>
 * <td>Microsoft Windows Virtualization module</td>
 * </tr>
 * <tr>
 * <td><b>Microsoft Windows System Backup</b></td>
 * <td>Microsoft Windows System Backup module</td>
 * </tr>
 * <tr>
 * <td><b>MySQL</b></td>
 * <td>MySQL module</td>
 * </tr>
 * <tr>
 * <td><b>Office 365 Exchange Online</b></td>
 * <td>Office 365 Exchange Module</td>
 * </tr>
 * <tr>
 * <td><b>Oracle Database Server</b></td>
 * <td>Oracle Database Server module</td>
 * </tr>
 * <tr>
 * <td><b>ShadowProtect Bare Metal</b></td>
 * <td>ShadowProtect Bare Metal module</td>
 * </tr>
 * <tr>
 * <td><b>System State</b></td>
 * <td>System State module</td>
 * </tr>
 * <tr>
 * <td><b>VMware Virtualization</b></td>
 * <td>VMware Virtualization module</td>
 * </tr>
 * <tr>
 * <td><b>Mobile</b></td>
 * <td>Mobile module</td>
 * </tr>
 * </table>
 * </p>
 */

public enum IConstant$Module
{

	/**
	 * getModule matches names exactly and case-sensitively, so each name must stay unique, and
	 * "all" only matches in lowercase.
	 */
	ALL("all"),

	FILE("FILE"),

	CLOUD_FILE("Cloud File"),

	DOMINO("Lotus Domino"),

	NOTES("Lotus Notes"),

	MSEXCHANGE("Microsoft Exchange Server"),

	MSEXCHANGE_MAIL_V5("Microsoft Exchange Mail"),

	/**
	 * This MAPI constant, not MSEXCHANGE_MAIL_V5, is the one in the Windows module list and the
	 * one with a version list.
	 */
	MSEXCHANGE_MAIL("Microsoft Exchange Mail (MAPI)"),

	MSSQL("Microsoft SQL Server"),

	MSVM("Microsoft Windows Virtualization"),

	MSWINSERVER2008_BARE_METAL("Microsoft Windows System Backup"),

	MYSQL("MySQL"),

	OFFICE365_EXCHANGE_ONLINE("Office 365 Exchange Online"),

	ORACLE_DB("Oracle Database Server"),

	SHADOWPROTECT_BARE_METAL("ShadowProtect Bare Metal"),

	SYS_STATE("System State"),

	VMWARE("VMware Virtualization"),

	MOBILE("Mobile");

	private String sName;

	/**
	 * Constructor for creating instance of this enum.
	 *
	 * @param sName the Module name
	 */
	IConstant$Module(String sName)
	{
		this.sName = sName;
	}

	/**
	 * Method to retrieve the Module name.
	 *
	 * @return the Module name
	 */
	public String getName()
	{
		return(sName);
	}

	/**
	 * Method to retrieve the enum of Module specified by the name.
	 *
	 * @return the enum of Module, or null if no module has this name
	 */
	public static IConstant$Module getModule(String sName)
	{
		// A null name returns null here rather than failing in equals below.
		if (sName == null)
			return(null);
		// The scan follows declaration order and returns the first match, so a duplicate name
		// would hide any later constant that has it.
		for (IConstant$Module module : IConstant$Module.values())
		{
			if (sName.equals(module.getName()))
				return(module);
		}
		return(null);
	}

	/**
	 * Method to retrieve the supported versions of this module.
	 *
	 * @return the supported versions, or null if the module has no version list
	 */
	public BackupType[] getVersionList()
	{
		// Only these four modules have version lists. Every other constant, including ALL, returns
		// null, so callers must check for null.
		switch(this)
		{
			case MSEXCHANGE:
				return ExchangeServerInfo.VERSIONS;

			case MSEXCHANGE_MAIL:
				return ExchangeMailInfo.VERSIONS;

			case MSVM:
				return WindowsVirtualizationInfo.VERSIONS;

			case VMWARE:
				return IConstants.VERSIONS;
				
			default:
				return null;
		}
	}

}
