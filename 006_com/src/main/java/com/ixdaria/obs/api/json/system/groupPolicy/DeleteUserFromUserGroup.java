/*
 * Removes users from a user group, given the group ID and a user ID list. It then saves the user
 * groups, refreshes the user cache, and writes an audit entry. An unknown group ID returns null
 * with no change and no log.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class DeleteUserFromUserGroup extends GroupPolicyUtil
{
   private static String[] mandatoryParams = {"ID", "UserIdList"};
	@Override
	protected JSONObject doAction(JSONObject jso, String operator, HttpServletRequest req)
	{
		String strGroupId = getReqStr(jso, "ID");
		validateMandatoryParameter("ID", strGroupId);
		String customUserIdList = getReqStr(jso, "UserIdList");

		UserGroup userGroup = ServerContext.getUserGroupManager().getUserGroup(strGroupId);

		if (userGroup != null)
		{
			ArrayList<String> userIdList = new ArrayList();
			// When the list fails validation, userIdList stays empty and removeUserFromUserGroup
			// is still called with that empty list.
			if (validateUserIdListParam(customUserIdList))
			{
				parseUserIdList(customUserIdList, userIdList, "UserIdList");
			}
			removeUserFromUserGroup(strGroupId, userIdList);
			// to save the server data
			ServerContext.saveUserGroups();

			ServerContext.getUserCache().refresh();

			String strLogMsg = "";
			if (User.Type.BACKUP_USER == userGroup.getUserType())
			{
				// The log quotes the raw UserIdList string as sent, not the parsed IDs. Any other
				// user type leaves the message empty.
				strLogMsg = "[Backup User Group] Removed backup user '" + customUserIdList + "' from group '" + userGroup.getGroupName() + "'";
			}
			else if (User.Type.SYSTEM_USER == userGroup.getUserType())
			{
				strLogMsg = "[System User Group] Removed system user '" + customUserIdList + "' from group '" + userGroup.getGroupName() + "'";
			}

			ServerContext.getAuditLog().log(operator, strLogMsg);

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
		return mandatoryParams;
	}
}
