/*
 * Makes sure a policy's backup set settings hold a BackupSetTypeSettings entry. getSubKeys signals
 * absence by throwing ElementNotFoundExpt; the catch adds a default entry and returns true so the
 * caller saves. A null policy, null settings or an existing entry returns false.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;

/**
 * Adds BackupSetTypeSettings to a policy's backup set settings when they are missing.
 */
public class PolicyBackupSetTypeInitializer
{
	public static boolean ensureBackupSetTypeSettings(Policy policy)
	{
		boolean needToSave = false;
		if(policy != null && policy.getBackupSetSettings() != null)
		{
			BackupSetSettings backupSetSettings = policy.getBackupSetSettings();
			try
			{
				backupSetSettings.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings");
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
				backupSetSettings.addSubKey(new BackupSetTypeSettings());
				needToSave = true;
			}
		}

		return needToSave;
	}

}
