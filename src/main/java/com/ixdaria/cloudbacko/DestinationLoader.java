package com.ixdaria.cloudbacko;

import java.util.ArrayList;
import java.util.List;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

/**
 * Written for this build (in no file): loads the predefined (system) destinations the backup
 * server gives this user, for the destination type list of JBSetDestinationItemPanel. They come
 * from the user record the profile holds (getCloudUser: the server's user as last loaded): the
 * system destinations (AbstractDestination.isSystemDestination) of the user's backup sets, one per
 * id, first met kept (as the server side's User.getAllQuotaCheckSystemDestinations); with no
 * profile or no user record held, there are none.
 */
public class DestinationLoader
{
	private final AbstractProjectInfo projectInfo;

	public DestinationLoader(AbstractProjectInfo projectInfo)
	{
		this.projectInfo = projectInfo;
	}

	public List<AbstractDestination> loadDestinations() throws Exception
	{
		List<AbstractDestination> destinations = new ArrayList<AbstractDestination>();
		if (projectInfo == null || projectInfo.getUserProfile() == null)
		{
			return destinations;
		}

		User user = projectInfo.getCloudUser(false);
		if (user == null)
		{
			return destinations;
		}

		java.util.Set<String> ids = new java.util.HashSet<String>();
		for (Object o : user.getBackupSetList())
		{
			BackupSet backupSet = (BackupSet) o;
			if (backupSet.getDestinationSettings() == null)
			{
				continue;
			}
			for (AbstractDestination destination : backupSet.getDestinationSettings().getDestinationList())
			{
				if (destination.isSystemDestination() && ids.add(destination.getID()))
				{
					destinations.add(destination);
				}
			}
		}
		return destinations;
	}
}
