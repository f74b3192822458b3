package com.ixdaria.cbs.core.pol;

import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;

/**
 * Initializes CloudBackupSourceSettings in the Policy.
 */
public class CloudBackupSourceSettingsInitializer
{
	/**
	 * Ensures CloudBackupSourceSettings exist in the policy.
	 * If not present, adds them based on isCreatedForNewCompany.
	 *
	 * @param isCreatedForNewCompany
	 *            true to add the default settings from AdvertisementDefaults
	 * @param policy
	 *            the policy to modify
	 * @return true if the policy was modified
	 */
	public static boolean ensureCloudBackupSourceSettings(boolean isCreatedForNewCompany, Policy policy)
	{
		boolean isModified = false;
		if (policy == null)
		{
			return isModified;
		}

		UserSettings userSettings = policy.getUserSettings();
		// A policy without user settings is left unchanged; no user settings are created here.
		if (userSettings == null)
		{
			return isModified;
		}

		// Only an absent entry is filled in. Existing settings are kept even when
		// isCreatedForNewCompany is true, so repeated calls add at most one.
		if (userSettings.getSubKeys(CloudBackupSourceSettings.class).isEmpty())
		{
			if (isCreatedForNewCompany)
			{
				userSettings.addSubKey(AdvertisementDefaults.createCloudBackupSourceSettings());
			}
			else
			{
				userSettings.addSubKey(new CloudBackupSourceSettings());
			}
			isModified = true;
		}

		return isModified;
	}
}
