// Stand-in for the Windows System Backup application backup manager (native; not rebuilt): Windows System Backup is not available on this machine. Members as profile.BackupSet calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class WindowsSystemBackupManager implements BackupApplicationManager
{
	public static boolean isSupported()
	{
		return false;
	}

	public WindowsSystemBackupManager(BackupSet backupSet)
	{
	}

	public static OptionItem[] getBackupTypes()
	{
		return new OptionItem[0];
	}

	/**
	 * The failure message of checkBackupTarget when a System State target on the system volume needs
	 * the wbengine AllowSSBToAnyVolume registry value (the key of the 003 MSWindowsSystemStateBackup
	 * twin's sysStateNotSupportedKey); SystemStateVerifyManager then offers enableSsbToAnyVolume.
	 */
	public static final String TARGET_NEEDS_REGISTRY_CHANGE = "Sys_State_To_Any_Vol_Not_Supported";

	static final String ALLOW_SSB_TO_ANY_VOLUME =
		"HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\wbengine\\SystemStateBackup\\AllowSSBToAnyVolume";

	/**
	 * Checks the backup target (temporary directory) of the set before a backup. Windows System
	 * Backup is not available on this machine (see isSupported), so no target can be used.
	 */
	public void checkBackupTarget(String target) throws Exception
	{
		throw new Exception("Windows System Backup is not available on this machine; backup target \"" + target + "\" cannot be used.");
	}

	/**
	 * Sets the wbengine AllowSSBToAnyVolume registry value to 1 (Microsoft KB 944530), which lets a
	 * System State backup be written to any volume, as the user accepted in SystemStateVerifyManager.
	 * Fails when the registry cannot be written.
	 */
	public static void enableSsbToAnyVolume() throws Exception
	{
		com.ixdaria.afc.util.RegistryAccess registry = new com.ixdaria.afc.util.RegistryAccess();
		if (!registry.isSupported() || !registry.setRegistryDWORD(ALLOW_SSB_TO_ANY_VOLUME, 1))
		{
			throw new Exception("Unable to set registry value " + ALLOW_SSB_TO_ANY_VOLUME + " to 1");
		}
	}
}
