package com.ixdaria.cbs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Functions for GUI to modify user groups and policies.
 * Do not use this class in future code modifications.
 * @deprecated {@link com.ixdaria.obx.cxp.cpf.UserGroup}
 */
@Deprecated
public class UserPolicyManager
{
	public static final List<User> userList = null;

	/**
	 * Runs the pending data migration if needed and returns an empty list.
	 */
	public ArrayList<UserGroup> loadUserGroups()
	{
		// Any pending migration runs here, before a caller reads group data.
		if (needsMigration())
		{
			initSettings();
		}
		return new ArrayList();
	}

	/**
	 * Load and find user group in v7 format.
	 */
	public UserGroup findUserGroup(String groupId)
	{
		for (UserGroup g : loadUserGroups())
		{
			if (groupId.equals(g.getGroupID()))
			{
				return g;
			}
		}
		return null;
	}

	/**
	 * Reconciles a group's policy groups with its copy list. Entries found in both are kept,
	 * entries only in the live list are removed, and the copy list is cleared afterwards. Only the
	 * first stored group with a matching ID is handled.
	 */
	public void clearUserGroupPolicies(String groupId)	
	{
		for (IKey key : ServerContext.serverRun().loadKeys())
		{
			if(!(key instanceof UserGroup))
			{
				continue;
			}
			UserGroup group = (UserGroup) key;
			
			if(!groupId.equals(group.getGroupID()))
			{
				continue;
			}
			
			// Iterate a snapshot so that removals from the group's list inside the loop cannot
			// disturb this iteration.
			for(PolicyGroup policyGroup : new ArrayList<PolicyGroup>(group.getPolicyGroupList()))
			{
				boolean needRemoveFromGroup = true;
				for(Iterator iter = group.getPolicyGroupListCopy().iterator(); iter.hasNext();)
				{
					PolicyGroup subPolicyGroup = (PolicyGroup) iter.next();
					if(policyGroup.getGroupID().equals(subPolicyGroup.getGroupID()))
					{
						needRemoveFromGroup = false;	
						// Drop the matched entry so each copy entry is consumed by at most one
						// live entry with the same ID.
						iter.remove();
						break;
					}
				}
				
				if(needRemoveFromGroup)
				{
					removePolicyGroupFromGroup(policyGroup.getGroupID(), groupId);
				}
			}
			group.clearPolicyGroupListCopy();
			break;
		}
	}
	
	public void removePolicyGroupFromGroup(String policyGroupId, String userGroupId)
	{
		if (needsMigration())
		{
			initSettings();
		}

		UserGroup ug = findUserGroup(userGroupId);
		removePolicyGroupById(ug.getPolicyGroupList(), policyGroupId);
	}

	/**
	 * Does nothing for a null list or a null or empty ID. Otherwise it removes only the first
	 * entry whose ID matches.
	 */
	private void removePolicyGroupById(List<PolicyGroup> policies, String policyId)
	{
		if ((null != policies) && (null != policyId) && !"".equals(policyId))
		{
			Iterator<PolicyGroup> it = policies.iterator();
			while (it.hasNext())
			{
				if (policyId.equals(it.next().getGroupID()))
				{
					it.remove();
					break;
				}
			}
		}
	}

	private void clearUserPolicies(User user)
	{
		user.getPolicyList().clear();
	}

	public List<IKey> getAllKeys()
	{
		return ServerContext.getPolicyGroupSetting().loadKeys();
	}

	/**
	 * UserGroupSetting.isMigrationNeeded always returns false, so the result depends only on
	 * PolicyGroupXmlParser.
	 */
	private boolean needsMigration()
	{
		return UserGroupSetting.isMigrationNeeded() ||
				PolicyGroupXmlParser.isMigrationEnabled();
	}

	private void initSettings()
	{
		ServerContext.initUserGroupStore();
		ServerContext.initUserProfileStore();
	}

