/*
 * Removes the users listed in "UserIdList" from the user group "ID", then saves the groups,
 * refreshes the user cache and logs the change. An unknown group ID is a silent no-op. The
 * response is always null.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * API {@code DeleteUserFromUserGroup}.
 */

public class DeleteUserFromUserGroup extends GroupPolicyUtil
{
	/**
	 * Both keys are declared mandatory to the base class through getMandatoryParam.
	 */
	private static String[] mandatoryParamNames = { "ID", "UserIdList" };

	@Override
	protected JSONObject doAction(JSONObject pJSON, String pApiName, HttpServletRequest pRequest)
	{
		String loginNameList, userGroupID;
		UserGroup ug;

		userGroupID = pJSON.optString("ID", null);
		validateMandatoryParameter("ID", userGroupID);
		// The raw string is kept for the log message as well as for parsing.
		loginNameList = pJSON.optString("UserIdList", null);

		ug = ServerContext.getUserGroupManager().getUserGroup(userGroupID);
		if (ug != null)
		{
			ArrayList<String> userIdList = new ArrayList<String>();
			// When the list fails validation, removeUserFromUserGroup is still called, with an
			// empty list.
			if (validateUserIdListParam(loginNameList))
			{
				parseUserIdList(loginNameList, userIdList, "UserIdList");
			}

			removeUserFromUserGroup(userGroupID, userIdList);
			ServerContext.saveUserGroups();

			// The cache refresh happens after the save, once membership has changed.
			ServerContext.getUserCache().refresh();

			String logMsg = "";
			if (User.Type.BACKUP_USER == ug.getUserType())
			{
				// The log shows the list exactly as sent, e.g. "a,b", not the parsed IDs.
				logMsg = "[Backup User Group] Removed backup user '" + loginNameList + "' from group '" + ug.getGroupName() + "'";
			}
			else if (User.Type.SYSTEM_USER == ug.getUserType())
			{
				logMsg = "[System User Group] Removed system user '" + loginNameList + "' from group '" + ug.getGroupName() + "'";
			}

			// Groups of other user types log an empty message.
			ServerContext.getSystemLog().logInfo(pApiName, logMsg);
		}

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "DeleteUserFromUserGroup";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParamNames;
	}
}
