/*
 * Handles DeletePolicyGroup: it removes the policy with the given ID from the policy store and
 * saves the settings. For a backup-user policy it also runs the group policy cleanup on each user
 * group whose policy ID list contains that ID, then writes an audit line. ID "2" and unknown IDs
 * return without any change, and the call always returns null.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Type;

import org.json.JSONObject;

/**
 * <p>
 * This class implements the DeletePolicyGroup action
 * </p>
 */
public class DeletePolicyGroup extends JSONApi
{
    private static final String MANDATORY_PARAMS[] = { "ID" };

    /**
     * {@inheritDoc}
     */
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams spcp)
    {
        JSONObject paramJSONObject = spcp.getParamJSONObject();
        String policyGroupID          = paramJSONObject.optString("ID", null);
        // This ID is never deleted; the call returns at once with no error.
        if("2".equals(policyGroupID))
        {
            return null;
        }
        else
        {
            // The policy is read before removal so that its type and name are still available
            // afterwards.
            Policy policy = ServerConfig.getPolicyStore().getPolicy(policyGroupID);
            
            // An unknown ID is not an error, and nothing is removed or logged.
            if(policy != null)
            {
                ServerConfig.getPolicyStore().removePolicy(policyGroupID);
                ServerConfig.saveSettings();
                
                // Policies of other types are removed without group cleanup or an audit entry.
                if(Policy$Type.BACKUP_USER == policy.getType())
                {
                    UserGroup usergroup;
                    String auditMsg = "[API:DeletePolicyGroup] Removed policy '" + policy.getName() + "'";
                    
                    for(IKey iKey: ServerConfig.getUserGroupStore().getUserGroups())
                    {
                        if(iKey instanceof UserGroup)
                        {
                            usergroup = (UserGroup) iKey;
                            
                            // Only groups that list the deleted ID are cleaned up, and all other
                            // groups are left as they are.
                            if (usergroup.getPolicyIDList().contains(policyGroupID))
                            {
                                PolicyUtil.cleanupGroupPolicies(usergroup.getGroupID());
                            }
                        }
                    }
                    
                    ServerConfig.getSystemLogger().logMessage(spcp.getSystemLoginName(), auditMsg);
                }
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
        return "DeletePolicyGroup";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getMandatoryParam()
    {
        return (MANDATORY_PARAMS);
    }
}
