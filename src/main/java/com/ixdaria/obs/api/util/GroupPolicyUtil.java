/*
 * Helpers for backup-user group administration: they check user-group and policy-group IDs against
 * ServerConfig's stores, change which users belong to a group, link policy groups to user groups,
 * and create policies. Membership is kept on each User's GroupPolicySettings as a list of group
 * IDs, which is written back with setUserGroupIDList after each change. The public add and remove
 * batches call the clean-up task's refresh once, after the whole list is processed. Validation
 * failures throw DbsException or DbsException2 unchecked via @SneakyThrows.
 */
package com.ixdaria.obs.api.util;

import com.ixdaria.cbs.DbsException2;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.User;

import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;

public abstract class GroupPolicyUtil extends JSONApi
{	
	
	public final static String LOGIN_NAME_PARAM 	= "LoginName";
	public final static String TYPE_PARAM 			= "Type";
	public final static String USERS				= "Users";
	public final static String USER					= "User";
	
	public final static String POLICY_GROUPS		= "PolicyGroups";
	public final static String POLICY_GROUP			= "PolicyGroup";
	
	public final static String BILLING_OPTION		= "BillingOption";
		
	public final static String POLICY_ID_LIST		= "PolicyIDList";
	public final static String USER_ID_LIST			= "UserIdList";
	
	public final static String SYSTEM_USER			= "system-user";
	public final static String BACKUP_USER			= "backup-user";
	
	public final static String ADD		= "A";
	public final static String DELETE	= "D";
	
	/**
	 * Mandatory values go to validateMandatoryParameter; optional empty values return false before
	 * any format or store check runs.
	 */
	protected boolean validateUserGroupIDParam( String name, String value, boolean mandatory )
	{
		if( mandatory )
			validateMandatoryParameter( name, value );
		else if( null == value || "".equals( value ) )
			return false;

		validateUserGroupIDLength( value );
		checkUserGroupID( value, name );
		return true;
	}
	
	protected boolean validateUserGroupNameParam( String name )
	{
		boolean flag = ( null != name && !"".equals( name ) ) ? true : false;
		return flag;
	}
	
	@SneakyThrows
	protected boolean validateModeParam( String mode )
	{
		boolean flag = ( null != mode && !"".equals( mode ) ) ? true : false;
		
		if( flag ){
			if( !ADD.equals( mode ) && !DELETE.equals( mode ) )
				throw new DbsException( "[Error] Parameter Mode must either be "+ ADD +" or "+ DELETE +"!" );
		}
		return flag;
	}
	
	/**
	 * Resolves each comma-separated ID in order and appends the result to users.
	 */
	protected void parseUserIdList( String value, List<User> users ){
		String[] ids = value.split( "," );
		for( String id : ids )
		{
			User user = ServerConfig.getUserManager().getUserById( id ); // getUser(id, useUid true, strict false, any host) -> the store's look-up by user ID
			users.add( user );
		}
	}
	
	protected void addUserToUserGroup( String userGroupID, List<User> userList ){
		for( User user : userList )
			addUserToUserGroup( userGroupID, user );
		ServerConfig.getCleanUpTask().refresh();
	}
	
	private void addUserToUserGroup( String userGroupID, User user )
	{
		// Adds the ID at the front only when it is absent, so adding a user twice leaves a single
		// entry.
		GroupPolicySettings settings = user.getGroupPolicySettings();
		LinkedList list = settings.getUserGroupIDList();
		if( !list.contains( userGroupID ) )
		{
			list.addFirst( userGroupID );
			settings.setUserGroupIDList( list );
		}
	}
	
	protected void removeUserFromUserGroup( String userGroupID, List<User> userList )
	{
		for( User user : userList)
			removeUserFromUserGroup( userGroupID, user );
		
		ServerConfig.getCleanUpTask().refresh();
	}
	
	private void removeUserFromUserGroup( String userGroupID, User user )
	{
		// Null users are skipped, and removing an absent ID leaves the list unchanged.
		if( user == null ) return;
		GroupPolicySettings settings = user.getGroupPolicySettings();
		List list = settings.getUserGroupIDList();
		list.remove( userGroupID );

		settings.setUserGroupIDList( list );
	}
	
