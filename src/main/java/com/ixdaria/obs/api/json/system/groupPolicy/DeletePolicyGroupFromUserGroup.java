/*
 * Handles detaching one policy group from one user group. It checks that the policy and the user
 * group both exist and that the group lists the policy, then removes the ID and saves the config;
 * for a backup-user group it then runs the group policy cleanup and writes an audit line. No
 * mandatory parameter array is declared, so both IDs are checked by validateMandatoryParameter
 * inside doAction.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This class implements the DeletePolicyGroupFromUserGroup action
 * </p>
 */
public class DeletePolicyGroupFromUserGroup extends JSONApi
{

    /**
     * {@inheritDoc}
     */
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams spcp)
    {
        JSONObject paramJSONObject   = spcp.getParamJSONObject();
        String     userGroupID          = paramJSONObject.optString("UserGroupID", null);
        
        validateMandatoryParameter("UserGroupID", userGroupID);
        
        String policyGroupID  = paramJSONObject.optString("PolicyGroupID", null);
        
            
        validateMandatoryParameter("PolicyGroupID", policyGroupID);
        
        // An empty PolicyGroupID skips all the work and returns null.
        if(policyGroupID.length() > 0)
        {
            // As in DeletePolicyGroup, ID "2" stays attached and no error is returned.
            if("2".equals(policyGroupID))
            {
                return null;
            }
            
            String policyName = "";
            Policy policy = ServerConfig.getPolicyStore().getPolicy(policyGroupID);
            if(policy == null)
            {
                throw new JSONException("Policy group does not exist");
            }
            // The name is taken before anything is removed, so the audit line can quote it.
            policyName = policy.getName();
           
            

            UserGroup userGroup = ServerConfig.getUserGroupStore().getUserGroup(userGroupID);
            if (userGroup == null)
            {
                throw new JSONException("User group does not exist");
            }
            // Detaching a policy that the group does not list is an error, not a no-op.
            if (!userGroup.getPolicyIDList().contains(policyGroupID))
            {
                throw new JSONException("User group does not contain the policy group");
            }
            userGroup.removePolicyID(policyGroupID);
            ServerConfig.saveConfig();
            
            // The group is read back from the store after the save, and the null check covers the
            // case where it is no longer there; the cleanup and the audit line then use that
            // entry.
            userGroup = ServerConfig.getUserGroupStore().getUserGroup(userGroupID);
            if (userGroup != null && User.Type.BACKUP_USER == userGroup.getUserType())
            {
                String auditMsg = "[API:DeletePolicyGroupFromUserGroup] Removed policy  '" + policyName + "' from user group '" + userGroup.getGroupName() + "' (ID: " + userGroupID + ")";
                PolicyUtil.cleanupGroupPolicies(userGroupID);

                ServerConfig.getSystemLogger().logMessage(spcp.getSystemLoginName(), auditMsg);
            }
        }
        return (null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActionName()
    {
        return "DeletePolicyFromUserGroup";
    }
}
