/*
 * Updates a user group by renaming it and by adding or removing members, then saves the user
 * groups. The group ID is required and validated. Mode "A" (the default) adds users, and "D"
 * removes them. In add mode, a BackupUserHigherLevelException is converted to a
 * PolicyControlException with an English message. The rename happens only after the membership
 * change, and only for a non-empty name.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.BackupUserHigherLevelException;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PolicyControlException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ModifyUserGroup extends GroupPolicyUtil
{
	private static String[] mandatoryParams = {"ID"};

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONObject jso, String operator, HttpServletRequest req)
	{

		Collection<String> userIdList = new ArrayList();

		// GroupID
		String strGroupId = getReqStr(jso, "ID");
		validateUserGroupIDParam(strGroupId, true);

		// GroupName
		String strGroupName = getReqStr(jso, "UserGroupName");
		validateUserGroupNameParam(strGroupName);

		// Assign User By User ID
		String customUserIdList = getReqStr(jso, "UserIdList");
		String customMode = getReqStr(jso, "Mode", "A");
		validateModeParam(customMode);

		// Add or delete user(s)
		if ("A".equals(customMode))
		{

			// When UserIdList fails validation, the code falls back to a single "UserId"
			// parameter.
			if (validateUserIdListParam(customUserIdList))
			{
				parseUserIdList(customUserIdList, userIdList, "UserIdList");
			}
			else
			{
				// Assign a single user by user ID
				getUser(jso, userIdList);
			}

			// With no IDs collected, addUserToUserGroup is not called.
			if (userIdList.size() > 0)
			{
				try
				{
					addUserToUserGroup(strGroupId, userIdList);
				}
				catch (BackupUserHigherLevelException e)
				{
					String errmsg = "";
					// A non-null, non-empty owner selects the message that names the owner as well
					// as the login name and level name. Otherwise the message names only the login
					// name and level name.
					if (e.getOwner() != null && !"".equals(e.getOwner()))
					{
						errmsg = MessageBundle.formatMessage("en", "jsp.system.group.UserGroup.AssignBackupUser.HigherLevelWithOwner", e.getLoginName(), e.getOwner(),
								e.getLevelName());
					}
					else
					{
						errmsg = MessageBundle.formatMessage("en", "jsp.system.group.UserGroup.AssignBackupUser.HigherLevel", e.getLoginName(), e.getLevelName());
					}
					throw new PolicyControlException(errmsg);
				}
			}
		}
		else if ("D".equals(customMode))
		{

			// Unlike mode "A", remove mode has no single-user fallback; an invalid list removes
			// nobody.
			if (validateUserIdListParam(customUserIdList))
			{
				parseUserIdList(customUserIdList, userIdList, "UserIdList");
			}

			if (userIdList.size() > 0)
			{
				removeUserFromUserGroup(strGroupId, userIdList);
			}
		}

		// A null or empty name leaves the group's name unchanged. The group is fetched again by ID
		// to apply the rename.
		if (strGroupName != null && !"".equals(strGroupName))
			ServerContext.getUserGroupManager().getUserGroup(strGroupId).setGroupName(strGroupName);

		// to save the server data
		ServerContext.saveUserGroups();

		return null;
	}

	private void getUser(JSONObject jso, Collection userIdList)
	{

		String strCustomUserId = getReqStr(jso, "UserId");
		// Adds the ID only if it passes validation and is not already in the list.
		if (validateUserIdParam(strCustomUserId) && !userIdList.contains(strCustomUserId))
		{
			userIdList.add(strCustomUserId);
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
