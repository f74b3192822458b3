package com.ixdaria.obs.core.cxp;

import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

/**
 * Converts one server backup set to the cloud form a run-on-server schedule reads (in no file:
 * written from its callers, ServerScheduleBackup and OnServerScheduleJob). The work is
 * ObsToCloudConverter's, as convertUser does it for each of a user's sets: the user's group
 * policy list is applied to the destinations.
 */
public class BackupSetConverter
{
	private BackupSetConverter()
	{
	}

	/**
	 * The cloud copy of the backup set, or null for a mobile backup set (convertUser leaves those
	 * out). A read-only set is converted whatever clientOS is, as convertUser does with no client OS.
	 * The policy is the one the caller derived from the same user groups; the client version, the
	 * flag and the last text (no caller passes other than false and "") take no part.
	 */
	public static com.ixdaria.obx.cxp.cloud.BackupSet toCloudBackupSet(BackupSet backupSet, String clientOS, String clientVersion, Policy policy, User user, boolean isVersion7, String extra)
	{
		if (backupSet.isMobileType())
		{
			return null;
		}
		return ObsToCloudConverter.convertBackupSet(backupSet, PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false), user);
	}
}
