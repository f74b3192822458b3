/*
 * Changes an existing user group: it adds or removes users according to Mode and can rename the
 * group. The group ID is validated first. Users come either from UserIdList or from a single
 * UserId. Membership is changed before the rename, then config is saved once and PolicyLoader
 * reloads the group. Each change gets its own audit entry, the group with ID "1" refuses
 * membership changes, and the method returns null with no payload.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.AssignBackupUserException;
import com.ixdaria.cbs.HigherLevelException;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.obs.User;

import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ModifyUserGroup extends GroupPolicyUtil
{
	private static final String[] mandatoryParams = { "ID" };
	
	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams cp)
	{
		JSONObject json = cp.getParamJSONObject();

		String userGroupId = json.optString("ID", null);
		// The parameter name used in validation messages depends on the endpoint: requests to the
		// .do URI call it UserGroupID and others call it ID, but the value is always read from
		// "ID".
		String userGroupIdParamName = "/obs/api/ModifyUserGroup.do".equals(cp.getRequest().getRequestURI()) ? "UserGroupID" : "ID";
		
		validateUserGroupIDParam(userGroupIdParamName, userGroupId, true);

		String newUserGroupName = json.optString("UserGroupName", null);
		validateUserGroupNameParam(newUserGroupName);
		
		// Handle User
		String userIdList = json.optString("UserIdList", null);
		// Mode defaults to "A" (add), and "D" removes. Any other value that passes
		// validateModeParam changes no membership.
		String mode = json.optString("Mode", "A");
		
		validateModeParam(mode);
		
		List<User> userList = new LinkedList<User>();		

		// When UserIdList is not usable, the single UserId is used instead, and userIdList is
		// replaced by it so the audit text names that user.
		if(validateUserIdListParam(userIdList)) {
			parseUserIdList(userIdList, userList);
		} else {
    		getUser(json, userList);
    		userIdList = json.optString("UserId", null);
		}
		
		UserGroup userGroup = ServerContext.getUserGroupManager().getUserGroup(userGroupId);
		// The old name is captured before any rename so that the membership audit entries name the
		// group as it was.
		String oldUserGroupName = userGroup.getGroupName();
		
		if (userList.size() > 0)
		{
			if ("A".equals(mode))
			{
				if ("1".equals(userGroupId))
				{
					throw new Exception("Cannot add user to default user group");
				}
				
				try
				{
					addUserToUserGroup(userGroupId, userList);
				}
				catch (HigherLevelException ex)
				{
					// A HigherLevelException becomes an AssignBackupUserException with an English
					// message. The owner-aware message is chosen only when the exception carries a
					// non-empty owner name.
					String errorMessage;
					if ((ex.getOwnerName() == null) || ("".equals(ex.getOwnerName())))
					{
						errorMessage = MessageLookup.getMessage("en", "jsp.system.group.UserGroup.AssignBackupUser.HigherLevel", ex.getUserName(), ex.getLevelName());
					}
					else
					{
						errorMessage = MessageLookup.getMessage("en", "jsp.system.group.UserGroup.AssignBackupUser.HigherLevelWithOwner", ex.getUserName(), ex.getOwnerName(), ex.getLevelName());
					}
					throw new AssignBackupUserException(errorMessage);
				}
				
				String auditLog = "Added users [" + userIdList + "] to " + " UserGroup = '" + oldUserGroupName + "' (ID: " + userGroupId + ")";
				ServerContext.getAuditLog().logAction(cp.getSystemLoginName(), "[API:ModifyUserGroup] " + auditLog);
			}
			else if ("D".equals(mode))
			{
				if ("1".equals(userGroupId))
				{
					throw new Exception("Cannot remove user from default user group");
				}
				
				removeUserFromUserGroup(userGroupId, userList);
				
				String auditLog = "Removed users [" + userIdList + "] from " + " UserGroup = '" + oldUserGroupName + "' (ID: " + userGroupId + ")";
				ServerContext.getAuditLog().logAction(cp.getSystemLoginName(), "[API:ModifyUserGroup] " + auditLog);
			}
		}
		
		//Set User Group name
		if (newUserGroupName != null && !"".equals(newUserGroupName))
		{
			userGroup.setGroupName(newUserGroupName);
			
			String auditLog = "Updated user group name from '" + oldUserGroupName + "' to " + newUserGroupName;
			ServerContext.getAuditLog().logAction(cp.getSystemLoginName(), "[API:ModifyUserGroup] " + auditLog);
		}
		
		// Save and reload run on every successful call, even when neither membership nor name
		// changed.
		ServerContext.saveConfig();
		
		PolicyLoader.reloadGroup(userGroupId);
		
		return null;
	}
	
	private void getUser(JSONObject json, List<User> userList)
	{
		String loginName = json.optString("UserId", null);
		
		if(loginName == null || "".equals(loginName)) {
			return;
		}
		
		com.ixdaria.obs.core.cxp.User user = ServerContext.getUserManager().findUser(loginName, true, false, "");
		
		// A user already in the list is not added again.
		if (userList != null && !userList.contains(user)) {
			userList.add(user);
		}
	}
	
	@Override
	protected String getActionName()
	{
		return "ModifyUserGroup";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
	
}
