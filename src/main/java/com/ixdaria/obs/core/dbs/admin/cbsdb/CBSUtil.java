// Written for this build: the user-group filter CbsDB's one-argument FILTER_USER_GROUP passes login names through; it
// holds only what CbsDB uses. Membership is read as CbsDB$1 (the two-argument FILTER_USER_GROUP) reads it: the user's
// group policy settings' user group IDs.
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps, of a list of login names, the users that belong to a user group.
 */
public class CBSUtil
{
	private static final CBSUtil instance = new CBSUtil();

	public static CBSUtil getInstance()
	{
		return instance;
	}

	/**
	 * The names, in their order, of the users that are members of at least one user group; a name with no user
	 * (or whose look-up fails) or a user in no group is left out.
	 */
	public List<String> filterByUserGroups(List<String> loginNames)
	{
		List<String> kept = new ArrayList<String>();
		if (loginNames == null)
		{
			return kept;
		}
		for (String name : loginNames)
		{
			try
			{
				User user = ServerConfig.removeUnsafeUserXmlValues().getUser(name);
				if (user != null && user.getGroupPolicySettings() != null && !user.getGroupPolicySettings().getUserGroupIDList().isEmpty())
				{
					kept.add(name);
				}
			}
			catch (Exception e)
			{
				// not a user: left out, as CbsDB$1 answers 0 for a failed look-up
			}
		}
		return kept;
	}
}
