/*
 * Maps each platform constant to a name string and lists the backup types each OS supports. ALL
 * uses the literal "all", and the other constants reuse the names of the matching Policy.OS
 * constants. getBackupTypes builds its list from a switch over this constant, so only WINDOWS, MAC
 * and LINUX produce a list.
 */
package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cpf.Policy;

import java.util.ArrayList;

public enum Platform
{
	ALL("all"),
	WINDOWS(Policy.OS.WINDOWS.getName()),
	MAC(Policy.OS.MAC.getName()),
	LINUX(Policy.OS.LINUX.getName()),
	NETWARE(Policy.OS.NETWARE.getName());
	
	private String name;
	
	private Platform(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * Returns a list of supported backup types of this OS. <p>
	 * For any other value, e.g. {@link #ALL}, <code>null</code> is returned.
	 * 
	 * @return the list of supported {@link BackupType}
	 */
	public ArrayList getBackupTypes()
	{
		// A new list is built on every call, so a caller may change the returned list without
		// affecting later calls.
		ArrayList al = new ArrayList();
		
		// NETWARE has no case of its own, so it falls into the default branch together with ALL
		// and gets null rather than an empty list; callers must check for null before iterating.
		switch (this)
		{
			// Several types appear only in this list: NOTES, MSEXCHANGE, MSEXCHANGE_MAIL, MSSQL,
			// MSWINSERVER2008_BARE_METAL, SHADOWPROTECT_BARE_METAL and SYS_STATE.
			case WINDOWS:
			{
				al.add(BackupType.FILE);
				al.add(BackupType.CLOUD_FILE);
				al.add(BackupType.DOMINO);
				al.add(BackupType.NOTES);
				al.add(BackupType.MSEXCHANGE);
				al.add(BackupType.MSEXCHANGE_MAIL);
				al.add(BackupType.MSSQL);
				al.add(BackupType.MSWINSERVER2008_BARE_METAL);
				al.add(BackupType.MYSQL);
				al.add(BackupType.MARIADB);
				al.add(BackupType.OFFICE365_EXCHANGE_ONLINE);
				al.add(BackupType.GOOGLE_WORKSPACE);
				al.add(BackupType.ORACLE_DB);
				al.add(BackupType.TIBERO_DB);
				al.add(BackupType.SHADOWPROTECT_BARE_METAL);
				al.add(BackupType.SYS_STATE);
				al.add(BackupType.POSTGRESQL);
				al.add(BackupType.VMWARE);
				break;
			}
			
			case MAC:
			{
				al.add(BackupType.FILE);
				al.add(BackupType.CLOUD_FILE);
				al.add(BackupType.DOMINO);
				al.add(BackupType.MYSQL);
				al.add(BackupType.MARIADB);
				al.add(BackupType.OFFICE365_EXCHANGE_ONLINE);
				al.add(BackupType.GOOGLE_WORKSPACE);
				al.add(BackupType.ORACLE_DB);
				al.add(BackupType.POSTGRESQL);
				al.add(BackupType.VMWARE);
				break;
			}
			
			// LINUX_BARE_METAL and PROXMOX_VE are added only for LINUX. TIBERO_DB is added for
			// LINUX and WINDOWS, but not for MAC.
			case LINUX:
			{
				al.add(BackupType.FILE);
				al.add(BackupType.CLOUD_FILE);
				al.add(BackupType.LINUX_BARE_METAL);
				al.add(BackupType.MYSQL);
				al.add(BackupType.MARIADB);
				al.add(BackupType.OFFICE365_EXCHANGE_ONLINE);
				al.add(BackupType.GOOGLE_WORKSPACE);
				al.add(BackupType.ORACLE_DB);
				al.add(BackupType.POSTGRESQL);
				al.add(BackupType.PROXMOX_VE);
				al.add(BackupType.TIBERO_DB);
				al.add(BackupType.VMWARE);
				break;
			}
			
			default:
			{
				return null;
			}
		}
		return al;
	}
}
