package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class SharedQuotaPolicyHelper
{
	/**
	 * Returns the SharedQuotaPolicy of the owner in the user policy list which is identified by the user login name. 
	 * null will be returned if no group policy user is found for the login name.
	 * 
	 * @param userName - Usually this is the login name of the user, but it can also be of the format = login_name@alias_domain_name
	 * @return The SharedQuotaPolicy
	 */
	public SharedQuotaPolicy getSharedQuotaPolicy(String userName)
	{
		// Null here covers unknown, system and admin users, and users without group policies.
		User u = ServerContext.getGroupPolicyManager().getUserForGroupPolicy(userName);
		if(u == null)
			return null;
		else
			return u.getSharedQuotaPolicy();
			}
		
	public long getTotalGroupUsedSize(User u, SharedQuotaPolicy sqp)
	{
		long grpSize = 0;
		// A missing or disabled quota policy gives 0.
		if(sqp == null || !sqp.isEnable())
			return grpSize;

		GroupPolicyManager ugm = ServerContext.getGroupPolicyManager();		
				
		// listUserGroups always returns an empty list, so the loop never runs and the result is 0.
		Collection<? extends UserGroup> ugs = ugm.listUserGroups();
		for(Iterator ugi = ugs.iterator(); ugi.hasNext(); )
		{
			UserGroup ug = (UserGroup)ugi.next();
			SharedQuotaPolicy sqp2 = ug.getSharedQuotaPolicy();
			if(sqp2 != null && sqp2.getID().equals(sqp.getID()))
			{				
				// Users in the same quota group add their data size plus retention size to the
				// total; for example, 10 plus 5 and 20 plus 0 give 35.
				for(Iterator i = ((HashSet<String>) ServerContext.getUserManager().getLoginNames(false)).iterator(); i.hasNext(); )
				{
					String loginName = (String) i.next();
					
					// The given user is skipped here by short login name, and again below by long
					// login name.
					if(loginName.equals(u.getLoginName()))
						continue;
					
					// Get the user object
					User tmpUser = ugm.getUserForGroupPolicy(loginName);
					// users without group policy are not in any group
					if(tmpUser == null)
						continue;
					for ( String groupId : tmpUser.getUserGroupIDList() )
					{						
						if ( groupId.equals( ug.getGroupID())) 
						{							
							try
							{
								com.ixdaria.obs.core.cxp.User userProfile = ServerContext.getUserManager().loadUser(loginName, false, "");

								// skip self
								if(userProfile.getLongLoginName().equals(u.getLoginName()))
									continue;
								
								com.ixdaria.obs.core.cxp.UserStatistics stat = userProfile.getTotalStatistics();
								grpSize += (stat.dataSize + stat.retentionSize);
							}
							catch(Exception e)
							{
								ServerContext.getSystemLogger().logError("[getTotalGroupUsedSize]", e, u.getLoginName(), "", SystemLog.Type.GroupPolicyError);
							}
							
							break;
						}					
					}
				}
			}
		}

		return grpSize;
	}
	
	/**
	 * Returns a RepBSetList object of the list of SharedQuotaPolicy of all users.
	 * 
	 * @return Returns a RepBSetList object of the list of SharedQuotaPolicy of all users
	 */
	public Collection getSharedQuotaCollection()
	{
		// The arguments select backup users, owned and shared, although the callee ignores them
		// and returns an empty list.
		return ServerContext.getGroupPolicyManager().getUserPolicyCollection(false, true);
	
	}

	/**
	 * Returns the SharedQuotaPolicy that is owned by the given user.
	 * 
	 * @param map - the list of all SharedQuotaPolicy objects of users.
	 * @param name - the complete login name of the user.
	 * @return Returns the SharedQuotaPolicy object that is owned by the given user; otherwise return null if not found
	 */
	public Policy findSharedQuotaPolicy(Collection map, String name)
	{
		// The quota flag is set, so a shared quota policy is looked up.
		return ServerContext.getGroupPolicyManager().findSharedPolicy(map, name, false, true);
	}
	
}
