// Written for this build (in no file): the loader ProjectInfo.getPolicyList calls for an OBC edition's
// policy list. As the 003/012 GetUserPolicyCmd copies do, it asks the backup server for the user's policy
// XML (CloudErrorChecker.getUserPolicy with the profile's login name and password) and reads the list from
// it with the 008 obx.cxp.cpf.PolicyListLoader. The task context names no access-token login, so no token is
// sent. A failure to fetch or read gives null, which ProjectInfo does not cache, so the next call tries again.
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cpf.PolicyList;

import java.io.InputStream;

public class PolicyListLoader
{
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.PolicyListLoader.debug"));

	private final ProjectInfo projectInfo;
	private final TaskContext taskContext;

	public PolicyListLoader(ProjectInfo projectInfo, TaskContext taskContext)
	{
		this.projectInfo = projectInfo;
		this.taskContext = taskContext;
	}

	public PolicyList load()
	{
		UserProfile userProfile = projectInfo.getUserProfile();
		if (userProfile == null)
		{
			return null;
		}

		ObsApi obsManager = projectInfo.getObsManager();
		if (!(obsManager instanceof CloudErrorChecker))
		{
			throw new RuntimeException("[PolicyListLoader.load] ObsManager is in incorrect type.");
		}

		try
		{
			InputStream is = ((CloudErrorChecker) obsManager).getUserPolicy(userProfile.getName(), userProfile.getPassword(), null);
			try
			{
				return com.ixdaria.obx.cxp.cpf.PolicyListLoader.loadPolicyList(is);
			}
			finally
			{
				is.close();
			}
		}
		catch (Throwable t)
		{
			if (debug)
			{
				System.out.println("[PolicyListLoader.load] " + taskContext.getType() + ": " + t);
			}
			return null;
		}
	}
}
