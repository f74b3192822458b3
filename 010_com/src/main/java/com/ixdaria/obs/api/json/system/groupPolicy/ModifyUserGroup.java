/*
 * Modifies a user group. It validates the ID and an optional new name, then, in mode "A", adds
 * users or, in mode "D", removes them. The users come from "UserIdList" or, failing that, a single
 * "UserId". A non-empty name is applied afterwards, and everything is saved. The default group "1"
 * rejects membership changes but can still be renamed. A HigherLevelException during an add
 * surfaces as an AssignmentException with an English message.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.AssignmentException;
import com.ixdaria.cbs.HigherLevelException;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * API {@code ModifyUserGroup}.
 */
public class ModifyUserGroup extends GroupPolicyUtil
{
	private static String[] mandatoryParamNames = { "ID" };

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONObject pJSON, String pApiName, HttpServletRequest pRequest)
	{
		try
		{
			// The same collection holds the users to remove in mode "D".
			Collection<String> opAddUserIDList = new ArrayList<String>();
			String id, userGroupName, loginNameList, mode;

			id = pJSON.optString("ID", null);
			validateUserGroupIDParam(id, true);

			userGroupName = pJSON.optString("UserGroupName", null);
			validateUserGroupNameParam(userGroupName);

			loginNameList = pJSON.optString("UserIdList", null);

			// Mode defaults to "A"; only "A" and "D" change membership below.
			mode = pJSON.optString("Mode", "A");
			validateModeParam(mode);

			if ("A".equals(mode))
			{
				if (validateUserIdListParam(loginNameList))
				{
					parseUserIdList(loginNameList, opAddUserIDList, "UserIdList");
				}
				else
				{
					// The single-user fallback is used only when the list parameter fails
					// validation.
					getUser(pJSON, opAddUserIDList);
				}

				if (opAddUserIDList.size() > 0)
				{
					// The default-group check applies only when there are users to add, so an
					// empty request on group "1" can still rename it.
					if ("1".equals(id))
					{
						throw new Exception("Cannot add user to default user group");
					}

					try
					{
						addUserToUserGroup(id, opAddUserIDList);
					}
					catch (HigherLevelException ex)
					{
						String reason;
						// A non-empty owner selects the message variant that names the owner; both
						// variants are formatted in English.
						if (ex.getOwner() != null && !"".equals(ex.getOwner()))
						{
							reason = Localizer.formatMessage("en", "jsp.system.group.UserGroup.AssignBackupUser.HigherLevelWithOwner", ex.getUserName(), ex.getOwner(), ex.getLevel());
						}
						else
						{
							reason = Localizer.formatMessage("en", "jsp.system.group.UserGroup.AssignBackupUser.HigherLevel", ex.getUserName(), ex.getLevel());
						}

						throw new AssignmentException(reason);
					}
				}
			}
			else if ("D".equals(mode))
			{
				if (validateUserIdListParam(loginNameList))
				{
					parseUserIdList(loginNameList, opAddUserIDList, "UserIdList");
				}
				else
				{
					getUser(pJSON, opAddUserIDList);
				}

				// The same rule as for adds applies: group "1" is refused only when there is
				// someone to remove.
				if (opAddUserIDList.size() > 0)
				{
					if ("1".equals(id))
					{
						throw new Exception("Cannot remove user from default user group");
					}

					removeUserFromUserGroup(id, opAddUserIDList);
				}
			}

			// The rename runs after the membership changes; a null or empty name leaves the name
			// unchanged.
			if (userGroupName != null && !"".equals(userGroupName))
			{
				ServerContext.getUserGroupManager().getUserGroup(id).setGroupName(userGroupName);
			}

			// A single save covers both the membership changes and the rename, and any exception
			// before this line skips it.
			ServerContext.saveUserGroups();
		}
		catch (Throwable pT)
		{
			throw pT;
		}

		return null;
	}

	/**
	 * Adds "UserId" to resultList when it passes validateUserIdParam and is not already present,
	 * so repeated IDs are added once.
	 */
	private void getUser(JSONObject pJSON, Collection resultList)
	{
		String userID = pJSON.optString("UserId", null);

		if (validateUserIdParam(userID))
		{
			if (!resultList.contains(userID))
			{
				resultList.add(userID);
			}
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
		return mandatoryParamNames;
	}
}
