/*
 * Defines the operating systems a policy can target and, for each one, the backup modules that can
 * run on it. Each constant stores a name; every constant except ALL takes its name from the
 * matching Policy.OS entry, and ALL uses the literal "all". getModuleList turns the current
 * constant into a list of IConstant$Module values.
 */
package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cpf.Policy;

import java.util.ArrayList;

public enum IConstant$OS
{
	/**
	 * ALL does not name a real platform, so getModuleList returns null for it rather than a
	 * combined list.
	 */
	ALL("all"),
	WINDOWS(Policy.OS.WINDOWS.getName()),
	MAC(Policy.OS.MAC.getName()),
	LINUX(Policy.OS.LINUX.getName()),
	NETWARE(Policy.OS.NETWARE.getName());
	
	/**
	 * Set once by the constructor and never changed, so getName always returns the same string for
	 * a given constant.
	 */
	private String name;
	
	IConstant$OS(String pName)
	{
		name = pName;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * Builds a new ArrayList on each call, so a caller can edit the result without affecting later
	 * calls. Modules appear in the order they are added below: 18 for WINDOWS, 12 for LINUX and 10
	 * for MAC.
	 */
	public ArrayList<IConstant$Module> getModuleList()
	{
		ArrayList<IConstant$Module> lModuleList = new ArrayList<IConstant$Module>();
		
		switch (this)
		{
			case WINDOWS:
				lModuleList.add(IConstant$Module.FILE);
				lModuleList.add(IConstant$Module.CLOUD_FILE);
				lModuleList.add(IConstant$Module.DOMINO);
				lModuleList.add(IConstant$Module.NOTES);
				lModuleList.add(IConstant$Module.MSEXCHANGE);
				lModuleList.add(IConstant$Module.MSEXCHANGE_MAIL);
				lModuleList.add(IConstant$Module.MSSQL);
				lModuleList.add(IConstant$Module.MSWINSERVER2008_BARE_METAL);
				lModuleList.add(IConstant$Module.MYSQL);
				lModuleList.add(IConstant$Module.MARIADB);
				lModuleList.add(IConstant$Module.OFFICE365_EXCHANGE_ONLINE);
				lModuleList.add(IConstant$Module.GOOGLE_WORKSPACE);
				lModuleList.add(IConstant$Module.ORACLE_DB);
				lModuleList.add(IConstant$Module.TIBERO_DB);
				lModuleList.add(IConstant$Module.SHADOWPROTECT_BARE_METAL);
				lModuleList.add(IConstant$Module.SYS_STATE);
				lModuleList.add(IConstant$Module.POSTGRESQL);
				lModuleList.add(IConstant$Module.VMWARE);
				return lModuleList;
			case LINUX:
				lModuleList.add(IConstant$Module.FILE);
				lModuleList.add(IConstant$Module.CLOUD_FILE);
				lModuleList.add(IConstant$Module.LINUX_BARE_METAL);
				lModuleList.add(IConstant$Module.MYSQL);
				lModuleList.add(IConstant$Module.MARIADB);
				lModuleList.add(IConstant$Module.OFFICE365_EXCHANGE_ONLINE);
				lModuleList.add(IConstant$Module.GOOGLE_WORKSPACE);
				lModuleList.add(IConstant$Module.ORACLE_DB);
				lModuleList.add(IConstant$Module.POSTGRESQL);
				lModuleList.add(IConstant$Module.PROXMOX_VE);
				lModuleList.add(IConstant$Module.TIBERO_DB);
				lModuleList.add(IConstant$Module.VMWARE);
				return lModuleList;
			case MAC:
				lModuleList.add(IConstant$Module.FILE);
				lModuleList.add(IConstant$Module.CLOUD_FILE);
				lModuleList.add(IConstant$Module.DOMINO);
				lModuleList.add(IConstant$Module.MYSQL);
				lModuleList.add(IConstant$Module.MARIADB);
				lModuleList.add(IConstant$Module.OFFICE365_EXCHANGE_ONLINE);
				lModuleList.add(IConstant$Module.GOOGLE_WORKSPACE);
				lModuleList.add(IConstant$Module.ORACLE_DB);
				lModuleList.add(IConstant$Module.POSTGRESQL);
				lModuleList.add(IConstant$Module.VMWARE);
				return lModuleList;
			// Reached by ALL and NETWARE. Callers get null here, not an empty list, and must check
			// for it before iterating.
			default:
				return null;
		}
	}
}
