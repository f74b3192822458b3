/*
 * Detaches one policy from one user group. It validates both IDs, then requires that the policy
 * exists, the group exists and the group holds the policy. It then removes the link, saves the
 * user groups and logs the change. An empty PolicyGroupID or policy "2" makes the call a no-op.
 * The response is always null.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API {@code DeletePolicyGroupFromUserGroup}.
 */
public class DeletePolicyGroupFromUserGroup extends JSONApi
{
	@Override
	protected JSONObject doAction(JSONObject pJSON, String pApiName, HttpServletRequest pRequest)
	{
		String userGroupID, policyGroupID, policyGroupName;

		userGroupID = pJSON.optString("UserGroupID", null);
		validateMandatoryParameter("UserGroupID", userGroupID);

		policyGroupID = pJSON.optString("PolicyGroupID", null);
		validateMandatoryParameter("PolicyGroupID", policyGroupID);

		// An empty PolicyGroupID passes the mandatory check but skips all work.
		if (policyGroupID.length() > 0)
		{
			if ("2".equals(policyGroupID))
			{
				return null;
			}

			String logMsg = "";
			// The policy is checked before the group, so a request where both are missing reports
			// the missing policy.
			Policy pp = ServerContext.getPolicyManager().getPolicy(policyGroupID);
			if (pp == null)
			{
				throw new JSONException("Policy group does not exist");
			}
			// The name is captured here for the log message written after the removal.
			policyGroupName = pp.getName();

			UserGroup ug = ServerContext.getUserGroupManager().getUserGroup(userGroupID);
			if (ug == null)
			{
				throw new JSONException("User group does not exist");
			}

			// Removing a policy the group does not hold is an error rather than a silent no-op.
			if (!ug.getPolicyIDList().contains(policyGroupID))
			{
				throw new JSONException("User group does not contain the policy group");
			}

			ug.removePolicyID(policyGroupID);
			ServerContext.saveUserGroups();

			// The group is looked up again after saving, and the log entry is written only if it
			// is still found.
			ug = ServerContext.getUserGroupManager().getUserGroup(userGroupID);
			if (ug != null)
			{
				// A group of any other user type gets an empty log message, which is still logged.
				if (User.Type.BACKUP_USER == ug.getUserType())
				{
					logMsg = "[Backup User Group] Removed policy  '" + policyGroupName + "' from backup user group '" + ug.getGroupName() + "'";
				}
				else if (User.Type.SYSTEM_USER == ug.getUserType())
				{
					logMsg = "[System User Group] Removed policy  '" + policyGroupName + "' from system user group '" + ug.getGroupName() + "'";
				}

				ServerContext.getSystemLog().logInfo(pApiName, logMsg);
			}
		}

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "DeletePolicyFromUserGroup";
	}
}
