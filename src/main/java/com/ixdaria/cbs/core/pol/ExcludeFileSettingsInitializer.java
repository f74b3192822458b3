package com.ixdaria.cbs.core.pol;

import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;

public class ExcludeFileSettingsInitializer
{
	/**
	 * Adds a default {@link ExcludeFileSettings} to the {@link Policy} if none exists
	 *
	 * @param policy - The policy need to be changed
	 * @return true if ExcludeFileSettings is added, otherwise false
	 */
	public static boolean ensureExcludeFileSettings(Policy policy)
	{
		boolean isModified = false;
		// A null policy, or one without backup set settings, is left unchanged. Existing
		// ExcludeFileSettings are never replaced, so repeated calls add at most one.
		if (policy == null || policy.getBackupSetSettings() == null)
		{
			return isModified;
		}

		BackupSetSettings backupSetSettings = policy.getBackupSetSettings();

		if (backupSetSettings.getSubKeys(ExcludeFileSettings.class).isEmpty())
		{
			backupSetSettings.addSubKey(new ExcludeFileSettings());
			isModified = true;
		}

		return isModified;
	}
}
