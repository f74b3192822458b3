/*
 * Handles AddPolicyGroupToUserGroup: after validating the target user group ID, it checks each ID
 * in PolicyGroupIDList and links it to that group in list order. The config is saved once, and
 * only if some link changed, and the call returns no result body.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * This class implements the AddPolicyGroupToUserGroup action
 * </p>
 */
public class AddPolicyGroupToUserGroup extends GroupPolicyUtil
{
    private static final String MANDATORY_PARAMS[]  = { "SysUser", "SysPwd", "UserGroupID", "PolicyGroupIDList" };
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams spcp)
    {
        JSONObject jsonParam    = spcp.getParamJSONObject();
        String userGroupID      = jsonParam.optString("UserGroupID", null);
        
        validateUserGroupIDParam("UserGroupID", userGroupID, true);
        // org.json's getJSONArray throws a JSONException when the key is missing or is not an
        // array.
        JSONArray policyGroupIDList    = jsonParam.getJSONArray("PolicyGroupIDList");
        boolean isUpdated = false;
        
        for(int i=0; i<policyGroupIDList.length(); i++)
        {
            String policyGroupID = policyGroupIDList.getString(i);
            checkPolicyGroupID(policyGroupID);
            // The |= keeps every element processed, and one changed link is enough to trigger the
            // save.
            isUpdated |= addPolicyGroupToUserGroup(userGroupID, policyGroupID, true);
        }
        
        if (isUpdated)
        {
            ServerConfig.saveConfig();
        }
        // The audit line records the whole requested list, including IDs whose link did not
        // change.
        ServerConfig.getSystemLogger().logMessage(spcp.getSystemLoginName(),
                "[API:AddPolicyGroupToUserGroup] Added policy group '" + policyGroupIDList.toString() + "' to '" + userGroupID + "'");

        return (null);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActionName()
    {
        return "AddPolicyGroupToUserGroup";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getMandatoryParam()
    {
        return MANDATORY_PARAMS;
    }

}
