package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;

import java.util.List;

/**
 * Immutability checks of a profile's destinations, for the data deletion and space freeing-up
 * utilities (written from their calls). A destination on the backup server is immutable when the
 * server's OBS settings say so (the same ObsConfig BackupSet.getAccessInfo hands to the server
 * destination); any other destination by its own "immutable" setting.
 */
public class ProfileUtil
{
	/** Whether the destination's backup data may not be deleted (see the class comment). */
	public static boolean isImmutable(ProjectInfo projectInfo, AbstractDestination dest)
	{
		if (dest == null)
		{
			return false;
		}
		if (dest instanceof ObsDestination && projectInfo != null)
		{
			ObsApi obsManager = projectInfo.getObsManager();
			if (obsManager instanceof CloudErrorChecker)
			{
				ObsConfig config = ((CloudErrorChecker) obsManager).getConfig();
				if (config != null && config.isImmutable())
				{
					return true;
				}
			}
		}
		return dest.isImmutable();
	}

	/** How many destinations of the list are immutable (the callers compare it with the list size). */
	public static int countImmutableDestinations(ProjectInfo projectInfo, List<? extends AbstractDestination> destinations)
	{
		int count = 0;
		if (destinations != null)
		{
			for (AbstractDestination dest : destinations)
			{
				if (isImmutable(projectInfo, dest))
				{
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Throws when the destination is immutable; the message is the destination's name (the caller
	 * shows it after its "Destination is immutable" text).
	 */
	public static void validateMutable(ProjectInfo projectInfo, AbstractDestination dest) throws Exception
	{
		if (isImmutable(projectInfo, dest))
		{
			throw new Exception(dest.getName());
		}
	}
}