	/**
	 * The owner key must not be null. Groups with a null owner never match, and an empty
	 * collection is returned when nothing matches.
	 */
	public Collection<PolicyGroup> findPolicyGroupsByOwner(String key)
	{
		Collection<PolicyGroup> done = new ArrayList<>();
		for (IKey k : getAllKeys())
		{
			if (!(k instanceof PolicyGroup))
			{
				continue;
			}
			PolicyGroup pg = (PolicyGroup) k;
			if (key.equals(pg.getOwner()))
			{
				done.add(pg);
			}
		}
		return done;
	}

	/**
	 * Throws when another group with the same owner and login type already has exactly this name.
	 * An empty ID means a new group, so every group with the same name conflicts. Otherwise the
	 * group being edited is ignored.
	 */
	public void checkUserGroupUnique(String keyUserGroupId, String name, String owner, String loginType)
	throws DuplicatedUserGroupNameException
	{
		Iterator<UserGroup> it = ServerContext.serverRun().getUserGroupsByOwner(owner).iterator();
		while (it.hasNext())
		{
			UserGroup group = it.next();
			// Check #1: Skip checking if current login type is not the same type of the group
			if (!loginType.equals(group.getUserType().getName()))
			{
				continue;
			}
			// Current keyUserGroupID is now edited group
			// The groups that have the same name but different id should be duplicated
			if ("".equals(keyUserGroupId) || !keyUserGroupId.equals(group.getGroupID()))
			{
				if (name.equals(group.getGroupName()))
				{
					throw new DuplicatedUserGroupNameException("", name, "");
				}
			}
		}
	}

	/**
	 * Same rule as checkUserGroupUnique, applied to policy groups.
	 */
	public void checkPolicyGroupUnique(String keyPolicyGroupID, String name, String owner, String loginType)
	throws DuplicatedPolicyGroupNameException
	{
		Iterator<PolicyGroup> it = findPolicyGroupsByOwner(owner).iterator();
		while (it.hasNext())
		{
			PolicyGroup group = it.next();
			// Check #1: Skip checking if current login type is not the same type of the group
			if (!loginType.equals(group.getUserType().getName()))
			{
				continue;
			}
			// Current keyUserGroupID is now edited group
			// The groups that have the same name but different id should be duplicated
			if ("".equals(keyPolicyGroupID) || !keyPolicyGroupID.equals(group.getGroupID()))
			{
				if (name.equals(group.getGroupName()))
				{
					throw new DuplicatedPolicyGroupNameException("", "", name);
				}
			}
		}
	}


	/**
	 * Find specified user and build {@link User} object with policies.
	 * @param name The user login name.
	 */
	public User getUserWithGroupPolicies(String name)
	{
		// Reserved accounts and an empty name never get a user with policies.
		if (ServerConfig.userGroupValid().getSystemUser().equals(name) || "".equals(name) ||
			ServerContext.defaultUserKey.equals(name) || ServerContext.globalFilterUserKey.equals(name))
		{
			return null;
		}
		// Make sure the user exists
		com.ixdaria.obs.core.cxp.User cbsUser = ServerContext.removeUnsafeUserXmlValues().getUser(name);
		if (null == cbsUser)
		{
			return null;
		}
		// Must make sure we use CBS user to get group lists.
		return buildUserWithPolicies(name, cbsUser.getGroupPolicySettings().getUserGroupIDList());
	}

