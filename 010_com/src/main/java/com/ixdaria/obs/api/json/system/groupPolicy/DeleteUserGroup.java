/*
 * Deletes the user group named by "ID" and saves the user groups. Group "1" is treated as the
 * default group and is never removed.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * API {@code DeleteUserGroup}.
 */
public class DeleteUserGroup extends GroupPolicyUtil
{
	private static String[] mandatoryParamNames = { "ID" };

	@Override
	protected JSONObject doAction(JSONObject pJSON, String pApiName, HttpServletRequest pRequest)
	{
		deleteGroup(pJSON);
		// The save runs even when deleteGroup returned early for group "1".
		ServerContext.saveUserGroups();

		return null;
	}

	private void deleteGroup(JSONObject pJSON)
	{
		String id = pJSON.optString("ID", null);

		// Validation happens before the default-group check, so an invalid ID fails even when it
		// is "1".
		validateUserGroupIDParam(id, true);

		if ("1".equals(id))
		{
			// can't delete default user group
			return;
		}

		ServerContext.getUserGroupManager().removeUserGroup(id);
	}

	@Override
	protected String getActionName()
	{
		return "DeleteUserGroup";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParamNames;
	}
}
