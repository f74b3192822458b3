package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.bset.pve.PveConstant;

/**
 * System properties for enabling debug mechanisms.
 */
public abstract class DebugFlags2 extends PveConstant
{
	// Debug property to simulate the Windows update of the FileServer/FileControl path.
	public static final String simulateWinUpdateFsCtrlPath = System.getProperty("PveDebug.Backup.SimulateWinUpdateFsCtrlPath");

	// Debug property to remove the vm tag from the VM config on restore.
	public static final String removeVmCfgTag = System.getProperty("PveDebug.Restore.RemoveVmCfgTag");

	// Debug property to enable decryption logic.
	public static final boolean decryptDebugEnabled =
	"true".equalsIgnoreCase(System.getProperty("PveDebug.Decrypt.Enable"));

	// Debug property to set the Proxmox AVM host name.
	public static final String avmHostname = System.getProperty("com.ixdaria.obcs.sch.job.proxmox.avm.hostname");

	/**
	 * The Proxmox VE versions the backup-set version combo offers (ProxmoxVESettingsPanel): the
	 * application versions of PveConstant.
	 */
	public static final com.ixdaria.afc.OptionItem[] options = APP_VERSIONS;

	// Debug property: comma-separated application versions (APPVERSION_PVE...) not offered for a new backup set.
	public static final String restrictedVersions = System.getProperty("PveDebug.Version.Restricted");

	/** Whether the version is listed in PveDebug.Version.Restricted (none by default). */
	public static boolean isRestricted(String appVersion)
	{
		if (restrictedVersions == null || appVersion == null)
			return false;
		for (String v : restrictedVersions.split(","))
		{
			if (appVersion.equals(v.trim()))
				return true;
		}
		return false;
	}

	/** Whether every offered version is restricted: the new-set version list is then not filtered (it would be empty). */
	public static boolean isRestrictedAll()
	{
		for (com.ixdaria.afc.OptionItem option : options)
		{
			if (!isRestricted(option.getValue()))
				return false;
		}
		return true;
	}

	/**
	 * The Proxmox VE node a restore file stands for: the file with its node attributes (the JSON
	 * kept in the recipient field, getFileRecipient), as PveSimpleRestoreFile.getInstance builds it
	 * (no VM config read here). Null for a null file.
	 */
	public static com.ixdaria.obx.core.restore.pve.PveSimpleRestoreFile getVmEntry(com.ixdaria.afc.bfs.RestoreFile file)
	{
		return com.ixdaria.obx.core.restore.pve.PveSimpleRestoreFile.getInstance(file, getFileRecipient(file), null);
	}
}
