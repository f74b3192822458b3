package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cpf.Policy;

import java.util.ArrayList;

/**
 * <p>
 * Definition: Contains the list of OS to backup a specific set of data, each with its supported backup modules.
 * </p>
 */

public enum IConstant$OS
{

	ALL("all"),

	/**
	 * The names come from Policy$OS so they stay the same as the policy OS names.
	 */
	WINDOWS(Policy.OS.WINDOWS.getName()),

	MAC(Policy.OS.MAC.getName()),

	LINUX(Policy.OS.LINUX.getName()),

	NETWARE(Policy.OS.NETWARE.getName());
	
	private String sName;

	/**
	 * Constructor for creating instance of this enum.
	 * 
	 * @param sName the OS name
	 */
	IConstant$OS(String sName)
	{
		this.sName = sName;
	}

	/**
	 * Method to retrieve the OS name.
	 * 
	 * @return the OS name
	 */
	public String getName()
	{
		return(sName);
	}

	/**
	 * Method to retrieve the supported module list.
	 * 
	 * @return the supported module list, or null for an OS without a module list
	 */
	public ArrayList<IConstant$Module> getModuleList()
	{
		// A new list is built on each call, so callers may change it without affecting later
		// calls.
		ArrayList<IConstant$Module> moduleList = new ArrayList<IConstant$Module>();
		// The add order below is the order callers see.
		switch(this)
		{
			case WINDOWS:
				moduleList.add(IConstant$Module.FILE);
				moduleList.add(IConstant$Module.CLOUD_FILE);
				moduleList.add(IConstant$Module.DOMINO);
				moduleList.add(IConstant$Module.NOTES);
				moduleList.add(IConstant$Module.MSEXCHANGE);
				moduleList.add(IConstant$Module.MSEXCHANGE_MAIL);
				moduleList.add(IConstant$Module.MSSQL);
				moduleList.add(IConstant$Module.MSWINSERVER2008_BARE_METAL);
				moduleList.add(IConstant$Module.MYSQL);
				moduleList.add(IConstant$Module.OFFICE365_EXCHANGE_ONLINE);
				moduleList.add(IConstant$Module.ORACLE_DB);
				moduleList.add(IConstant$Module.SHADOWPROTECT_BARE_METAL);
				moduleList.add(IConstant$Module.SYS_STATE);
				moduleList.add(IConstant$Module.VMWARE);
				return(moduleList);

			case MAC:
				moduleList.add(IConstant$Module.FILE);
				moduleList.add(IConstant$Module.CLOUD_FILE);
				moduleList.add(IConstant$Module.DOMINO);
				moduleList.add(IConstant$Module.MYSQL);
				moduleList.add(IConstant$Module.OFFICE365_EXCHANGE_ONLINE);
				moduleList.add(IConstant$Module.ORACLE_DB);
				moduleList.add(IConstant$Module.VMWARE);
				return(moduleList);

			case LINUX:
				moduleList.add(IConstant$Module.FILE);
				moduleList.add(IConstant$Module.CLOUD_FILE);
				moduleList.add(IConstant$Module.MYSQL);
				moduleList.add(IConstant$Module.OFFICE365_EXCHANGE_ONLINE);
				moduleList.add(IConstant$Module.ORACLE_DB);
				moduleList.add(IConstant$Module.VMWARE);
				return(moduleList);

			// ALL and NETWARE return null rather than an empty list.
			default:
				return(null);
		}
	}

}
