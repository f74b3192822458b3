package com.ixdaria;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

/**
 * The policy's side of a user's backup destinations (in no file; written from its callers in
 * obs.core.cxp.User, which collect the IDs of the package destinations a removed or changed
 * backup set had).
 */
public class PolicyDestinationUtil
{
	/**
	 * Whether the destination is one of the policy's predefined (package) destinations: a
	 * predefined destination whose ID is the ID of a system destination of the policy's backup
	 * destination settings.
	 */
	public static boolean isPackageDestination(AbstractDestination dest, Policy policy)
	{
		if (dest == null || policy == null || !dest.isSystemDestination() || policy.getUserSettings() == null)
			return false;
		BackupDestinationSettings settings = policy.getUserSettings().getBackupDestinationSettings();
		return settings != null && settings.getSystemDestination(dest.getID()) != null;
	}
}
