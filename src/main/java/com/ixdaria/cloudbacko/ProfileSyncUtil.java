package com.ixdaria.cloudbacko;

import java.util.Map;
import java.util.WeakHashMap;

import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.core.ProjectInfo;

/**
 * The step ProjectInfo.loadProfileFromServer runs after a profile is loaded from the server. No
 * file has this class; its role is the twins' step after the same load (008 ProjectInfo.login,
 * 003 sharepoint ProjectInfo.login): the policy settings are refreshed for the loaded profile.
 * beginSync drops the cached policy list and reads it anew for the new profile; endSync closes the
 * sync, logging how long it took.
 */
public final class ProfileSyncUtil
{
	/** The start time of the sync in progress, per project. */
	private static final Map<ProjectInfo, Long> syncStarts = new WeakHashMap<ProjectInfo, Long>();

	private ProfileSyncUtil()
	{
	}

	/** Starts the sync: the policy list is loaded again for the profile just loaded (OBC editions only hold one). */
	public static void beginSync(ProjectInfo projectInfo)
	{
		synchronized (syncStarts)
		{
			syncStarts.put(projectInfo, System.currentTimeMillis());
		}
		projectInfo.loadPolicyList(true);
	}

	/** Ends the sync begun by beginSync. */
	public static void endSync(ProjectInfo projectInfo)
	{
		Long start;
		synchronized (syncStarts)
		{
			start = syncStarts.remove(projectInfo);
		}
		if (start == null)
		{
			throw new IllegalStateException("[ProfileSyncUtil.endSync] No profile sync was begun");
		}
		DebugLog.debugLog("ProfileSync", "Profile sync completed in " + (System.currentTimeMillis() - start) + " ms");
	}
}
