package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.obs.www.system.groupPolicy.policyAssignment.ListPolicyUserForm;

import java.util.Collection;

public class SharedBackupUserPolicyHelper
{
	/**
	 * Returns the SharedBackupUserPolicy of the owner in the user policy list which is identified by the user login name. 
	 * Here null is always returned.
	 * 
	 * @param userName - Usually this is the login name of the user, but it can also be of the format = login_name@alias_domain_name
	 * @return The SharedBackupUserPolicy
	 */
    public SharedBackupUserPolicy getSharedBackupUserPolicy(String userName)
	{

	    // Callers must handle null, since no policy is ever returned.
	    return null;
	}
    	
	/**
	 * Assign the changes of 'Shared Backup User Policy' in the selected policy group to all its assigned non owner system users. 
	 * Here nothing is done.
	 * 
	 * @param aUG The user group object
	 * @param selectedPolicyGroup The selected policy group
	 * @param isConfirm Flag to return if the user has clicked OK button in confirmation dialog
	 * @param form The form for assigning policy group page
	 */
    public void shareBackupUserPolicy(UserGroup aUG, PolicyGroup selectedPolicyGroup, boolean isConfirm,ListPolicyUserForm form)
    {
		
	}
	
	/**
	 * Share the backup user policy of the system user policy group to its corresponding backup users. 
	 * Here nothing is done.
	 * 
	 * @param systemUserPolicyGroup The policy group of the system user
	 * @param userGroup The user group object of the system user
	 */
	public void applySharedPolicy(PolicyGroup systemUserPolicyGroup, UserGroup userGroup)
    {
	
	}	
	
	/**
	 * Returns a RepBSetList object of the list of SharedBackupUserPolicy of all users.
	 * Here an empty RepBSetList is returned.
	 * 
	 * @return Returns an empty RepBSetList
	 */
	public Collection getPolicyUserCollection()
	{
		// Every call gives a new empty list sorted by user name, so findSharedBackupUserPolicy on
		// it always returns null.
		return new RepBSetList(ComparatorUtil.cpfUserNameComparator);
	}

	/**
	 * Returns the SharedBackupUserPolicy that is owned by the given user.
	 * 
	 * @param map - the list of all SharedBackupUserPolicy objects of users.
	 * @param name - the complete login name of the user.
	 * @return Returns the SharedBackupUserPolicy object that is owned by the given user; 
	 * otherwise return null if not found
	 */
	public SharedBackupUserPolicy findSharedBackupUserPolicy(Collection map, String name)
	{
		// The backup flag is passed true and the quota flag false, so a shared backup-user policy
		// is looked up.
		return (SharedBackupUserPolicy)ServerContext.getGroupPolicyManager().findSharedPolicy(map, name, true, false);
	}
    
}
