package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * UserGroupSetting for version 7 and later
 */
public class UserGroupSetting extends Setting
{
	/**
	 * What the other users of this shared quota policy already use (XmlProfile6's group quota adds the
	 * given user's own sizes): the built user store's used quota of each legacy-store user, other than
	 * this one, whose shared quota policy is the same.
	 */
	public long getUsedQuota(User user, com.ixdaria.afc.cpf.SharedQuotaPolicy sharedQuotaPolicy)
	{
		long used = 0L;
		for (User other : ServerContext.getLegacyPolicyStore().getUsers())
		{
			if (other.getLoginName().equals(user.getLoginName()) || !sharedQuotaPolicy.equals(other.getSharedQuotaPolicy()))
				continue;
			com.ixdaria.obs.core.cxp.User stored = ServerContext.getUserManager().getUser(other.getLoginName());
			if (stored != null)
				used += stored.getUsedQuota();
		}
		return used;
	}

	private static long lastTimestamp = -1L;

	public UserGroupSetting()
	{
	}

	public UserGroupSetting(File file)
	{
		super(file);
	}
	
	public List<IKey> loadKeys()
	{
		if (isMigrationNeeded())
		{
			ServerContext.initUserGroupStore();
		}
		return getKeys();
	}

	public List<UserGroup> getUserGroupsByType(User.Type userType)
	{
		// A null type gives an empty list. Types are compared by reference.
		List<UserGroup> groups = new LinkedList<UserGroup>();
		if(userType == null)
			return groups;
		
		// Lookups in this class read the server-wide store from ServerContext.serverRun(), not
		// this instance's own keys.
		List<IKey> keys = ServerContext.serverRun().loadKeys();
		for(IKey key : keys)
		{
			if(!(key instanceof UserGroup))
				continue;
			
			UserGroup group = (UserGroup)key;
			if(userType == group.getUserType())
				groups.add(group);
		}
		return groups;
	}
	
	public void addUserGroup(UserGroup group)
	{
		if (group == null)
		{
			return;
		}
		addRootKey(group);
	}
	
	public void addUserGroups(Collection<UserGroup> groups)
	{
		if(groups == null)
		{
			return;
		}
		
		Iterator<UserGroup> it = groups.iterator();
		while (it.hasNext())
		{
			UserGroup ug = it.next();
			if (ug == null)
			{
				continue;
			}
			addUserGroup(ug);
		}
	}

	public UserGroup getUserGroupById(String userGroupID)
	{
		// A null or empty ID returns null; otherwise the first group with that ID is returned.
		if ( userGroupID == null || "".equals(userGroupID))
		{
			return null;
		}

		List<IKey> keys = ServerContext.serverRun().loadKeys();
		for (IKey i : keys)
		{
			if (!(i instanceof UserGroup))
			{
				continue;
			}
			UserGroup ug = (UserGroup) i;
			if (userGroupID.equals(ug.getGroupID()))
			{
				return ug;
			}
		}
		return null;
	}

	public UserGroup getUserGroupByName(String groupName)
	{
		// Names are unique only per owner and login type, so when several groups share a name the
		// first stored one is returned.
		if(groupName == null || "".equals(groupName))
		{
			return null;
		}
		
		List<IKey> keys = ServerContext.serverRun().loadKeys();
		for (IKey i : keys)
		{
			if (!(i instanceof UserGroup))
			{
				continue;
			}
			UserGroup ug = (UserGroup)i;
			if(groupName.equals(ug.getGroupName()))
			{
				return ug;
			}
		}
		return null;
	}
	
	public void removeUserGroup(UserGroup group)
	{
		if(group == null)
		{
			return;
		}
		removeRootKey(group);
	}

	public void removeUserGroupById(String userGroupId)
	{
		// Removes at most one group, the first whose ID matches.
		if (userGroupId == null || "".equals(userGroupId))
		{
			return;
		}

		List<IKey> keys = ServerContext.serverRun().loadKeys();
		for (IKey key : keys)
		{
			if (!(key instanceof UserGroup))
			{
				continue;
			}
			UserGroup userGroup = (UserGroup) key;
			if (userGroupId.equals(userGroup.getGroupID()))
			{
				removeUserGroup(userGroup);
				break;
			}
		}
	}

