/*
 * Lists user groups as JSON under "Data". doAction takes its groups from one of three sources, in
 * order: the given UserGroupID; failing that, the groups the given UserID belongs to; failing
 * that, all backup-user groups. Each group is written with its ID, Name, Type and Owner. Unless
 * UserGroupOnly is true, appendUserGroupDetails also adds the group's members and attached
 * policies.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUserGroups extends GroupPolicyUtil
{
	@Override
	protected JSONObject doAction(JSONObject jso, String operator, HttpServletRequest req)
	{
		// The type is fixed, so the fallback listing never includes system-user groups.
		String customUserType = "backup-user";
        boolean isUserGroupOnly = false;
		
        // If UserGroupOnly is missing or not a boolean, it stays false and full details are
        // written.
        try
         {
            isUserGroupOnly = jso.getBoolean("UserGroupOnly");
         }
         catch (JSONException e1)
         {
         }
		
		Collection<UserGroup> userGroupList = new ArrayList();
		String strCustomUserId = getReqStr(jso, "UserID");
		String strGroupId = getReqStr(jso, "UserGroupID");

		// A group ID takes priority; UserID is used only when the group ID fails validation.
		if (validateUserGroupIDParam(strGroupId, false))
		{
			// get user group by group id.
			userGroupList.add(ServerContext.getUserGroupManager().getUserGroup(strGroupId));
		}
		else if (validateUserIdParam(strCustomUserId))
		{
			// get user group by user id.
			com.ixdaria.obs.core.cxp.User u = ServerContext.getUserManager().getUserById(strCustomUserId);
			// The group IDs come from the user's group-policy settings.
			HashSet<String> idSet = u.getGroupPolicySettings().getUserGroupIDList();
			Iterator<String> ite = idSet.iterator();
			while (ite.hasNext())
			{
				String str = ite.next();
				UserGroup ug = ServerContext.getUserGroupManager().getUserGroup(str);
				if (ug != null)
				{
					// Skips a group that is already listed, so each group appears once.
					if (userGroupList.contains(ug))
						continue;
					userGroupList.add(ug);
				}
			}
		}
		else
		{
			// Replaces the empty list with the manager's collection of groups of that type.
			userGroupList = (Collection<UserGroup>)ServerContext.getUserGroupManager()
					.getUserGroupsByType(User.getType(customUserType));
		}

		JSONArray data = new JSONArray();
		// This null check covers the manager returning null for the type lookup.
		if (userGroupList != null)
		{
			Iterator<UserGroup> ug = userGroupList.iterator();
			while (ug.hasNext())
			{
				UserGroup g = ug.next();
				JSONObject jsoUG = new JSONObject();
				jsoUG.put("ID", g.getGroupID());
				jsoUG.put("Name", g.getGroupName());
				jsoUG.put("Type", g.getUserType());
				jsoUG.put("Owner", g.getOwner());

                if (!isUserGroupOnly) // UserGroupOnly is false, perform JSONArray for Users & PolicyGroup
               {
                  appendUserGroupDetails(g, jsoUG);
               }

				data.put(jsoUG);
			}
		}

		JSONObject resp = new JSONObject();
		resp.put("Data", data);

		return resp;
	}

	private void appendUserGroupDetails(UserGroup g, JSONObject jsoUG)
   {
      // Users
      JSONArray jsaUser = new JSONArray();
      // Members are found by scanning every ID from getUserIds(false) and checking that user's
      // group-ID set, so the cost grows with the number of users times each user's group count.
      HashSet<String> allUser = (HashSet<String>) ServerContext.getUserManager().getUserIds(false);
      Iterator<String> iteUser = allUser.iterator();
      while (iteUser.hasNext())
      {
         boolean bAdd = false;
         com.ixdaria.obs.core.cxp.User u = ServerContext.getUserManager().getUserById(iteUser.next());
         HashSet<String> idSet = u.getGroupPolicySettings().getUserGroupIDList();
         Iterator<String> ite = idSet.iterator();
         while (ite.hasNext())
         {
            // Once a match sets bAdd to true it stays true; the inner loop still runs to the end.
            if (ite.next().equals(g.getGroupID()))
               bAdd = true;
         }
         if (!bAdd)
            continue;

         JSONObject jso = new JSONObject();
         jso.put("LoginName", u.getName());
         jso.put("Owner", u.getOwner());
         jso.put("UserId", u.getLongLoginName());
         jsaUser.put(jso);
      }
      // The "Users" key is left out when the group has no members.
      if (jsaUser.length() > 0)
         jsoUG.put("Users", jsaUser);

      // Policy Set
      int polSetSize = 0;
      // "PolicyGroup" is written only when the group lists at least one policy ID. It can still be
      // an empty array if none of the IDs resolve.
      if (polSetSize < g.getPolicyIDList().size())
      {
         // policy IDs that no longer resolve to a policy are skipped
         JSONArray jsaPolicyGroup = new JSONArray();
         Iterator<String> iteInner = g.getPolicyIDList().iterator();
         {
            while (iteInner.hasNext())
            {
               String polId = iteInner.next();
               Policy pol = ServerContext.getPolicyManager().getPolicy(polId);
               if (pol == null)
                  continue;

               JSONObject tmp = new JSONObject();
               tmp.put("ID", pol.getID());
               tmp.put("Name", pol.getName());
               jsaPolicyGroup.put(tmp);
            }
         }
         jsoUG.put("PolicyGroup", jsaPolicyGroup);
      }
   }

	@Override
	protected String getActionName()
	{
		return "ListUserGroups";
	}
}
