/*
 * Handles DeleteUserGroup: doAction passes the request to deleteGroup, which validates the ID,
 * removes the group, runs the group policy cleanup for it and writes an audit line; doAction then
 * saves the config. Group "1" is skipped without error, but the save still runs.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import org.json.JSONObject;

/**
 * <p>
 * This class implements the DeleteUserGroup action
 * </p>
 */
public class DeleteUserGroup extends GroupPolicyUtil
{
    private static final String MANDATORY_PARAMS[] = { "ID" };

    /**
     * {@inheritDoc}
     */
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams spcp)
    {
        JSONObject paramJSONObject   = spcp.getParamJSONObject();
        // deleteGroup makes only in-store changes; the save that follows persists the removal and
        // the cleanup together.
        deleteGroup(paramJSONObject, spcp.getSystemLoginName());
        ServerConfig.saveConfig();
        return (null);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActionName()
    {
        return "DeleteUserGroup";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getMandatoryParam()
    {
        return (MANDATORY_PARAMS);
    }
    
    
    //-----------------------------------------------------------------------
    // Internal Methods
    
    private void deleteGroup(final JSONObject paramJSONObject, final String adminLoginName)
    {
        String groupID = paramJSONObject.optString("ID", null);
        
        validateUserGroupIDParam("ID", groupID, true);
        
        // This ID is never removed; returning here still leads to saveConfig in doAction.
        if ("1".equals(groupID))
        {
            return;
        }
        
        // The group is read before removeUserGroup so that its name is still available for the
        // audit line.
        UserGroup userGroup = ServerConfig.getUserGroupStore().getUserGroup(groupID);
        ServerConfig.getUserGroupStore().removeUserGroup(groupID);
        PolicyUtil.cleanupGroupPolicies(groupID);
        
        // Unlike the other delete actions, this audit line is written whatever the group's user
        // type is.
        String auditMsg = "[API:DeleteUserGroup] Removed user group '" + userGroup.getGroupName() + "' (ID: " + groupID + ")";
        ServerConfig.getSystemLogger().logMessage(adminLoginName, auditMsg);
    }
}