	public static boolean isMigrationNeeded()
	{
		return false;
	}

	/**
	 * Get user group list from UserGroupSetting with specified key.
	 * @return User group list
	 */
	public List<UserGroup> getUserGroupsByOwner(String key)
	{
		// The owner key must not be null. Groups are returned in stored order.
		List<UserGroup> done = new LinkedList<UserGroup>();
		List<IKey> keys = ServerContext.serverRun().loadKeys();
		for (IKey k : keys)
		{
			if (!(k instanceof UserGroup))
			{
				continue;
			}
			UserGroup ug = (UserGroup) k;
			if (key.equals(ug.getOwner()))
			{
				done.add(ug);
			}
		}
		return done;
	}

	/**
	 * Migrate user groups from V6 to version 7.
	 * Returns a list of links after migration.
	 * @return {@link PolicyUserGroupLink} mapping three entities:
	 * <p>1. client type (OBM or ACB),
	 * 2. v6 user group id,
	 * 3. migrated user group id.</p>
	 */
	public static ArrayList<PolicyUserGroupLink> migrateUserGroups()
	{
		// Holds the links collected so far; stays empty when the v6 file cannot be loaded or no
		// group qualifies.
		ArrayList<PolicyUserGroupLink> polGroupUserList = new ArrayList<PolicyUserGroupLink>();

		//get User Group Settings
		UserGroupSetting ugSettings = null;
		List<IKey> ugList;
		try
		{
			ugSettings = new UserGroupSetting(ServerContext.getUserGroupV6File());
			if (ugSettings == null)
			{
				return polGroupUserList;
			}
			ugList = ugSettings.loadKeys();
		}
		catch (Exception ex)
		{
			try
			{
				// No v6 group file to migrate: the current groups are written as they are
				ServerContext.serverRun().write(ServerContext.getUserGroupFile());
			}
			catch (Exception e)
			{
				String log = "[UserGroupXmlParser.migrate2V7UserGroups] Failed to write '" + ServerContext.getUserGroupFile().getAbsolutePath() + "'";
				ServerContext.getSystemLogger().log(log, "", "", SystemLog.Type.GroupPolicyError);
			}
			return polGroupUserList;
		}

		// Migrated groups are appended to the server-wide store, which is then written to the v7
		// user group file.
		ugSettings = ServerContext.serverRun();
		List<UserGroup> v7UserGroups = new LinkedList<UserGroup>();

		// IDs are consecutive numbers starting at the current time in milliseconds, two per v6
		// group. Starting at 1000, the first group gets 1000 and 1001, the next 1002 and 1003.
		long nextV7UserGroupId = System.currentTimeMillis();
		for (Iterator iter = ugList.iterator(); iter.hasNext();)
		{
			IKey o = (IKey) iter.next();
			if (!(o instanceof com.ixdaria.afc.cpf.UserGroup))
			{
				continue;
			}

			UserGroup v7UserGroup_OBM = new UserGroup();
			UserGroup v7UserGroup_ACB = new UserGroup();
			long tempNextV7UserGroupId = migrateGroupPair((com.ixdaria.afc.cpf.UserGroup) o, v7UserGroup_OBM, v7UserGroup_ACB, nextV7UserGroupId);
			// -1 means the group was skipped. The counter is unchanged and the group stays in the
			// loaded list.
			if (tempNextV7UserGroupId != -1)
			{
				nextV7UserGroupId = tempNextV7UserGroupId;
				
				// Map the V6 user group ID with the v7 user group IDs
				PolicyUserGroupLink obmPolicyUserGroupLink = new PolicyUserGroupLink("OBM", ((com.ixdaria.afc.cpf.UserGroup) o).getGroupID(), v7UserGroup_OBM.getGroupID());
				polGroupUserList.add(obmPolicyUserGroupLink);

				PolicyUserGroupLink acbPolicyUserGroupLink = new PolicyUserGroupLink("ACB", ((com.ixdaria.afc.cpf.UserGroup) o).getGroupID(), v7UserGroup_ACB.getGroupID());
				polGroupUserList.add(acbPolicyUserGroupLink);
				
				v7UserGroups.add(v7UserGroup_OBM);
				v7UserGroups.add(v7UserGroup_ACB);
				// Migrated v6 groups are taken out of the loaded list; skipped ones remain.
				iter.remove();
			}
		}
		// Nothing is written when no group qualified.
		if (v7UserGroups.isEmpty())
		{
			return polGroupUserList;
		}

		// Finally save the migrated v7 user group to XML
		try
		{
			ugSettings.addUserGroups(v7UserGroups);
			ugSettings.write(ServerContext.getUserGroupFile());
		}
		catch (Exception ex)
		{
			String log = "[UserGroupXmlParser.migrate2V7UserGroups] Failed to write '" + ServerContext.getUserGroupFile().getAbsolutePath() + "'" ;
			ServerContext.getSystemLogger().log(log, "", "", SystemLog.Type.GroupPolicyError);
		}
		
		return polGroupUserList;
	}

