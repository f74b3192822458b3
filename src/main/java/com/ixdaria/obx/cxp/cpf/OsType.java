/*
 * Lists operating system choices and maps each to the backup set types offered on it. Every
 * constant except ALL takes its name from the matching OS constant, and ALL uses the literal
 * "all". getBackupSetTypes builds a new list on each call. That list is filled only for Windows,
 * Linux and Mac, and is null for the rest.
 */
package com.ixdaria.obx.cxp.cpf;

import com.ixdaria.afc.cpf.Policy.OS;

import java.util.ArrayList;

public enum OsType
{
	/**
	 * Names are read from OS when the enum is initialised, so they follow whatever OS.getName
	 * returns.
	 */
	ALL("all"), WINDOWS(OS.WINDOWS.getName()), MAC(OS.MAC.getName()), LINUX(OS.LINUX.getName()), NETWARE(OS.NETWARE.getName());

	private String osName;

    // Defensive copy for external callers
    public static OsType[] getValues()
    {
        return OsType.values().clone();
    }

	private OsType(String osName)
    {
		this.osName = osName;
    }

    public String getOsName()
    {
        return osName;
    }

    /**
     * Each call returns a new mutable list, so callers can change it without affecting later
     * calls; WINDOWS yields 17 entries, LINUX 10 and MAC 9.
     */
    public ArrayList getBackupSetTypes()
    {
        ArrayList backupSetTypes = new ArrayList();
        // Entries appear in the order they are added here, not enum order; on Windows, for
        // example, POSTGRESQL comes after SYS_STATE.
        switch(this)
        {
            case WINDOWS:
                backupSetTypes.add(BackupSetType.FILE);
                backupSetTypes.add(BackupSetType.CLOUD_FILE);
                backupSetTypes.add(BackupSetType.DOMINO);
                backupSetTypes.add(BackupSetType.NOTES);
                backupSetTypes.add(BackupSetType.MSEXCHANGE);
                backupSetTypes.add(BackupSetType.MSEXCHANGE_MAIL);
                backupSetTypes.add(BackupSetType.MSSQL);
                backupSetTypes.add(BackupSetType.MSWINSERVER2008_BARE_METAL);
                backupSetTypes.add(BackupSetType.MYSQL);
                backupSetTypes.add(BackupSetType.MARIADB);
                backupSetTypes.add(BackupSetType.OFFICE365_EXCHANGE_ONLINE);
                backupSetTypes.add(BackupSetType.ORACLE_DB);
                backupSetTypes.add(BackupSetType.TIBERO_DB);
                backupSetTypes.add(BackupSetType.SHADOWPROTECT_BARE_METAL);
                backupSetTypes.add(BackupSetType.SYS_STATE);
                backupSetTypes.add(BackupSetType.POSTGRESQL);
                backupSetTypes.add(BackupSetType.VMWARE);
                return backupSetTypes;
            case LINUX:
                backupSetTypes.add(BackupSetType.FILE);
                backupSetTypes.add(BackupSetType.CLOUD_FILE);
                // LINUX_BARE_METAL appears only in the Linux list.
                backupSetTypes.add(BackupSetType.LINUX_BARE_METAL);
                backupSetTypes.add(BackupSetType.MYSQL);
                backupSetTypes.add(BackupSetType.MARIADB);
                backupSetTypes.add(BackupSetType.OFFICE365_EXCHANGE_ONLINE);
                backupSetTypes.add(BackupSetType.ORACLE_DB);
                backupSetTypes.add(BackupSetType.POSTGRESQL);
                backupSetTypes.add(BackupSetType.TIBERO_DB);
                backupSetTypes.add(BackupSetType.VMWARE);
                return backupSetTypes;
            case MAC:
                backupSetTypes.add(BackupSetType.FILE);
                backupSetTypes.add(BackupSetType.CLOUD_FILE);
                backupSetTypes.add(BackupSetType.DOMINO);
                backupSetTypes.add(BackupSetType.MYSQL);
                backupSetTypes.add(BackupSetType.MARIADB);
                backupSetTypes.add(BackupSetType.OFFICE365_EXCHANGE_ONLINE);
                backupSetTypes.add(BackupSetType.ORACLE_DB);
                backupSetTypes.add(BackupSetType.POSTGRESQL);
                backupSetTypes.add(BackupSetType.VMWARE);
                return backupSetTypes;
        }
        // ALL and NETWARE have no case and fall through to null, so callers must check before
        // iterating.
        return null;
    }
};