	/**
	 * Build {@link User} object with attached policies
	 * @param name User login name
	 * @param userGroupIds Reference to relevant user groups
	 */
	public User buildUserWithPolicies(String name, List<String> userGroupIds)
	{
		// Returns null when there are no group IDs, or when the policy group file or either
		// default profile file is missing. It also returns null when no policy ends up attached.
		// Unknown group IDs are skipped.
		if (ServerConfig.userGroupValid().getSystemUser().equals(name) || "".equals(name) ||
			(null == userGroupIds) || userGroupIds.isEmpty())
		{
			return null;
		}


		File policyGroupFile = ServerContext.getPolicyGroupFile();
		if (!(FileUtil.exists(policyGroupFile)))
		{
			return null;
		}

		if (!FileUtil.exists(ServerContext.getDefaultUserProfileFile()) ||
			!FileUtil.exists(ServerContext.getDefaultAcbUserProfileFile()))
		{
			return null;
		}

		//get policy group setting
		PolicyGroupXmlParser groupParser = new PolicyGroupXmlParser(policyGroupFile);

		User user = new User("", name);
		for (String groupId : userGroupIds)
		{
			UserGroup group = ServerContext.serverRun().getUserGroupById(groupId);
			if (null == group)
			{
				continue;
			}

			user.addUserGroup(group);
		}

		attachPolicies(user, groupParser);
		return ((null != user.getPolicyList() && !user.getPolicyList().isEmpty()) ? user : null);
	}



	private void attachPolicies(User user, PolicyGroupXmlParser groupParser)
	{
		// Policies are cleared first, so repeated calls rebuild the list rather than add to it.
		// Policy groups that cannot be found or fail to load are skipped silently.
		if(user == null || groupParser == null)
		{
			return;
		}

		//clear policy list.
		clearUserPolicies(user);

		//get function setting
		FunctionAreaSetting functionSetting = null;
		File fFunction = ServerContext.getFunctionAreaFile();
		if (FileUtil.exists(fFunction))
		{
			functionSetting = new FunctionAreaSetting(fFunction);
		}

		for(Iterator iter = user.getUserGroupIDList().iterator(); iter.hasNext(); )
		{
			String groupId = (String) iter.next();
			UserGroup group =  ServerContext.serverRun().getUserGroupById(groupId);
			if(group == null)
			{
				continue;
			}

			for(Iterator iter2 = group.getPolicyIDList().iterator(); iter2.hasNext();)
			{
				String policyGroupId = (String)iter2.next();

				PolicyGroup pg;
				try
				{
					pg = groupParser.findPolicyGroup(policyGroupId);
				}
				catch (Exception ex)
				{
					continue;
				}

				if(pg == null)
				{
					continue;
				}

				DefaultBackupSetPolicy dsp = pg.getDefaultBackupSetPolicy();
				if(dsp != null)
				{
					// Convert to sub-key form before the policy is applied to the user.
					dsp.migrate2SubKey();
					BackupSetIdUtil.applyDefaultBackupSetPolicy(user, dsp);
				}

				// Function areas are merged only when the function area file exists.
				if (functionSetting != null)
				{
					FunctionAreaMigrator.execute(user, functionSetting.getFunctionAreaKeys(), pg.getFunctionAreas()); // built FunctionAreaSetting: getFunctionAreaKeys = the 007 twin's getFunctionAreas
				}
			}
		}
	}

	public List<User> listUsers(boolean backup, boolean quota)
	{
		// Both flags are ignored; the result is a new, empty list ordered by login name.
		List<User> list = new EntryList<>(ComparatorUtil.cpfUserNameComparator);
		return list;
	}

	public Policy findSharedPolicy(List<User> list, String loginName, boolean backup, boolean quota)
	{
		// Finds the entry that equals a user with this login name. backup takes precedence over
		// quota; with neither set, the result is null.
		int idx = list.indexOf(new User("", loginName));
		if (idx <= -1)
		{
			return null;
		}
		if (backup)
		{
			return list.get(idx).getSharedBackupUserPolicy();
		}
		else if (quota)
		{
			return list.get(idx).getSharedQuotaPolicy();
		}
		return null;
	}

	/**
	 * Loads the user's policies (UserProfile reads them before it lists the backup sets): the user
	 * built with its group policies, null for reserved or unknown names.
	 */
	public User loadPolicy(String name)
	{
		return getUserWithGroupPolicies(name);
	}

	/** The users with their group policies, as the cpf user manager's callers (UserCacheManager) read them: listUsers(false, true), as SharedQuotaPolicyLookup.listUsers. */
	public List<User> getUsers() { return listUsers(false, true); }
}