	/**
	 * Returns -1 if the group is null or of the system user type,
	 * otherwise the next free user group ID.
	 */
	private static long migrateGroupPair(com.ixdaria.afc.cpf.UserGroup v6UserGroup,
						  UserGroup v6UserGroup_OBM, UserGroup v6UserGroup_ACB,
						  long lastNextV7UserGroupId)
	{
		if(v6UserGroup == null
				|| User.Type.SYSTEM_USER.getName().equals(v6UserGroup.getUserType().getName()))
		{
			return -1;
		}

		if (v6UserGroup_OBM == null)
		{
			v6UserGroup_OBM = new UserGroup();
		}
		if (v6UserGroup_ACB == null)
		{
			v6UserGroup_ACB = new UserGroup();
		}
		
		//group OBM
		v6UserGroup_OBM.setGroupID(Long.toString(lastNextV7UserGroupId));
		// Each new group keeps the v6 name with an -OBM or -ACB suffix, plus the owner and user
		// type.
		v6UserGroup_OBM.setGroupName(v6UserGroup.getGroupName() + "-OBM");
		v6UserGroup_OBM.setOwner(v6UserGroup.getOwner());
		v6UserGroup_OBM.setUserType(v6UserGroup.getUserType());
		v6UserGroup_OBM.setOwner(v6UserGroup.getOwner());
		lastNextV7UserGroupId++;

		//group ACB
		v6UserGroup_ACB.setGroupID(Long.toString(lastNextV7UserGroupId));
		v6UserGroup_ACB.setGroupName(v6UserGroup.getGroupName() + "-ACB");
		v6UserGroup_ACB.setOwner(v6UserGroup.getOwner());
		v6UserGroup_ACB.setUserType(v6UserGroup.getUserType());
		v6UserGroup_ACB.setOwner(v6UserGroup.getOwner());
		lastNextV7UserGroupId++;

		moveUserGroupingToProfiles(v6UserGroup.getUserList(), v6UserGroup_OBM, v6UserGroup_ACB);
		// By now the counter has advanced by two.
		return lastNextV7UserGroupId;
	}


	private static void moveUserGroupingToProfiles(List<String> userList, UserGroup v6UserGroup_OBM, UserGroup v6UserGroup_ACB)
	{
		// The user list must not be null. A user joins the OBM group if their client type is OBM,
		// otherwise the ACB group, and only when their owner equals the group owner.
		if(userList.isEmpty())
		{
			return;
		}

		Iterator<String> it = userList.iterator();
		while(it.hasNext())
		{
			String sUser = it.next();
			String log = "";
			try
			{
				com.ixdaria.obs.core.cxp.User obsUser = ServerContext.removeUnsafeUserXmlValues().getUser(sUser);
				if("OBM".equals(obsUser.getClientType()))
				{
					if(obsUser.getOwner().equals(v6UserGroup_OBM.getOwner()))
					{
						List<String> list = obsUser.getGroupPolicySettings().getUserGroupIDList();
						// The new group ID goes to the front of the user's group list.
						list.add(0, v6UserGroup_OBM.getGroupID());
						obsUser.getGroupPolicySettings().setUserGroupIDList(list);
						log = "[UserGroupXmlParser.moveUserGrouping2Profile] Move user '" + obsUser.getName() + "' and user group '" + v6UserGroup_OBM.getGroupName() + " (" +  v6UserGroup_OBM.getGroupID() + ")' relationship to user profile '" + obsUser.getFile().getAbsolutePath() + "' successfully." ;
					}
				}
				else
				{
					if(obsUser.getOwner().equals(v6UserGroup_ACB.getOwner()))
					{
						List<String> list = obsUser.getGroupPolicySettings().getUserGroupIDList();
						list.add(0, v6UserGroup_ACB.getGroupID());
						obsUser.getGroupPolicySettings().setUserGroupIDList(list);
						log = "[UserGroupXmlParser.moveUserGrouping2Profile] Move user '" + obsUser.getName() + "' and user group '" + v6UserGroup_ACB.getGroupName() + " (" +  v6UserGroup_ACB.getGroupID() + ")' relationship to user profile '" + obsUser.getFile().getAbsolutePath() + "' successfully." ;
					}
				}
				// The profile is written whether or not a group was added.
				obsUser.write();
			}
			catch (Exception ex)
			{
				// A failed load or write is logged and that user is skipped; the loop continues
				// with the next user.
				ServerContext.getSystemLogger().log("[UserGroupXmlParser.moveUserGrouping2Profile] Failed to write user profile, key = " + sUser +  ", error = " + ex.getMessage(), "", "", SystemLog.Type.GroupPolicyError);
				continue;
			}
			
			ServerContext.getSystemLogger().log(log, "", "", SystemLog.Type.GroupPolicyInfo);
		}
	}

