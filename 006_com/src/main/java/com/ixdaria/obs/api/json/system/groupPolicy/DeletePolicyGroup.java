/*
 * Deletes one policy by ID, saves the policy store, and writes an audit entry labelled with the
 * policy's type. Policy "2" and unknown IDs both return null without changing or logging anything.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class DeletePolicyGroup extends JSONApi

{
	private static String[] mandatoryParams = {"ID"};
	
    @Override
    protected JSONObject doAction(JSONObject jso, String operator, HttpServletRequest req)
    {

        // Policy ID
        String strPolicyId = getReqStr(jso, "ID");

        // policy ID 2 is never removed
        if ("2".equals(strPolicyId))
        {
            return null;
        }

        // The policy is fetched before it is removed, so its name and type are still available for
        // the log message.
        Policy policy = ServerContext.getPolicyManager().getPolicy(strPolicyId);

        if (policy != null)
        {
            ServerContext.getPolicyManager().removePolicy(strPolicyId);
            ServerContext.savePolicies();
            String strLogMsg = "";
            // Any type other than backup-user is labelled as a billing policy in the log.
            if (Policy.Type.BACKUP_USER == policy.getType())
            {
                strLogMsg = "[Backup User Policy] ";
            }
            else
            {
                strLogMsg = "[Billing Policy] ";
            }
            strLogMsg += "Removed policy '" + policy.getName() + "'";

            ServerContext.getAuditLog().log(operator, strLogMsg);
        }
        // The action returns null on every path, whether or not a policy was removed.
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
		return mandatoryParams;
	}
}
