/*
 * Finds a user's shared quota policy through the legacy policy store and sums the compressed usage
 * of the other members of the groups that carry that policy. findSharedQuotaPolicy builds the user
 * with its group policies and reads the policy from it. getTotalGroupUsedSize matches groups by
 * policy ID, walks every login name and adds each other member's data and retention sizes. The
 * list lookups call findSharedPolicy with only the quota flag set.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.List;

public class SharedQuotaPolicyLookup
{
	public SharedQuotaPolicy findSharedQuotaPolicy(String loginName)
	{
		User user = ServerContext.getLegacyPolicyStore().getUserWithGroupPolicies(loginName);
		if (user == null)
		{
			return null;
		}
		return user.getSharedQuotaPolicy();
	}


	public long getTotalGroupUsedSize(User user, SharedQuotaPolicy sharedQuota)
	{
		long totalGroupUsed = 0;
		// A missing or disabled policy counts as 0 used.
		if (sharedQuota == null || !sharedQuota.isEnable())
		{
			return totalGroupUsed;
		}

		for (UserGroup group : ServerContext.getLegacyPolicyStore().loadUserGroups())
		{
			SharedQuotaPolicy groupSharedQuota = group.getSharedQuotaPolicy();
			if (groupSharedQuota == null || !groupSharedQuota.getID().equals(sharedQuota.getID()))
			{
				continue;
			}

			// The login names are fetched again for each matching group.
			List<String> loginNameList = ServerContext.removeUnsafeUserXmlValues().listLoginNames(false);
			for (String subloginName : loginNameList)
			{
				if (subloginName.equals(user.getLoginName()))
				{
					continue;
				}

				User subUser = ServerContext.getLegacyPolicyStore().getUserWithGroupPolicies(subloginName);
				if (subUser == null)
				{
					continue;
				}
				List<String> userGroupIdList = subUser.getUserGroupIDList();
				for (String userGroupId : userGroupIdList)
				{
					// Breaking after the first matching ID counts a member once per group, so a
					// member of two matching groups is added twice.
					if (userGroupId.equals(group.getGroupID()))
					{
						try
						{
							com.ixdaria.obs.core.cxp.User cbsSubUser = ServerContext.removeUnsafeUserXmlValues().loadUser(subloginName, false, "");
							// This continue only moves on to the next group ID, so a stored user
							// whose long login name equals the given login name is left out.
							if (cbsSubUser.getLongLoginName().equals(user.getLoginName()))
							{
								continue;
							}
							
							TotalStatisticsBean subTotalStatistics = cbsSubUser.getTotalStatistics();
							// For example, 300 in the data area plus 200 in the retention area
							// adds 500.
							long cUsed = subTotalStatistics.dataAreaCompressedSize + subTotalStatistics.retentionAreaCompressedSize;
							totalGroupUsed += cUsed;
							break;
						}
						catch (Exception err)
						{
							// A member whose profile cannot be loaded or read is logged under the
							// given user's name and adds nothing.
							ServerContext.getSystemLogger().logException("[getTotalGroupUsedSize]", err, user.getLoginName(), "", SystemLog.Type.GroupPolicyError);
							break;
						}
					}
				}
			}
		}
		return totalGroupUsed;
	}

	public List<User> listUsers()
	{
		return ServerContext.getLegacyPolicyStore().listUsers(false, true);
	}

	public SharedQuotaPolicy findSharedQuotaPolicyForList(List<User> list, String userName)
	{
		return (SharedQuotaPolicy) ServerContext.getLegacyPolicyStore().findSharedPolicy(list, userName, false, true);
	}

	/** The names obs.core.cxp.User calls these by (the shared-quota manager's getPolicy). */
	public SharedQuotaPolicy getPolicy(List<User> list, String userName) { return findSharedQuotaPolicyForList(list, userName); }
	public SharedQuotaPolicy getPolicy(String loginName) { return findSharedQuotaPolicy(loginName); }
}