	/** Every user group of the server-wide store, in stored order. */
	public List<UserGroup> getUserGroups()
	{
		List<UserGroup> groups = new LinkedList<UserGroup>();
		for (IKey key : ServerContext.serverRun().loadKeys())
		{
			if (key instanceof UserGroup)
				groups.add((UserGroup) key);
		}
		return groups;
	}

	// The callers' other names (ServerConfig.getUserGroupStore() hands out this store).
	public List<UserGroup> getAll() { return getUserGroups(); }
	public UserGroup getUserGroup(String userGroupID) { return getUserGroupById(userGroupID); }
	public UserGroup findByName(String groupName) { return getUserGroupByName(groupName); }
	public void removeUserGroup(String userGroupId) { removeUserGroupById(userGroupId); }
	public void remove(String userGroupId) { removeUserGroupById(userGroupId); }

	/**
	 * Adds a new group with the given id, name, user type and owner (no policies, contacts, and the
	 * default "group" billing option of a new UserGroup), as GroupPolicyManager.addUserGroup asks.
	 */
	public void addUserGroup(String groupID, String groupName, User.Type type, String ownerLoginName)
	{
		addUserGroup(new UserGroup(groupID, groupName, type, ownerLoginName, new LinkedList<String>(), "group", new LinkedList()));
	}

	/**
	 * The number for the next default group name "User Group - N": one more than the highest N among
	 * the groups already named that way (1 when there is none), so a default name is not reused.
	 */
	public int getNextGroupNumber()
	{
		final String prefix = "User Group - ";
		int max = 0;
		for (UserGroup group : getUserGroups())
		{
			String name = group.getGroupName();
			if (name == null || !name.startsWith(prefix))
				continue;
			try
			{
				max = Math.max(max, Integer.parseInt(name.substring(prefix.length()).trim()));
			}
			catch (NumberFormatException e)
			{
				// a group named by hand, not a default name
			}
		}
		return max + 1;
	}

	/**
	 * The shared quota policy that applies to the user through its groups (UserProfile.applySharedQuota):
	 * the user built with its group policies by the policy store (as SharedQuotaPolicyLookup.findSharedQuotaPolicy);
	 * null when the user has none.
	 */
	public com.ixdaria.afc.cpf.SharedQuotaPolicy getSharedQuotaPolicy(String loginName)
	{
		User user = ServerContext.getLegacyPolicyStore().getUserWithGroupPolicies(loginName);
		return user != null ? user.getSharedQuotaPolicy() : null;
	}

	/**
	 * The same, looked up in a list of users already built with their group policies
	 * (UserPolicyManager.findSharedPolicy with the quota flag).
	 */
	public com.ixdaria.afc.cpf.SharedQuotaPolicy getSharedQuotaPolicy(List<User> users, String loginName)
	{
		return (com.ixdaria.afc.cpf.SharedQuotaPolicy) ServerContext.getLegacyPolicyStore().findSharedPolicy(users, loginName, false, true);
	}
}
