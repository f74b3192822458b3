package com.ixdaria.obs.core.job;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.mobile.BackupSet;

import java.util.List;

/**
 * Counts the client hosts a user's backup sets run on, for the host quota shown and checked on the
 * console (ShowAccess: the user profile's host count, and whether an edit of the backup sets
 * changes it).
 */
public final class HostCountCalculator
{
	private HostCountCalculator()
	{
	}

	/**
	 * The number of distinct hosts of the given backup sets, counted as User.getHostCount counts the
	 * user's own sets (the built User.getHostSet over the list, keyed as getHostCount keys it); a
	 * list with no host reported counts as one host, as getHostCount does.
	 */
	public static int countHosts(User user, List<? extends BackupSet> backupSets)
	{
		return com.ixdaria.obx.cxp.mobile.User.getHostSet(backupSets, SystemInfo.getLocalhostName()).size();
	}
}
