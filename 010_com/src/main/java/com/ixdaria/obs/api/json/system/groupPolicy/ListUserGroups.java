/*
 * Lists user groups as an array under "Data". The choice of groups goes by precedence: one group
 * by UserGroupID, else the groups of the user named by UserID, else every backup-user group. Each
 * entry carries ID, Name, Type and Owner. Unless UserGroupOnly is true, it also carries the
 * group's members and its policies.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API {@code ListUserGroups}.
 */
public class ListUserGroups extends GroupPolicyUtil
{
	@Override
	protected JSONObject doAction(JSONObject pJSON, String pApiName, HttpServletRequest pRequest)
	{
		// The type is fixed, so the fallback branch returns only backup-user groups.
		String type = "backup-user";
		String userID, userGroupID;
		boolean showUserGroupOnly = false;
		com.ixdaria.obs.core.cxp.User u;

		try
		{
			// UserGroupOnly is optional; a missing or non-boolean value leaves it false.
			showUserGroupOnly = pJSON.getBoolean("UserGroupOnly");
		}
		catch (JSONException e)
		{
			// do nothing, use the value of false as the default value
		}

		Collection<UserGroup> resultList = new ArrayList<UserGroup>();

		userID = pJSON.optString("UserID", null);
		userGroupID = pJSON.optString("UserGroupID", null);

		// UserGroupID wins over UserID when both are valid.
		if (validateUserGroupIDParam(userGroupID, false))
		{
			UserGroup ug = ServerContext.getUserGroupManager().getUserGroup(userGroupID);
			resultList.add(ug);
		}
		else if (validateUserIdParam(userID))
		{
			u = ServerContext.getUserManager().getUser(userID);

			for (String s : u.getGroupPolicySettings().getUserGroupIDList())
			{
				UserGroup ug = ServerContext.getUserGroupManager().getUserGroup(s);

				// The contains check keeps a group that appears twice in the user's ID list from
				// being listed twice.
				if (ug != null && !resultList.contains(ug))
				{
					resultList.add(ug);
				}
			}
		}
		else
		{
			// This replaces the list and may yield null, which the check below handles as an empty
			// result.
			resultList = ServerContext.getUserGroupManager().getUserGroupsByType(User.getType(type));
		}

		JSONArray tmpArrObj = new JSONArray();

		if (resultList != null)
		{
			for (UserGroup ug : resultList)
			{
				JSONObject tmpSubObj = new JSONObject();

				tmpSubObj.put("ID", ug.getGroupID());
				tmpSubObj.put("Name", ug.getGroupName());
				tmpSubObj.put("Type", ug.getUserType());
				tmpSubObj.put("Owner", ug.getOwner());

				if (!showUserGroupOnly)
				{
					appendUserGroupDetails(ug, tmpSubObj);
				}

				tmpArrObj.put(tmpSubObj);
			}
		}

		JSONObject rtn = new JSONObject();
		rtn.put("Data", tmpArrObj);

		return rtn;
	}

	/**
	 * Finds members by scanning every login name and loading each user. It checks whether the
	 * group's ID is in that user's group list, so the cost grows with the number of users times
	 * the groups per user. A user that fails to load is logged and skipped. "Users" is added only
	 * when at least one member is found.
	 */
	private void appendUserGroupDetails(UserGroup ug, JSONObject tmpSubObj)
	{
		JSONArray userArray = new JSONArray();
		JSONObject userObj;

		int siz = 0;

		for (String loginName : (HashSet<String>)ServerContext.getUserManager().getLoginNames(false))
		{
			boolean found = false;
			com.ixdaria.obs.core.cxp.User u = null;

			try
			{
				u = ServerContext.getUserManager().getUser(loginName);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError("[ListUserGroup.appendUserGroupDetails] Invalid backup user " + loginName, e, "", "", SystemLog.Type.APIServiceError);
				continue;
			}

			for (String id : u.getGroupPolicySettings().getUserGroupIDList())
			{
				if (id.equals(ug.getGroupID()))
				{
					found = true;
					break;
				}
			}

			if (found)
			{
				userObj = new JSONObject();

				userObj.put("LoginName", u.getName());
				userObj.put("Owner", u.getOwner());
				userObj.put("UserId", u.getLongLoginName());

				userArray.put(userObj);
			}
		}

		siz = userArray.length();
		if (siz > 0)
		{
			tmpSubObj.put("Users", userArray);
		}

		// "PolicyGroup" is added whenever the group has policy IDs, even if none resolve. For IDs
		// [p1, p2] where p2 is missing, it holds only p1; if all are missing, it is an empty
		// array.
		siz = ug.getPolicyIDList().size();
		if (siz > 0)
		{
			JSONArray policyArray = new JSONArray();
			JSONObject policyObj;

			for (String id : ug.getPolicyIDList())
			{
				Policy p = ServerContext.getPolicyManager().getPolicy(id);

				if (p == null) continue;

				policyObj = new JSONObject();
				policyObj.put("ID", p.getID());
				policyObj.put("Name", p.getName());

				policyArray.put(policyObj);
			}

			tmpSubObj.put("PolicyGroup", policyArray);
		}
	}

	@Override
	protected String getActionName()
	{
		return "ListUserGroups";
	}
}
