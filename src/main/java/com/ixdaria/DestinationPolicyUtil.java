package com.ixdaria;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.obs.core.serverRun.CbsProcessJob;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Whether a user's policy lets a backup set use a destination (in no file; written from its
 * caller, obs.core.cxp.DestinationUtil).
 */
public class DestinationPolicyUtil
{
	/**
	 * A predefined (system) destination is allowed when it is one of the policy's system
	 * destinations (PolicyDestinationUtil.isPackageDestination); any other when the policy enables
	 * custom destinations of its type. Without policy destination settings every destination is
	 * allowed (as UpdateBackupSet.isAllow2AddStdDest).
	 */
	public static boolean isAllowed(AbstractDestination dest, Policy policy)
	{
		if (dest == null)
			return false;
		BackupDestinationSettings settings = policy == null || policy.getUserSettings() == null ? null : policy.getUserSettings().getBackupDestinationSettings();
		if (settings == null)
			return true;
		if (dest.isSystemDestination())
			return PolicyDestinationUtil.isPackageDestination(dest, policy);
		try
		{
			return settings.isCustomDestEnabled(IConstant$Cloud.valueOf(dest.getType()));
		}
		catch (IllegalArgumentException e)
		{
			return false; // a type with no IConstant$Cloud constant
		}
	}

	/**
	 * Whether the operating user may use the destination of the backup set the job runs: the
	 * policy allows it (isAllowed). The request and job take no further part.
	 */
	public static boolean isAccessible(HttpServletRequest request, AbstractDestination dest, CbsProcessJob job, Policy policy)
	{
		return isAllowed(dest, policy);
	}
}
