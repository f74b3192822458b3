/*
 * Handles DeleteUserFromUserGroup: for an existing user group it parses UserIdList into login
 * names, removes those users from the group, saves the config and refreshes the user store. An
 * audit line is logged only for backup-user groups. An unknown group ID returns null with no error
 * and no change.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * <p>
 * This class implements the DeleteUserFromUserGroup action
 * </p>
 */
public class DeleteUserFromUserGroup extends GroupPolicyUtil
{
    private static final String MANDATORY_PARAMS[] = { "ID", "UserIdList" };

    /**
     * {@inheritDoc}
     */
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams spcp)
    {
        JSONObject paramJSONObject   = spcp.getParamJSONObject();
        String     userGroupID          = paramJSONObject.optString("ID", null);
        
        validateMandatoryParameter("ID", userGroupID);
        
        String userIdList  = paramJSONObject.optString("UserIdList", null);
        
        UserGroup userGroup = ServerConfig.getUserGroupStore().getUserGroup(userGroupID);
        if (userGroup != null)
        {
            LinkedList loginList = new LinkedList();
            
            // An invalid or absent list leaves loginList empty, and removeUserFromUserGroup is
            // still called with it.
            if(validateUserIdListParam(userIdList))
            {
                parseUserIdList(userIdList, loginList);
            }
            
            removeUserFromUserGroup(userGroupID, loginList);
            
            // The save and the user store refresh both run even when no users were parsed.
            ServerConfig.saveConfig();
            
            ServerConfig.getUserStore().refresh();
            
            if (User.Type.BACKUP_USER == userGroup.getUserType())
            {
                // The audit line quotes the raw UserIdList string, not the parsed names.
                String auditMsg = "[API:DeleteUserFromUserGroup] Removed backup user '" + userIdList + "' from user group '" + userGroup.getGroupName() + "'";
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
        return "DeleteUserFromUserGroup";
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
