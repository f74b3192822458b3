package com.ixdaria.obs.api.util;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public abstract class GroupPolicyUtil
extends JSONApi {
	public static final String LOGIN_NAME_PARAM = "LoginName";
	public static final String TYPE_PARAM       = "Type";

    public static final String USERS            = "Users";
	public static final String USER             = "User";
	public static final String POLICY_GROUPS    = "PolicyGroups";
	public static final String POLICY_GROUP     = "PolicyGroup";
	
	public static final String SYSTEM_USER      = "system-user";
	public static final String BACKUP_USER      = "backup-user";
	public static final String ADD              = "A";
	public static final String DELETE           = "D";

    // **************************************************************************************************
	// *********************[ Functions to validate parameters given within request ]*********************
	// **************************************************************************************************

	/**
	 * Validate Parameter UserGroupID.
	 * @param param
	 * @return
	 * @throws IOException
	 */
	protected boolean validateUserGroupIDParam(String param, boolean required)
		throws IOException {
        // When required, validateMandatoryParameter handles an empty value under the label "ID".
        // Otherwise an empty value returns false before the format and existence checks.
        if (required) {
            validateMandatoryParameter("ID", param);
        }
        else if (null == param || "".equals(param)) {
            return false;
        }
        // Format check before lookup, so findUserGroup only receives 13-character numeric strings.
        validateUserGroupIDLength(param);
		checkUserGroupID(param);
		return true;
	}

	/**
	 * Validate Parameter UserGroupName.
	 * @param param
	 * @return
	 */
	protected boolean validateUserGroupNameParam(String param) {
        if (null != param && !"".equals(param)) {
			return true;
        }
        return false;
	}
	
	/**
	 * Validate Parameter UserId.
	 * @param param
	 * @return
	 * @throws IOException
	 */
	protected boolean validateUserIdParam(String param)
		throws IOException {
        if (null != param && !"".equals(param)) {
	        validateUserId(param, "UserId");
			return true;
        }
        return false;
	}

    /**
	 * Validate Parameter Mode.
	 * @param param
	 * @return
	 * @throws IOException
	 */
	protected boolean validateModeParam(String param)
		throws IOException {
        if (null != param && !"".equals(param)) {
        	if (!ADD.equals(param) && !DELETE.equals(param)) {
        		// Mode is case-sensitive: only "A" or "D" are accepted.
        		throw new BackupSetException("[Error] Parameter Mode must either be "+ ADD +" or "+ DELETE +"!");
        	}
			return true;
        }
        return false;
	}

    /**
     * Validate Parameter Type.
     * @param param
     * @return
     * @throws IOException
     */
    protected boolean validateTypeParam(String param)
    	throws IOException {
        if (null != param && !"".equals(param)) {
        	// Only the exact strings system-user and backup-user are accepted.
        	if (!SYSTEM_USER.equals(param) && !BACKUP_USER.equals(param)) {
        		throw new BackupSetException("[Error] Parameter Type must be "+ SYSTEM_USER + " or "+ BACKUP_USER +"!");
        	}
			return true;
        }
        return false;
    }

    /**
     * Method to parse and validate the Parameter UserIdList.
     * @param param
     * @param hs
     * @param tag
     * @throws IOException
     */
    protected void parseUserIdList(String param, Collection hs, String tag)
    	throws IOException {
    	// No empty-value guard: a null param throws NullPointerException. Callers check it with
    	// validateUserIdListParam first.
    	String[] temp = param.split(",");
    	for (int i = 0; i<temp.length; i++) {
    		// Each ID is validated before it is added, so hs holds only existing users up to the
    		// first failure. An unknown ID throws with the tag as the parameter name.
    		validateUserId(temp[i], tag);
    		hs.add(temp[i]);
    	}
    }

    /**
     * Method to add users to a user group.
     * @param userGroupID
     * @param hs
     */
    protected void addUserToUserGroup(String userGroupID, Collection hs) {
    	for (Object o:hs) {
    		addUserToUserGroup(userGroupID, o.toString());
    	}

    	// Saves once after the whole collection is processed rather than once per user. A failure
    	// part way through leaves earlier in-memory changes unsaved.
    	ServerContext.getSystemUsers().save();
    }

    /**
     * Method to add user to a user group.
     * @param userGroupID
     * @param loginName
     */
    private void addUserToUserGroup(String userGroupID, String loginName) {
		// The login name is expected to resolve to a user. Unlike the removal path, no null check
		// is made here before the user's settings are read.
		User user = ServerContext.getUserManager().findUser(loginName);
		ArrayList userGroupList = user.getGroupPolicySettings().getUserGroupIDList();
		if (!userGroupList.contains(userGroupID)) {
			// insert before the last entry, which is moved to the end
			String id = (String) userGroupList.get(userGroupList.size()-1);
			userGroupList.set(userGroupList.size()-1, userGroupID);
			userGroupList.add(id);
			user.getGroupPolicySettings().setUserGroupIDList(userGroupList);
		}
    }

    /**
     * Method to delete users from a user group.
     * @param userGroupID
     * @param hs
     */
    protected void removeUserFromUserGroup(String userGroupID, Collection hs) {
    	for (Object o:hs) {
    		removeUserFromUserGroup(userGroupID, o.toString());
    	}
    	// Saves once after the loop, as in the add path. Users that cannot be found are skipped
    	// silently before this point.
    	ServerContext.getSystemUsers().save();
    }

    /**
     * Method to delete user from a user group.
     * @param userGroupID
     * @param loginName
     */
    private void removeUserFromUserGroup(String userGroupID, String loginName) {
    	User user = ServerContext.getUserManager().findUser(loginName);
    	// An unknown login name is ignored, so removal never fails for a missing user.
    	if (user != null) {
			ArrayList userGroupList = user.getGroupPolicySettings().getUserGroupIDList();
			// ArrayList.remove(Object) drops only the first matching entry, and does nothing if
			// the ID is absent.
			userGroupList.remove(userGroupID);
			user.getGroupPolicySettings().setUserGroupIDList(userGroupList);
    	}
    }

    /**
     * Validate the length of UserGroupID.
     * @param param
     * @throws IOException
     */
    private void validateUserGroupIDLength(String param)
       	throws IOException {
        // Only exactly 13 characters are accepted here, with no single-character form as for ad
        // IDs.
        if (param.length() != 13) {
            throw new BackupSetException("[Error] Parameter UserGroupID, "+ param +" is not 13-digit format!");
        }
		try {
			Long.parseLong(param);
		} catch (Exception e) {
			throw new BackupSetException("[Error] Parameter UserGroupID, "+ param +" is not numeric format!");
		}
    }

    /**
     * Validate the UserGroupID of an existing UserGroup.
     * @param param
     * @throws IOException
     */
	private void checkUserGroupID(String param)
    	throws IOException {

		UserGroup ug = ServerContext.getUserGroupList().findUserGroup(param);
		if (null == ug) {			
			throw new BackupSetException("[Error] Parameter UserGroupID, "+ param +" does not existed!");
		}
		else if (SYSTEM_USER.equals(ug.getUserType())) {	
			throw new BackupSetException("[Error] Parameter UserGroupID, "+ param +" is not a "+ BACKUP_USER + " Group!");
		}
	}

	/**
	 * Method to validate the UserId of an existing user.
	 * @param param
	 * @param tag
	 * @throws IOException
	 */
	private void validateUserId(String param, String tag)
		throws IOException {
		// Any user the lookup cannot find is reported under the caller-supplied tag, so messages
		// name the parameter the value came from.
		User user = ServerContext.getUserManager().findUser(param, true, false, "");
        if (user == null) {
			throw new BackupSetException("[Error] Parameter "+ tag + ", "+ param +" does not existed!");
		}
    }

	/**
	 * Validate Parameter UserIdList.
	 * @param param
	 * @return
	 */
	protected boolean validateUserIdListParam(String param) {
        if (null != param && !"".equals(param)) {
			return true;
        }
        return false;
	}
}
