/*
 * Deletes a policy by ID, then saves policies and writes an info log entry labelled as a
 * backup-user policy or a billing policy. Policy "2" is never removed. An unknown ID is a silent
 * no-op. The response is always null.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

/**
 * API {@code DeletePolicyGroup}.
 */
public class DeletePolicyGroup extends JSONApi
{
	private static String[] mandatoryParamNames = { "ID" };

	@Override
	protected JSONObject doAction(JSONObject pJSON, String pApiName, HttpServletRequest pRequest)
	{
		String id = pJSON.optString("ID", null);
		Policy pp;

		// Checked before the lookup, so policy "2" is neither removed nor logged.
		if ("2".equals(id))
		{
			// policy group "2" is left untouched
			return null;
		}

		// The policy is fetched before removal so its name and type are still available for the
		// log entry.
		pp = ServerContext.getPolicyManager().getPolicy(id);
		if (pp != null)
		{
			ServerContext.getPolicyManager().removePolicy(id);
			ServerContext.savePolicies();

			String logMsg = "", policyType = "";
			// Any type other than BACKUP_USER is labelled a billing policy.
			if (Policy.Type.BACKUP_USER == pp.getType())
			{
				policyType = "[Backup User Policy] ";
			}
			else
			{
				policyType = "[Billing Policy] ";
			}
			logMsg = policyType + "Removed policy '" + pp.getName() + "'";

			ServerContext.getSystemLog().logInfo(pApiName, logMsg);
		}

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "DeletePolicy";
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParamNames;
	}
}
