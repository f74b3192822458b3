/*
 * Deletes a user group by ID and then saves the user groups. Group "1" is never removed, but the
 * save still runs and null is returned in either case.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class DeleteUserGroup extends GroupPolicyUtil
{
	private static String[] mandatoryParams = {"ID"};

	@Override
	protected JSONObject doAction(JSONObject jso, String operator, HttpServletRequest req)
	{
		deleteGroup(jso);

		ServerContext.saveUserGroups();

		return null;
	}

	private void deleteGroup(JSONObject jso)
	{

		// UserGroupID
		String strGroupId = getReqStr(jso, "ID");
		// Validation runs before the check for "1", so an invalid ID fails even when it would not
		// be removed.
		validateUserGroupIDParam(strGroupId, true);

		// user group ID 1 is never removed
		if ("1".equals(strGroupId))
		{
			return;
		}

		ServerContext.getUserGroupManager().removeUserGroup(strGroupId);
	}

	@Override
	protected String getActionName()
	{
		return "DeleteUserGroup";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}
