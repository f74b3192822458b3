/*
 * Holds user groups as the root keys of a Setting and offers lookups over them by ID, name, owner,
 * user type and visibility, each a linear scan of getGroups. Group creation rejects null or empty
 * input silently instead of throwing. The static migrateToV7UserGroups reads groups from the old
 * group file and splits each non-system group into an OBM group and an ACB group with fresh
 * numeric IDs. It then records each member on their own user profile, appends the new groups to
 * the current setting, writes that setting and returns old-to-new ID mappings for both products.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class UserGroupSetting extends Setting
{
	private static long lastMigrationTime = -1;

	public UserGroupSetting()
	{
	}

	public UserGroupSetting(File file)
	{
		super(file);
	}	

	/**
	  * Get all groups
	  * @return a list of Group
	  */
	public Collection getGroups()
	{
		// isReloadRequired always returns false, so this returns the setting's keys without
		// reloading.
		if (isReloadRequired())
		{
			ServerContext.reloadUserGroups();
        }
		return getKeys();
	}

	/**
	  * Get all groups by user type
	  * @return a list of Group
	  */
	public Collection getGroupsByUserType(Type iType)
	{
		// A null type yields an empty list; matching compares the type by identity.
		Collection lvRet = new ArrayList();
		if (iType == null)
		{
			return lvRet;
		}
		Collection lvTmp = getGroups();
		for (Object aLvTmp : lvTmp)
		{
			UserGroup lvUG = (UserGroup) aLvTmp;
			if (iType == lvUG.getUserType())
			{
				lvRet.add(lvUG);
			}
		}
		return lvRet;
	}

	/**
	  * Get group count
	  * @return int
	  */
	public int getGroupCount()
	{
		return getGroups().size();
	}

	/**
	  * Add a group
	  * @param iGroup the group to add
	  */
	public void addGroup(UserGroup iGroup)
	{
		if (iGroup == null)
		{
			return;
		}
		// Stored as a root key of the setting, which is what getGroups reads back through getKeys.
		addRootKey(iGroup);
	}

	public void createGroup(String iGroupID, String iGroupName, Type iUserType, String iOwner, ArrayList<String> iUserList)
	{
		if (iGroupID == null || "".equals(iGroupID) || 
			iGroupName == null || "".equals(iGroupName) || 
			iUserType == null || 
			iOwner == null || 
			iUserList == null)
		{
			return;
		}
		// New groups get the fixed kind "group" and an empty contact list.
		UserGroup ug  = new UserGroup(iGroupID, iGroupName, iUserType, iOwner, iUserList,
		                              "group", new ArrayList<Contact>());
		addGroup(ug);
	}

	public void createGroup(String iGroupID, String iGroupName, Type iUserType, String iOwner)
	{
		if (iGroupID == null || "".equals(iGroupID) ||
			iGroupName == null || "".equals(iGroupName) ||
			iUserType == null ||
			iOwner == null )
		{
			return;
		}
		// Makes the same checks as the five-argument form, then creates the group with an empty
		// member list.
		createGroup(iGroupID, iGroupName, iUserType, iOwner, new ArrayList<String>());
	}

	/**
	  * Get group by groupID
	  * @return Group if found, null otherwise
	  */
	public UserGroup getGroupByID(String iGroupID)
	{
		if (iGroupID == null || "".equals(iGroupID))
		{
			return null;
		}
		Collection groups = getGroups();
		// When several groups share an ID, the first one in getGroups order is returned;
		// getGroupByName behaves the same way for names.
		for (Object group : groups)
		{
			UserGroup ug = (UserGroup) group;
			if (iGroupID.equals(ug.getGroupID()))
			{
				return ug;
			}
		}
		return null;
	}

	/**
	  * Get group by groupName
	  * @return Group if found, null otherwise
	  */
	public UserGroup getGroupByName(String iGroupName)
	{
		if (iGroupName == null || "".equals(iGroupName))
		{
			return null;
		}
		Collection groups = getGroups();
		for (Object group : groups)
		{
			UserGroup ug = (UserGroup) group;
			if (iGroupName.equals(ug.getGroupName()))
			{
				return ug;
			}
		}
		return null;
	}

	/**
	  * Remove group
	  */
	public void removeGroup(UserGroup iGroup)
	{
		if (iGroup == null)
		{
			return;
		}
		removeRootKey(iGroup);
	}

	/**
	  * Remove group
	  */
	public void removeGroupByID(String iGroupID)
	{
		if (iGroupID == null || "".equals(iGroupID))
		{
			return;
		}
		Collection groups = getGroups();
		for (Object group : groups)
		{
			UserGroup ug = (UserGroup) group;
			// Stops at the first match, so only one group with that ID is removed and the loop
			// does not go on over the collection it just changed.
			if (iGroupID.equals(ug.getGroupID()))
			{
				removeGroup(ug);
				break;
			}
		}
	}

	public static boolean isReloadRequired()
	{
		return false;
	}

	public Collection getGroupsByOwner(String iOwner)
	{
		Collection lvRet = new ArrayList();
		Collection lvTmp = getGroups();
		for (Object aLvTmp : lvTmp)
		{
			UserGroup lvUG = (UserGroup) aLvTmp;
			// iOwner must not be null, since equals is called on it for every group.
			if (iOwner.equals(lvUG.getOwner()))
			{
				lvRet.add(lvUG);
			}
		}
		return lvRet;
	}

	public ArrayList<String> getGroupIDsVisibleTo(Admin iAccount)
	{
		ArrayList<String> lvRet = new ArrayList<String>(); 
		// The cast needs getGroups to return an ArrayList; a null iAccount means no visibility
		// filter, so every group ID is returned.
		ArrayList<UserGroup> lvUserGroup = (ArrayList<UserGroup>) getGroups();
		for (UserGroup userGroup : lvUserGroup)
		{
			// Skip if visibility check is required and userGroup is not visible to iAccount
			if (iAccount == null || !ShowAccess.isSkip(iAccount, userGroup.getOwner()))
			{
				lvRet.add(userGroup.getGroupID());
			}
		}
		return lvRet;
	}
    
    /**
     * Returns mappings for each migrated group, or an empty list when the old file cannot be read
     * or nothing was migrated. When reading fails, the current setting is written to the new group
     * file as for a fresh install, and a failure of that write is only logged. A write failure
     * after migrating is also only logged, and the mappings are still returned.
     */
    public static ArrayList<UserGroupMapping> migrateToV7UserGroups()
    {
    	ArrayList<UserGroupMapping> entries = new ArrayList<UserGroupMapping>();
    	UserGroupSetting oldUserGroupSetting = null;
		Collection oldUserGroups;
		try
		{
			oldUserGroupSetting = new UserGroupSetting(ServerContext.getOldUserGroupFile());
			if (oldUserGroupSetting == null)
			{
				return entries;
			}
			oldUserGroups = oldUserGroupSetting.getGroups();
		}
		catch (Exception e)
		{
			try
			{
				// No need to do migration as no user group was found before, assume it is a clean install
				ServerContext.getUserGroupSetting().write(ServerContext.getUserGroupFile());
			}
			catch (Exception e2)
			{
				String lvLog = "[UserGroupXmlParser.migrate2V7UserGroups] Failed to write '" + ServerContext.getUserGroupFile().getAbsolutePath() + "'";
		        ServerContext.getSystemLogger().log(lvLog, "", "", SystemLog.Type.GroupPolicyError);				
			}
			return entries;
		}
		
		UserGroupSetting obxUserGroupSetting = ServerContext.getUserGroupSetting();
		ArrayList<UserGroup> newObxUserGroups = new ArrayList<UserGroup>();

		// Seed for new group IDs; each migrated group uses two consecutive values, so with a seed
		// of 1000 the first group gets OBM 1000 and ACB 1001, and the next group starts at 1002.
		long nextIdLong = System.currentTimeMillis();
		long tempMigrationTime = -1;
		
		for (Iterator it = oldUserGroups.iterator(); it.hasNext(); )
		{
			// Only old-style groups are migrated; other entries are passed over and stay in the
			// old collection.
			Object nullObj = (Object)it.next();
			if (!(nullObj instanceof com.ixdaria.afc.cpf.UserGroup))
			{
				continue;
			}						
			UserGroup newObxGroup = new UserGroup();
			UserGroup newAcbGroup = new UserGroup();
		    tempMigrationTime = migrateUserGroup((com.ixdaria.afc.cpf.UserGroup)nullObj, newObxGroup, newAcbGroup, nextIdLong);
		    if (tempMigrationTime != -1)
		    {
		    	nextIdLong = tempMigrationTime;
		    	entries.add(new UserGroupMapping("OBM", ((com.ixdaria.afc.cpf.UserGroup)nullObj).getGroupID(), newObxGroup.getGroupID()));
		    	entries.add(new UserGroupMapping("ACB", ((com.ixdaria.afc.cpf.UserGroup)nullObj).getGroupID(), newAcbGroup.getGroupID()));
		    	newObxUserGroups.add(newObxGroup);
		    	newObxUserGroups.add(newAcbGroup);
		    	// Migrated groups are removed from the old setting's collection; system-user
		    	// groups stay there.
		    	it.remove();
		    }
		}

		if (newObxUserGroups.isEmpty())
		{
			return entries;
		}

		try
		{
			// The new groups are appended to the collection getGroups returns, and the setting is
			// then written to the current group file.
			obxUserGroupSetting.getGroups().addAll(newObxUserGroups);

			obxUserGroupSetting.write(ServerContext.getUserGroupFile());
		}
		catch (Exception e)
		{
			String lvLog = "[UserGroupXmlParser.migrate2V7UserGroups] Failed to write '" + ServerContext.getUserGroupFile().getAbsolutePath() + "'";
	        ServerContext.getSystemLogger().log(lvLog, "", "", SystemLog.Type.GroupPolicyError);
		}		
		return entries;
    }
    
    /**
     * Splits an old user group into an OBM group and an ACB group.
     * @param oldUserGroup
     * @param newObxGroup
     * @param newAcbGroup
     * @param nextIdLong
     * @return <ol><li>-1: if failed to migrate this user group.<li>Available long id if successfully migrate this user group.</ol>
     */
	private static long migrateUserGroup(com.ixdaria.afc.cpf.UserGroup oldUserGroup, UserGroup newObxGroup, UserGroup newAcbGroup, long nextIdLong)
	{
		// System-user groups are not split, and -1 tells the caller to skip them.
		if (Type.SYSTEM_USER.getName() == oldUserGroup.getUserType().getName())
		{
			return -1;
		}
		
		if (oldUserGroup == null)
		{
			return -1;
		}
		
		if (newObxGroup == null)
		{
			newObxGroup = new UserGroup();
		}
		if (newAcbGroup == null)
		{
			newAcbGroup = new UserGroup();
		}
		
		// Names gain a product suffix, so a group named Sales becomes Sales-OBM with ID nextIdLong
		// and Sales-ACB with nextIdLong + 1; owner and user type are copied to both.
		newObxGroup.setGroupID(Long.toString(nextIdLong));
		newObxGroup.setGroupName(oldUserGroup.getGroupName() + "-" + "OBM");
		newObxGroup.setOwner(oldUserGroup.getOwner());
		newObxGroup.setUserType(oldUserGroup.getUserType());
		newObxGroup.setOwner(oldUserGroup.getOwner());

		// Increment as a new unique groupID
		nextIdLong++;
		
		newAcbGroup.setGroupID(Long.toString(nextIdLong));
		newAcbGroup.setGroupName(oldUserGroup.getGroupName() + "-" + "ACB");
		newAcbGroup.setOwner(oldUserGroup.getOwner());
		newAcbGroup.setUserType(oldUserGroup.getUserType());
		newAcbGroup.setOwner(oldUserGroup.getOwner());

		// Increment as a new unique groupID
		nextIdLong++;
		
		// Membership is recorded on each member's profile rather than copied into the new groups'
		// lists here.
		moveUserGroupingToProfile(oldUserGroup.getUserList(), newObxGroup, newAcbGroup);
		
		// Returns the next free ID, two past the one received.
		return nextIdLong;
	}

	/**
	 * For each login key, adds the OBM group to OBM clients and the ACB group to every other
	 * client type, but only when the user's owner equals the group owner; the group ID is inserted
	 * first in the user's group ID list. The profile is written even when the owners differ. Any
	 * exception for one user, including a failed lookup, is logged as GroupPolicyError, and the
	 * loop goes on with the next key.
	 */
	private static void moveUserGroupingToProfile(ArrayList<String> iUserLoginList, UserGroup iOBMUserGroup, UserGroup iACBUserGroup)
	{
		if (iUserLoginList.isEmpty())
		{
			return;
		}
		for (String key : iUserLoginList) 
		{
			String lvLog = "";
			try 
			{
				User lvUser = ServerContext.getUserManager().getUser(key);

				if ("OBM".equals(lvUser.getClientType()))
				{
					if (lvUser.getOwner().equals(iOBMUserGroup.getOwner()))
					{
						ArrayList lvUserGroupIDList = lvUser.getGroupPolicySettings().getUserGroupIDList();
						lvUserGroupIDList.add(0, iOBMUserGroup.getGroupID());
						lvUser.getGroupPolicySettings().setUserGroupIDList(lvUserGroupIDList);
						lvLog = "[UserGroupXmlParser.moveUserGrouping2Profile] Move user '" + lvUser.getName() + "' and user group '" + iOBMUserGroup.getGroupName() + " (" + iOBMUserGroup.getGroupID() + ")' relationship to user profile '" + lvUser.getFile().getAbsolutePath() + "' successfully.";
					}
				}
				else
				{
					if (lvUser.getOwner().equals(iACBUserGroup.getOwner()))
					{
						ArrayList lvUserGroupIDList = lvUser.getGroupPolicySettings().getUserGroupIDList();
						lvUserGroupIDList.add(0, iACBUserGroup.getGroupID());
						lvUser.getGroupPolicySettings().setUserGroupIDList(lvUserGroupIDList);
						lvLog = "[UserGroupXmlParser.moveUserGrouping2Profile] Move user '" + lvUser.getName() + "' and user group '" + iACBUserGroup.getGroupName() + " (" + iACBUserGroup.getGroupID() + ")' relationship to user profile '" + lvUser.getFile().getAbsolutePath() + "' successfully.";
					}
				}
				lvUser.write();
			}
			catch (Exception e) 
			{
				lvLog = "[UserGroupXmlParser.moveUserGrouping2Profile] Failed to write user profile, key = " + 
						key + ", error = " + 
						e.getMessage();
				ServerContext.getSystemLogger().log(lvLog, "", "", SystemLog.Type.GroupPolicyError);
				continue;
			}
			ServerContext.getSystemLogger().log(lvLog, "", "", SystemLog.Type.GroupPolicyInfo);
		}
	}
}
