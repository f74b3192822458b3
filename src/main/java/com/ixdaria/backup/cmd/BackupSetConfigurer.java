package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

/**
 * Applies the defaults of this computer to a backup set built from the policy (a default set on
 * its first fetch, a set the general panel has just filled from the policy group, a local-only
 * profile's set). Like BackupSet.getInstance for a new set: on Windows, a blank LAN domain or
 * user name is replaced by the current Windows session's credentials.
 */
public class BackupSetConfigurer
{
	private BackupSetConfigurer()
	{
	}

	/**
	 * @return true when the set was changed
	 */
	public static boolean configure(BackupSet backupSet)
	{
		if (backupSet == null || !AppConfig.isWindows)
		{
			return false;
		}

		if ("".equals(backupSet.getLanDomain()) || "".equals(backupSet.getLanUsername()))
		{
			return BackupSet.setDefaultWindowsAuthentication(backupSet);
		}
		return false;
	}
}
