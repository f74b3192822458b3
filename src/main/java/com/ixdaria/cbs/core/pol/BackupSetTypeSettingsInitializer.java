package com.ixdaria.cbs.core.pol;

import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;

public class BackupSetTypeSettingsInitializer
{
	/**
	 * Adds a default {@link BackupSetTypeSettings} to the {@link Policy} if none exists
	 *
	 * @param policy - The policy need to be changed
	 * @return true if BackupSetTypeSettings is added, otherwise false
	 */
	public static boolean ensureBackupSetTypeSettings(Policy policy)
	{
		boolean isModified = false;
		// A null policy, or one without backup set settings, is left unchanged. Existing
		// BackupSetTypeSettings are never replaced, so repeated calls add at most one.
		if (policy == null || policy.getBackupSetSettings() == null)
		{
			return isModified;
		}

		BackupSetSettings backupSetSettings = policy.getBackupSetSettings();

		if (backupSetSettings.getSubKeys(BackupSetTypeSettings.class).isEmpty())
		{
			backupSetSettings.addSubKey(new BackupSetTypeSettings());
			isModified = true;
		}

		return isModified;
	}
}