	@SneakyThrows
	private void validateUserGroupIDLength( String value ){
		// Null and the special ID "1" skip the checks; anything else must be exactly 13 characters
		// and parse as a long.
		if(  null == value || "1".equals( value ) ) return;
		else if( value.length() != 13 )
			throw new DbsException( "[Error] Parameter UserGroupID, "+ value +" is not 13-digit format!" );

		try{
			long id = Long.parseLong( value );
		}catch( Exception exception ){
			throw new DbsException( "[Error] Parameter UserGroupID, "+ value +" is not numeric format!" );
		}
	}
	
	/**
	 * Method to check if the user group exists in the user group store or not.
	 *
	 * @param usrGrpId String user group id 
	*/
	@SneakyThrows
	public static void checkUserGroupID( String usrGrpId, String paramName )
	{
		// Rejects IDs the store does not know, and groups whose user type name is "system-user",
		// so only backup-user groups pass.
		UserGroup usrGrp = ServerConfig.getUserGroupStore().getUserGroup( usrGrpId );
		if( null == usrGrp )
		{
			throw new DbsException( "[Error] Parameter "+ paramName +
				", "+ usrGrpId +" does not exist!" );
		}else if(SYSTEM_USER.equals(usrGrp.getUserType().getName())) {
			throw new DbsException( "[Error] Parameter "+ paramName +
				", "+ usrGrpId +" is not a backup-user Group!" );
		}
	}
	
	protected void checkUserGroupIDList( JSONArray userGrpIdArray ){
		// Checks each array entry in order and stops at the first bad one, whether its format is
		// wrong or the group is missing.
		for( int i=0;i<userGrpIdArray.length();i++ ){
			String value = userGrpIdArray.getString( i );
			validateUserGroupIDLength( value );
			checkUserGroupID( value,"UserGroupIDList" );
		}
	}
	
	/**
	 * Method to check if the policy group exists in the policy store or not.
	 *
	 * @param id String policy group id 
	*/
	@SneakyThrows
	public static void checkPolicyGroupID( String id )
	{
		// Existence is tested by membership in the store's list of policy group IDs, compared with
		// equals on the ID string.
		List policyGroupList = ServerConfig.getPolicyStore().getPolicyGroupIds();
		if( !policyGroupList.contains( id ) )
		{
			throw new DbsException( "[Error] Parameter PolicyGroupID"+
				", "+ id +", does not exist!" );
		}
	}
	
	
	protected boolean validateUserIdListParam( String id )
	{
		boolean flag = ( null != id && !"".equals( id ) ) ? true : false;
		return flag;
	}
	
	@SneakyThrows
	protected boolean addPolicyGroupToUserGroup( String usrGrpId, String policyGrpId, boolean checkExist )
	{
		// Expects an existing user group, such as one already passed by checkUserGroupID; with
		// checkExist false, an ID already present is added again at the front.
		UserGroup usrGrp = ServerConfig.getUserGroupStore().getUserGroup( usrGrpId );
		LinkedList list = usrGrp.getPolicyIDList();
		if( checkExist && list.contains( policyGrpId ) ){
			throw new DbsException2( "[Error] Parameter PolicyGroupIDList, "+ policyGrpId +
					", already exists in UserGroupID "  + usrGrpId + "!" );
		}

		list.addFirst( policyGrpId );
		usrGrp.setPolicyIDList( list );
		return true;
	}
	
	protected String addPolicy( String policyName, String owner )
	{
		// Both value sets of the new policy are stamped with the same migration version before the
		// policy is added to the store and the list is saved.
		Policy policy = new Policy();
		policy.setName( policyName );
		policy.setOwner( owner );
		policy.getDefaultValues().setMigrationVersion( "10.3.0.0" );
		policy.getPreemptedValues().setMigrationVersion( "10.3.0.0" );
		ServerConfig.getPolicyStore().addPolicy( policy );
		com.ixdaria.obs.core.InitFile2.savePolicyListXml(); // ServerConfig.savePolicyList -> the writer of the policy list file
		return policy.getID();
	}
}
