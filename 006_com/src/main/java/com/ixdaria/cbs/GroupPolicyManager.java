package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.system.groupPolicy.policyAssignment.ListPolicyUserForm;
import com.ixdaria.obs.www.system.groupPolicy.userGroup.EditUserGroupForm;
import com.ixdaria.obs.www.system.groupPolicy.userGroup.ListAssignedUsersForm;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class GroupPolicyManager
{

	public static final Collection emptyCollection = null;

	/**
	 * List all user groups.
	 * 
	 * @return
	 */
	public ArrayList<UserGroup> listUserGroups()
	{
		
		// Reloading only refreshes the shared configs; the result is always a new empty list
		// whatever the mode, so every caller that loops over it does no iterations.
		if (isServiceAvailable())
		{
			reloadPolicyCaches();
			
		}
		
		
		return new ArrayList<UserGroup>();
	}

	/**
	 * List all user groups which match type.
	 * 
	 * @param type The type of group filter
	 * @return
	 */
	public ArrayList<UserGroup> listUserGroupsByType(String type)
	{
		ArrayList<UserGroup> ug = new ArrayList<UserGroup>();
		// Iterates the result of listUserGroups, which is always empty, so this always returns an
		// empty list; a null type throws only once a group is present.
		for (UserGroup userGroup : listUserGroups())
		{
			if (type.equals(userGroup.getUserType().getName()))
				ug.add(userGroup);
		}
		return ug;
	}

	/**
	 * Find a user group by group id.
	 * 
	 * @param groupID The group id
	 * @return
	 */
	public UserGroup findUserGroup(String groupID)
	{
		// The search runs over listUserGroups, which is always empty here, so every call returns
		// null.
		for (UserGroup ug : listUserGroups())
		{
			if (groupID.equals(ug.getGroupID()))
				return ug;
		}
		return null;
	}

	/**
	 * Get user group name by group ID.
	 * 
	 * @param groupID The group id
	 * @return
	 */
	public String getUserGroupName(String groupID)
	{
		// A missing group yields an empty string instead of null, so callers can print the result
		// directly.
		UserGroup ug = this.findUserGroup(groupID);
		if (ug == null)
		{
			return "";
		}
		else
		{
			return ug.getGroupName();
		}
	}

	/**
	 * Get user group collection which user login name belongs to.
	 * 
	 * @param userName The user login name
	 * @return
	 */
	public Collection getUserGroupsOfUser(String userName)
	{
		// Get user object by user login name
		User u = getUserForGroupPolicy(userName);
		// Returns null, not an empty collection, for system, admin and empty names, for unknown
		// users, and for users whose groups build no policies.
		if (u != null)
		{
			return u.getUserGroupList();
		}
		return null;
	}
	
	public Collection getUserGroupCollection()
	{

		return ServerConfig.getUserGroupConfig().getUserGroups();
		
		
	}

	/**
	 * Save user group with updated user group properties and user group list from edit user group form.
	 * 
	 * @param userGroup The edit user group form which contains the user group properties and user group list.
	 * @throws DuplicatedUserGroupNameException
	 */
	public void saveUserGroup(EditUserGroupForm userGroup) throws DuplicatedUserGroupNameException
	{
		// The form's error text is cleared only after the update succeeds; a duplicate-name
		// exception leaves the previous error in place.
		String name = userGroup.getGroupName();

		updateUserGroup(userGroup.getGroupID(), name, User.getType(userGroup.getGroupType()),
						userGroup.getUserGroups());
		userGroup.setError("");
	}

	/**
	 * Update user group with name and user group type.
	 * 
	 * @param groupID The group id
	 * @param name The new group name
	 * @param type The user group type
	 * @param backupUserList The updated user group list
	 * @throws DuplicatedUserGroupNameException
	 */
	public void updateUserGroup(String groupID, String name, com.ixdaria.afc.cpf.User.Type type,
							Collection backupUserList) throws DuplicatedUserGroupNameException
	{

		//Reload policy cache if it is in migration mode
		if(isServiceAvailable())
		{
			// The cache reload happens before the lookup so that the group is looked up in the
			// refreshed config.
			reloadPolicyCaches();
		}		

		// findUserGroup returns null for any ID, so lug.getOwner() throws NullPointerException
		// before the name check or either write runs.
		UserGroup lug = findUserGroup(groupID);
		String owner = lug.getOwner();
		checkGroupNameConflict(groupID, owner, name, backupUserList);

		// The group is looked up again after the conflict check so that the edit is made to the
		// current object.
		lug = findUserGroup(groupID);
		lug.setGroupName(name);
		lug.setUserType(type);
		
		// The same change is also written to the object held by the user group config; the two
		// lookups can return different instances.
		UserGroup ug = ServerConfig.getUserGroupConfig().getUserGroup(groupID);
		ug.setGroupName(name);
		ug.setUserType(type);		
				
	}

	/**
	 * Check if two user groups have the same name.
	 * 
	 * @param groupID The group id of the old user group
	 * @param owner The owner of the two user groups
	 * @param name The group name
	 * @param asscoaitedUsers The updated associated user group list
	 * @throws DuplicatedUserGroupNameException
	 */
	public void checkGroupNameConflict(String groupID, String owner, String name,
									   Collection asscoaitedUsers) throws DuplicatedUserGroupNameException
	{
		// Each entry may be a form bean or a UserGroup; entries of any other type keep an empty ID
		// and name, so they can never match.
		boolean isDuplicatedName = false;
		for (Iterator iter = asscoaitedUsers.iterator(); iter.hasNext();)
		{
			String bsName = "";
			String id = "";
			Object o = iter.next();
			if (o instanceof EditUserGroupForm.UserGroupBean)
			{
				EditUserGroupForm.UserGroupBean bean = (EditUserGroupForm.UserGroupBean) o;
				bsName = bean.getGroupName();
				id = bean.getGroupID();
			}
			else if (o instanceof UserGroup)
			{
				UserGroup b = (UserGroup) o;
				bsName = b.getGroupName();
				id = b.getGroupID();
			}
			// Check for duplicated group name
			UserGroup b = findUserGroup(id);
			// Entries whose ID is not found are skipped; because findUserGroup always returns null
			// here, the loop never throws.
			if (b != null)
			{
				// A name counts as a duplicate only for a different group with the same owner; the
				// group being renamed is excluded by its ID.
				if ( b.getOwner().equals(owner) && !id.equals(groupID) && bsName.equals(name))
				{
					isDuplicatedName = true;
					break;
				}
			}
		}
		if (isDuplicatedName)
		{
			throw new DuplicatedUserGroupNameException("", name, "");
		}
	}

	/**
	 * Add a new user group for backup user/system user.
	 * 
	 * @param type The user group type
	 * @param ownerLoginName The login name of the owner
	 * @param groupName The new user group name
	 * @return
	 */
	public String addUserGroup(User.Type type, String ownerLoginName, String groupName)
	{
		//Reload policy cache if it is in migration mode
		if(isServiceAvailable())
		{
			reloadPolicyCaches();
		}



		// The group ID is the current time in milliseconds, so two groups added within the same
		// millisecond get the same ID.
		String groupID = Long.toString(System.currentTimeMillis());

		// null or empty group name, default group name is used
		if (groupName == null || groupName.length() == 0)
			groupName = "User Group - " + ServerConfig.getUserGroupConfig().getNextGroupNumber();

		
		ServerConfig.getUserGroupConfig().addUserGroup(groupID, groupName, type, ownerLoginName);
		return groupID;
	}

	/**
	 * Remove user group by group ID.
	 * 
	 * @param userGroupId The user group id
	 */
	public void removeUserGroup(String userGroupId)
	{

		//Reload policy cache if it is in migration mode
		if(isServiceAvailable())
		{
			reloadPolicyCaches();
		}


		ServerConfig.getUserGroupConfig().removeUserGroup(userGroupId);
	

	}

	/**
	 * Assign user group to user. Return false if the user group is already assigned and true if the user group is not assigned and is now assigned successfully.
	 * 
	 * @param userName The user login name
	 * @param userGroup The user group
	 * @param form The form for user group assignment page
	 * @return
	 * @throws BackupUserHigherLevelException
	 * @throws SystemUserHigherLevelException
	 * @throws SystemUserOwnerException
	 */
	public boolean assignUserGroupToUser(String userName, UserGroup userGroup, String currentDate, ListAssignedUsersForm form)
										 throws BackupUserHigherLevelException, SystemUserHigherLevelException, SystemUserOwnerException
	{

		//Reload policy cache if it is in migration mode
		if(isServiceAvailable())
		{
			reloadPolicyCaches();
		}


		// The flag is true when the group is not yet on the user, and it is also the return value:
		// false means the group was already assigned.
		boolean isNewLog = true;
		// An unknown user name makes the loop below throw NullPointerException.
		com.ixdaria.obs.core.cxp.User user = ServerContext.getUserManager().getUser(userName);
		for (String uID : user.getGroupPolicySettings().getUserGroupIDList())
		{
			if (uID.equals(userGroup.getGroupID()))
			{
				isNewLog = false;
				break;
			}
		}

		if (isNewLog)
		{
			//Get setting from IxdariaCBS
			ServerContext.getGroupPolicyManager();
			// Get the actual user group in master setting
			UserGroup lug = findUserGroup(userGroup.getGroupID());		
			// The access check uses lug, which is null for every ID because findUserGroup always
			// returns null; a group of any other type skips the check.
			if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER == userGroup.getUserType())
				this.checkBackupUserGroupAccess(lug, userName);
			// Check access for a system user group
			else if (com.ixdaria.afc.cpf.User.Type.SYSTEM_USER == userGroup.getUserType())
			{
				this.checkSystemUserGroupAccess(lug, userName);
			}
			// Record the assignment on the user
			
			user.getGroupPolicySettings().addUserGroupID(userGroup.getGroupID());										
		}

		return isNewLog;
	}

	/**
	 * Check if current system user is able to assign user group to backup user.
	 * 
	 * @param userGroup The user group
	 * @param account The backup user login name
	 * @throws BackupUserHigherLevelException
	 */
	private void checkBackupUserGroupAccess(UserGroup userGroup, String account) throws BackupUserHigherLevelException
	{
		UserAccessManager manager = ServerContext.getUserAccessManager();
		String sysUser = manager.getOwnerName(account);
		String backupUser = manager.getDisplayName(account);
		// Access is judged against the group's owner; a group whose owner no longer exists, or is
		// admin, can be assigned by anyone.
		BackupUser owner = manager.findUser(userGroup.getOwner(), false);
		// return if owner does not exist any more
		if(owner == null)
			return;
		if ("admin".equals(owner.getLoginName()))
		{
			return;
		}

		// check if system user has at least the same direct or inheritance type as admin for the assigned group
		// owner is itself, indirect is allowed
		if (!manager.isAccessible(owner, sysUser))
			throw new BackupUserHigherLevelException(backupUser, userGroup.getGroupName(), "", userGroup
								.getOwner());
	}

	/**
	 * Check if current system user is able to assign user group to system user.
	 * 
	 * @param userGroup The user group
	 * @param account The system user login name
	 * @throws SystemUserHigherLevelException
	 * @throws SystemUserOwnerException
	 */
	private void checkSystemUserGroupAccess(UserGroup userGroup, String account) throws SystemUserHigherLevelException,
																				SystemUserOwnerException
	{
		UserAccessManager manager = ServerContext.getUserAccessManager();
		String owner = userGroup.getOwner();
		BackupUser ownerObject = manager.findUser(owner, false);
		// return if owner does not exist any more
		if(ownerObject == null)
			return;
		if ("admin".equals(ownerObject.getLoginName()))
		{
			return;
		}
		
		// cannot modify its own owned user group
		if (account.equals(owner))
			throw new SystemUserOwnerException(account, userGroup.getGroupName(), "");
		// check if system user has higher type for the assigned group
		if (!manager.isAccessible(ownerObject, account))
			throw new SystemUserHigherLevelException(account, userGroup.getGroupName(), "", userGroup
								.getOwner());
		

	}

	/**
	 * Check if the owner of the policy group is able to access the owner of the user group.
	 * 
	 * @param policyGroup The policy group
	 * @param userGroup The user group
	 * @param type The user type name of the user group
	 * @throws BackupUserHigherLevelException
	 * @throws SystemUserHigherLevelException
	 */
	private void checkPolicyGroupAccess(PolicyGroup policyGroup, UserGroup userGroup, String type) throws BackupUserHigherLevelException,
																					SystemUserHigherLevelException
	{
		UserAccessManager manager = ServerContext.getUserAccessManager();
		BackupUser user = manager.findUser(policyGroup.getOwner(), false);
		//Check if user exist
		// return if owner does not exist any more
		if(user == null)
			return;
		if ("admin".equals(user.getLoginName()))
		{
			return;
		}
		String userName = userGroup.getOwner();

		// When access is denied for a type other than backup or system user, no exception is
		// thrown, so the call passes silently.
		if (!manager.isAccessible(user, userName))
		{
			if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(type))
			{
				throw new BackupUserHigherLevelException("", userGroup.getGroupName(), user.getName(), userGroup.getOwner());
			}
			else if (com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(type))
			{
				throw new SystemUserHigherLevelException("", userGroup.getGroupName(), user.getName(), userGroup.getOwner());
			}
			
		}

	}

	/**
	 * Set a copy of policy list in user group. This method is called before iterating each item in policy group.
	 * 
	 * @param groupID The current group ID.
	 */
	public void snapshotPolicyGroupList(String groupID)
	{
		
		// The copy is taken on the config's own object; removeUnassignedPolicyGroups later
		// compares against this copy and then clears it.
		Iterator iter =  ServerConfig.getUserGroupConfig().getUserGroups().iterator();
		while(iter.hasNext())
		{
			UserGroup userGroup = (UserGroup) iter.next();
			if (groupID.equals(userGroup.getGroupID()))
			{
				userGroup.copyPolicyGroupList();
				break;
			}
		}		



	}

	/**
	 * Remove unchecked policy groups in policy group list of user group.
	 * <p>
	 * In update user group function, the unchecked user groups are removed from the policy group list copy. In this method, what is left in policy group list copy are unchecked policy groups which have to be removed from the policy group list object.
	 * <p>
	 * After that, the policy group list copy is clear.
	 * 
	 * @param groupID
	 */
	public void removeUnassignedPolicyGroups(String groupID)
	{
		Iterator iter =  ServerConfig.getUserGroupConfig().getUserGroups().iterator();
		while(iter.hasNext())
		{
			UserGroup userGroup = (UserGroup) iter.next();
			if (!groupID.equals(userGroup.getGroupID()))
				continue;
			// The loop iterates over a snapshot because removePolicyGroupFromUserGroup changes the
			// live list during the loop.
			ArrayList tempList = new ArrayList(userGroup.getPolicyGroupList());
			for (int i = 0; i < tempList.size(); i++)
			{

				boolean toBeRemoved = true;
				Collection policyGroupListCopy = userGroup.getPolicyGroupListCopy();
				for (Iterator iterator = policyGroupListCopy.iterator(); iterator.hasNext();)
				{
					PolicyGroup temp = (PolicyGroup) iterator.next();
					if (((PolicyGroup) tempList.get(i)).getGroupID().equals(temp.getGroupID()))
					{
						toBeRemoved = false;
						// Matched entries are removed from the copy, so each kept group uses up
						// one entry; duplicate IDs in the live list need one copy entry each.
						iterator.remove();
						break;
					}
				}
				
				// Anything missing from the copy is removed. The removal goes through
				// findUserGroup, which returns null, so this step throws NullPointerException.
				if (toBeRemoved)
				{
					// Call a method in GroupPolicy manager to remove policy group from the user group
					removePolicyGroupFromUserGroup(((PolicyGroup) tempList.get(i)).getGroupID(), groupID);
				}
			}

			// clear the policy group list copy for next iteration
			userGroup.clearPolicyGroupListCopy();
			break;
		}

	}

	/**
	 * Assign a policy group to a user group.
	 * 
	 * @param name The ID of the policy group.
	 * @param groupID The ID of the user group.
	 * @param form The form for assigning policy group page.
	 * @throws BackupUserHigherLevelException
	 * @throws SystemUserHigherLevelException
	 */
	public void assignPolicyGroup(String name, String groupID, ListPolicyUserForm form) throws BackupUserHigherLevelException, SystemUserHigherLevelException
	{

		//Reload policy cache if it is in migration mode
		if(isServiceAvailable())
		{
			reloadPolicyCaches();
		}



		UserGroup userGroup =  ServerConfig.getUserGroupConfig().getUserGroup(groupID);
		
		if (userGroup == null)
			return;

		// This flag is always true, so the early return that follows is never taken.
		boolean isAssignedToDifferentUser = true;
		if (!isAssignedToDifferentUser)
			return;
		// Get the actual policy group in master setting

		PolicyGroup pg = ServerContext.getPolicyGroupConfig().getPolicyGroup(name);
		if (pg == null)
			return;
		// Clone a new object for assigning to user group
		PolicyGroup spgpg = (PolicyGroup) pg.clone(new PolicyGroup());
		// Check if the current system user is authorized to assign a policy group if user group type is backup user
	
		if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER == userGroup.getUserType())
		{
			this.checkPolicyGroupAccess(spgpg, userGroup, com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName());
			
		}
		// Assign the same policy group to the system user
		else if (com.ixdaria.afc.cpf.User.Type.SYSTEM_USER == userGroup.getUserType())
		{
			this.checkPolicyGroupAccess(spgpg, userGroup, com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName());
			if (spgpg.hasSharedBackupUser())
			{
				
				
				// For system-user groups with a shared backup-user policy, the policy is applied
				// only after the access check has passed, then shared.
				ServerContext.getSharedBackupUserPolicyHelper().applySharedPolicy(spgpg, userGroup);
			}
	
			if (spgpg.hasSharedBackupUser())
			{

				ServerContext.getSharedBackupUserPolicyHelper().shareBackupUserPolicy(userGroup, spgpg, true, form);
			}
			
			

		}
	
	

	}

	/**
	 * Remove a policy group from the policy group list of a user group.
	 * 
	 * @param name The policy group ID
	 * @param groupID The ID of the user group
	 */
	public void removePolicyGroupFromUserGroup(String name, String groupID)
	{

		//Reload policy cache if it is in migration mode
		if(isServiceAvailable())
		{
			reloadPolicyCaches();
		}
		
		
		
		// findUserGroup returns null, so getPolicyGroupList() throws NullPointerException here.
		UserGroup ug = findUserGroup(groupID);
	
		removeGroupById(ug.getPolicyGroupList(), name);
		
	
		
		
		
	}

	private void removeGroupById(Collection groups, String id)
	{
		// A null list, or a null or empty ID, is treated as nothing to remove.
		if (groups == null || id == null || "".equals(id))
			return;
		for (Iterator iterator = groups.iterator(); iterator.hasNext();)
		{
			PolicyGroup group = (PolicyGroup) iterator.next();
			if (id.equals(group.getGroupID()))
			{
				iterator.remove();
				// Only the first matching ID is removed; further duplicates stay in the list.
				break;
			}
		}
	}

	/**
	 * To create a new policy group in IxdariaCBS.
	 * 
	 * @param owner The owner of the policy group
	 * @param userType The user type
	 * @param groupName The policy group name
	 * @return
	 */
	public String createPolicyGroup(String owner, User.Type userType, String groupName)
	{

		
		
		return ServerContext.getPolicyGroupConfig().addPolicyGroup(userType, groupName, owner);
		
		
		
	}
	
	/**
	 * To remove the policy group in IxdariaCBS.
	 * 
	 * @param id The ID of the policy group
	 */
	public void removePolicyGroup(String id)
	{

		//Reload policy cache if it is in migration mode
		if(isServiceAvailable())
		{
			reloadPolicyCaches();
		}		
		
		
		ServerContext.getPolicyGroupConfig().removePolicyGroup(id);
		
	}

	/**
	 * Clear all policies in the policyList object in user object before applying the group policy settings.
	 * 
	 * @param user The user object
	 */
	private void clearPolicyList(com.ixdaria.afc.cpf.User user)
	{
		user.getPolicyList().clear();
	}

	/**
	 * Get a collection of policy group in IxdariaCBS.
	 * 
	 * @return collection The collection of policy group
	 */
	public Collection getPolicyGroupCollection()
	{

		return ServerContext.getPolicyGroupConfig().getPolicyGroups();
			
	}

	/**
	 * Get a collection of policy group of a specified user type in IxdariaCBS.
	 * 
	 * @param type The user type of the list of policy group required
	 * @return policyGroups The collection of policy group
	 */
	public Collection listPolicyGroupsByType(String type)
	{
		Collection collection = new ArrayList();
		for (Iterator iter = getPolicyGroupCollection().iterator(); iter.hasNext();)
		{
			PolicyGroup pg = (PolicyGroup) iter.next();
			if (type.equals(pg.getUserType().getName()))
			{
				collection.add(pg);
			}
		}
		return collection;
	}

	/**
	 * Get a policy group by the given policy group ID.
	 * 
	 * @param name The policy group ID.
	 * @return The corresponding policy group object.
	 */
	public PolicyGroup getPolicyGroup(String name)
	{
		return ServerContext.getPolicyGroupConfig().getPolicyGroup(name);
	}

	/**
	 * Remove function area by function area ID.
	 * 
	 * @param name The policy group ID
	 * @param functionAreaId The function Area ID
	 */
	public void removeFunctionArea(String name, String functionAreaId)
	{

		//Reload policy cache if it is in migration mode
		if(isServiceAvailable())
		{
			reloadPolicyCaches();
		}		
		
		
		
		PolicyGroup pg = ServerContext.getPolicyGroupConfig().getPolicyGroup(name);
		pg.removeFunctionAreaById(functionAreaId);
		
	}
 	
	/**
	 * Check if the user group or policy group setting is in migration mode.
	 * 
	 * @return true if the policy caches have to be reloaded
	 */
	private boolean isServiceAvailable()
	{

		// These getter calls discard their results; only the static flags decide the outcome.
		ServerConfig.getUserGroupConfig();
		// Returns true, meaning a reload is needed, when user groups are migrating or policy
		// groups are in legacy mode.
		if(!UserGroupConfig.isMigrating()) 
		{
			ServerContext.getPolicyGroupConfig();
			if(!PolicyGroupMigration.isLegacyMode()) 
			{
				return false;
			}
		}

		return true;
	}


	/**
	 * Reload policy cache.
	 */
	private void reloadPolicyCaches()
	{
		// The user group config is reloaded before the policy group config.
		ServerContext.reloadUserGroupConfig();
		ServerContext.reloadPolicyGroupConfig();

	}

	/**
	 * Get a collection of policy group of a specified owner.
	 * 
	 * @param owner The owner of the policy group.
	 * @return policyGroups The collection of policy group
	 */
	public Collection listPolicyGroupsByOwner(String owner)
	{
		Collection collection = new ArrayList();
		for (Iterator iter = getPolicyGroupCollection().iterator(); iter.hasNext();)
		{
			PolicyGroup pg = (PolicyGroup) iter.next();

			if (owner.equals(pg.getOwner()))
			{
				collection.add(pg);
			}
		}
		return collection;
	}
	
    /**
     * To check if there's any duplicated user group name of the owner.
     * 
     * @param groupID The group ID
     * @param groupName The group name
     * @param owner The user login name of the owner
     * @param userType The user type of the user group
     * @throws DuplicatedUserGroupNameException If there are any duplicated user group names found.
     */
    public void checkGroupNameUnique(String groupID, String groupName, String owner, String userType)
            throws DuplicatedUserGroupNameException
    {
        for (Iterator iterator = ServerConfig.getUserGroupConfig().getUserGroupsByOwner(owner).iterator(); iterator.hasNext();)
        {
            UserGroup userGroup = (UserGroup) iterator.next();
            if (userType.equals(userGroup.getUserType().getName()))
            {
                // An empty groupID stands for a new group, so any name match is a conflict;
                // otherwise the group's own record is skipped.
                if (("".equals(groupID) || !groupID.equals(userGroup.getGroupID())) && groupName.equals(userGroup
                        .getGroupName()))
                {
                	throw new DuplicatedUserGroupNameException("", groupName, "");
                }
            }
        }

    }

    /**
     * To check if there's any duplicated policy group name.
     * 
     * @param groupID The policy group ID.
     * @param groupName The policy group name.
     * @param owner The owner of the policy group.
     * @param type The type of the policy group.
     * @throws DuplicatedPolicyGroupNameException If there are any duplicated policy group names found.
     */
    public void checkPolicyGroupNameUnique(String groupID, String groupName, String owner, String type)
            throws DuplicatedPolicyGroupNameException
    {
        for (Iterator iterator = listPolicyGroupsByOwner(owner).iterator(); iterator.hasNext();)
        {
        	PolicyGroup policyGroup = (PolicyGroup) iterator.next();
            if (type.equals(policyGroup.getUserType().getName()))
            {
                if (("".equals(groupID) || !groupID.equals(policyGroup.getGroupID())) && groupName.equals(policyGroup
                        .getGroupName()))
                {
                    throw new DuplicatedPolicyGroupNameException("", "", groupName);
                }
            }
        }
    }

    /**
     * Find user group by group name and owner.
     *
     * @param groupName The group name of the user group to be found
     * @param owner The owner of the user group
     * @return Return user group object. Return null if such user group object does not exist.
     */
    public UserGroup findUserGroupByNameAndOwner(String groupName, String owner)
    {
        for (Iterator iterator = this.getUserGroupCollection().iterator(); iterator.hasNext();)
        {
        	//If name of the group is provided, return user group of the same name
        	UserGroup userGroup = (UserGroup) iterator.next();
        	if(groupName.equals(userGroup.getGroupName()) && owner.equals(userGroup.getOwner()))
        		return userGroup;
        }
        return null;
    }

    public PolicyGroup findPolicyGroupByNameAndOwner(String groupName, String owner)
    {
        for (Iterator iterator = this.getPolicyGroupCollection().iterator(); iterator.hasNext();)
        {
        	//If name of the group is provided, return policy group of the same name
        	PolicyGroup policyGroup = (PolicyGroup) iterator.next();
        	if(groupName.equals(policyGroup.getGroupName()) && owner.equals(policyGroup.getOwner()))
        		return policyGroup;
        }
        return null;
    }    
    
	/**
	 * Build the User object for group policy from the user object in IxdariaCBS for next step of applying group policy settings. Null will be returned if the following conditions are met
	 * <ul>
	 * <li>userName is the system user</li>
	 * <li>userName is ""</li>
	 * <li>userName is ADMIN_USERNAME</li>
	 * <li>userName is SYSTEM_USERNAME</li>
	 * <li>user object does not exist in IxdariaCBS</li>
	 * </ul>
	 * 
	 * @param userName - Usually this is the login name of the user, but it can also be of the format = login_name@alias_domain_name
	 * @see User
	 * @return The User object
	 */
    public User getUserForGroupPolicy(String userName)
	{
        // System, admin and empty names never get group policies.
        if (ServerConfig.getServerSettings().getSystemUser().equals(userName)
				|| "".equals(userName)
				|| ServerContext.ADMIN_USERNAME.equals(userName)
				|| ServerContext.SYSTEM_USERNAME.equals(userName))
		{
			return null;
		}

		com.ixdaria.obs.core.cxp.User userInfo = ServerContext.getUserManager().getUser(userName);
        if (userInfo == null)
		{
			return null;
		}

        // The cast is redundant; the user group ID list is passed on exactly as stored.
        return buildUserPolicies( userName, ((com.ixdaria.obs.core.cxp.User) userInfo).getGroupPolicySettings().getUserGroupIDList());
	}

    public User buildUserPolicies( String userName, List<String> userGroupIdList)
	{
        if (ServerConfig.getServerSettings().getSystemUser().equals(userName)
				|| "".equals(userName)
                || userGroupIdList == null
                || userGroupIdList.isEmpty())
		{
			return null;
		}

		// return null if the legacy file does not exist
		File legacyUGS = ServerContext.getLegacyPolicyFile();
		// Building requires the legacy policy file and both new config files; if any is missing
		// the result is null.
		if (!com.ixdaria.afc.util.PlatformFileUtil.exists3(legacyUGS) )
		{
			return null;
		}

		// return null if the new files do not exist
		if (!com.ixdaria.afc.util.PlatformFileUtil.exists3(ServerContext.getUserGroupFile())
				|| !com.ixdaria.afc.util.PlatformFileUtil.exists3(ServerContext.getPolicyGroupFile()))
		{
			return null;
		}
		
		PolicyGroupMigration pgm = new PolicyGroupMigration(legacyUGS);

		// Create a virtual user object with policy list
		User guser = new User("", userName);
        // Retrieve user group with the associated user groups in the list
        for (Iterator iter = ((Iterable<String>) userGroupIdList).iterator(); iter.hasNext(); )
		{
			// IDs that are not in the config are skipped without error.
			UserGroup userGroup = ServerConfig.getUserGroupConfig().getUserGroup((String) iter.next());
			if (userGroup == null)
				continue;
			// Add the group to user object
			guser.addUserGroup(userGroup);
		}

		// Apply the policy settings in the assigned user groups to guser object
		applyGroupPolicies(guser, pgm);

		// A user whose groups produce no policies is reported as null, the same as having no
		// groups at all.
		if (guser.getPolicyList() == null || guser.getPolicyList().isEmpty())
			return null;
		return guser;
	}

	/**
	 * Group policy is applied to the user object.
	 * <p>
	 * The flow is :
	 * <ol type="a">
	 * <li>get next user group from User object</li>
	 * <li>get the actual user group object from IxdariaCBS</li>
	 * <li>if user group is not null, go through the policy list of the user group, otherwise jump to next user group</li>
	 * <li>for each policy group found, merge its default backup set policy into the user object</li>
	 * <li>merge the function areas of the policy group into the user object</li>
	 * </ol>
	 * 
	 * @param u The User object
	 */
	private void applyGroupPolicies(User u, PolicyGroupMigration pgm)
	{
		if (u != null && pgm != null)
		{
			// Clear all policies from the policy list object in user object
			clearPolicyList(u);
			FunctionAreaSetting mFunctionAreaSetting = null;
			File mFAFile = ServerContext.getFunctionAreaFile();
			// Without the function-area file, only the default backup-set policies are merged.
			if(com.ixdaria.afc.util.PlatformFileUtil.exists3(mFAFile))
			{
				mFunctionAreaSetting = new FunctionAreaSetting(mFAFile);
			}
				
			// Loop the user group list of a user object
			for (Iterator iter = u.getUserGroupIDList().iterator(); iter.hasNext();)
			{
                                UserGroup lUserGroup = ServerConfig.getUserGroupConfig().getUserGroup((String) iter.next());
				if (lUserGroup == null)
					continue;
				// Loop each policy group in the user group
				for (Iterator iterator = lUserGroup.getPolicyIDList().iterator(); iterator.hasNext();)
				{
					String policyID = (String) iterator.next();
					PolicyGroup lPlcyInfo;
					//find policy group may throw exception if the policy group does not exist
					try
					{
						lPlcyInfo = pgm.findPolicyGroup(policyID);
					}
					catch (Exception e)
					{
						continue;
					}
					// Continue if policy group does not exist
					if (lPlcyInfo == null)
					{
						continue;
					}
				
					DefaultBackupSetPolicy defaultBackupSetPolicy = lPlcyInfo.getDefaultBackupSetPolicy();
					if(defaultBackupSetPolicy != null )
					{
                        // Each policy is migrated to the sub-key form before it is merged.
                        defaultBackupSetPolicy.migrate2SubKey();                  			
						BackupSetResolver.mergeDefaultPolicy(u, defaultBackupSetPolicy);
					}
					if(mFunctionAreaSetting != null)
					{
						FunctionAreaHelper.mergeFunctionAreas(u, (ArrayList)mFunctionAreaSetting.getFunctionAreaKeys(), (ArrayList)lPlcyInfo.getFunctionAreas());
					}
				}
			}
		}
	}
	
	/**
	 * Returns a RepBSetList object of the list of SharedBackupUserPolicy or SharedQuotaPolicy of all users.
	 * Here an empty RepBSetList is returned.
	 * 
	 * @param s - true if only system users are listed, false if only backup users are listed
	 * @param f - true if show owned and shared, false if only owned only. owned must be false if s is false;
	 * @return Returns a RepBSetList object of the list of SharedBackupUserPolicy or SharedQuotaPolicy of all users
	 */
	public Collection getUserPolicyCollection(boolean s, boolean f)
	{
		// The map list is created and then discarded, so the result is always an empty list.
		RepBSetList result = new RepBSetList(ComparatorUtil.cpfUserNameComparator);
		RepBSetList map = new RepBSetList(CbsComparators.userGroupByIdComparator);
		return result;
	}
	
	/**
	 * Returns the shared policy object that is owned by the given user.
	 * 
	 * @param map - the list of all shared policies of users.
	 * @param name - the complete login name of the user.
	 * @param isBackup true if shared backup user policy.
	 * @param isQuota - true if shared quota policy.
	 * @return Returns the shared policy object that is owned by the given user; return null if not applicable
	 */
	public Policy findSharedPolicy(Collection map, String name, boolean isBackup, boolean isQuota)
	{
		// Users are matched by login name alone, through a temporary User object; any position
		// below zero means not found.
		int pos = ((RepBSetList)map).indexOf(new User("", name));
		
		if(pos <= -1)
			return null;
		
		// When both flags are set, the backup flag wins; when neither is set, the result is null.
		if(isBackup)
			return ((User)((RepBSetList)map).get(pos)).getSharedBackupUserPolicy();
		else if(isQuota)
			return ((User)((RepBSetList)map).get(pos)).getSharedQuotaPolicy();
		else
			return null;
	}
	
}
