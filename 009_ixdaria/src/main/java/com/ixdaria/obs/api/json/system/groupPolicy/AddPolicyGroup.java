/*
 * Creates a named policy group through the JSON API and can attach it to existing user groups,
 * returning the new ID as PolicyGroupID. The request is checked in a fixed order: first the owner,
 * then that the name is unique for that owner, then the user group ID list. The policy is created
 * only after all three checks pass, so a bad ID list leaves no unattached policy behind. Config is
 * saved only when at least one attachment reports a change, and each successful call is written to
 * the audit log.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.util.JsonUtil;
import com.ixdaria.cbs.DuplicateNameException;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddPolicyGroup extends GroupPolicyUtil
{
	
	private static final String[] mandatoryParams = { "SysUser", "SysPwd", "Name" };

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams cp)
	{
		JSONObject json = cp.getParamJSONObject();

		String policyName = getString(json, "Name", false, null);
		String owner = json.optString("Owner", "");
		
		Admin admin = validateOwner(cp.getRequest(), owner, true);
		// A non-empty owner is replaced by the name of the admin that validateOwner resolved, so
		// the uniqueness check and the new policy use that name; an empty owner stays empty.
		if (owner != null && !"".equals(owner))
		{
			owner = admin.getName();
		}
		
		checkPolicyName(policyName, owner);
		
		JSONArray userGroupIDArray = JsonUtil.getArray(json, "UserGroupIDList");
		if (userGroupIDArray != null)
		{
			checkUserGroupIDList(userGroupIDArray);
		}

		String policyId = addPolicy(policyName, owner);
		boolean needSave = false;
		
		if (userGroupIDArray != null)//IF there exists user group, add this policy group to this user group
		{
			for(int i = 0; i < userGroupIDArray.length(); i++)
			{
				String userGroupId = userGroupIDArray.getString(i);
				
				// The non-short-circuit | makes sure every listed user group is processed even
				// after one call has already returned true.
				needSave = needSave | addPolicyGroupToUserGroup(userGroupId, policyId, false);
			}
		}
		
		if (needSave)
		{
			ServerContext.saveConfig();
		}
		
		JSONObject output = new JSONObject();
		
		output.put("PolicyGroupID", policyId);
		
		ServerContext.getAuditLog().logAction(cp.getSystemLoginName(), "[API:AddPolicyGroup] Added policy group '" + policyName + "' (" + policyId + ")");
		
		return output;
	}

	@Override
	protected String getActionName()
	{
		return "AddPolicyGroup";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
	
	@SneakyThrows
	private void checkPolicyName(String policyName, String adminName)
	{
		Policy policy = ServerContext.getPolicyManager().findPolicyByName(policyName, adminName);
		
		if (policy != null)
		{
			throw new DuplicateNameException("[Error] Parameter Name, " + policyName + ", already exists!");
		}
	}
}
