/*
 * Turns automatic update on or off for a comma-separated list of user IDs. It looks up each user
 * and changes only those whose current state differs from the requested one, with the current
 * state taken from the CBS database's list of auto-update users.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserNotFoundException;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class UpdateAUA extends JSONApi
{    
	private static final String[] MANDATORY_PARAMS = new String[] { "Enabled", "UserIdList" };
	
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams params) throws UserNotFoundException
    {
        JSONObject paramJobj = params.getParamJSONObject();
        // getString and getBoolean throw when UserIdList or Enabled is absent; Enabled may also be
        // sent as a "true" or "false" string.
        String userIdList = paramJobj.getString("UserIdList");
        boolean enabled = paramJobj.getBoolean("Enabled");
        
        LinkedList<User> users = new LinkedList<User>();
        
        if (validateUserIdListParam(userIdList))
        {
            parseUserIdList(userIdList, users);
        }
        
        updateEnableAUA(users, enabled);
        
        return null;
    }
    
    private boolean validateUserIdListParam(String userIdList)
    {
        return (userIdList != null && !"".equals(userIdList)); 
    }
    
    private void parseUserIdList(String userIdList, List<User> users) throws UserNotFoundException
    {
        // The list is split on commas with no trimming, so "a, b" looks up " b" with its leading
        // space, and split drops trailing empty pieces.
        for (String userId : userIdList.split(","))
        {
            users.add(ServerConfig.removeUnsafeUserXmlValues().getUser(userId, ""));
        }
    }
    
    private void updateEnableAUA(List<User> users, boolean enabled)
    {
        if (users == null || users.isEmpty())
        {
            return;
        }
        
        HashSet<String> enabledAuaUsers = CbsConfig.getCbsDb().listAutoUpdateUsers();
        for (User user: users)
        {
            // Null entries in the list are skipped rather than failing the whole update.
            if (user == null)
            {
                continue;
            }
            
            // Example: with enabled true and the user's name already in the set, both sides are
            // true and nothing is written; setEnableAUA runs only for users whose state would
            // change.
            if (enabled != enabledAuaUsers.contains(user.getName()))
            {
                user.setEnableAUA(enabled);
            }
        }
    }

    @Override
    protected String getActionName()
    {
        return "UpdateAUA";
    }

    @Override
    protected String[] getMandatoryParam() 
    {
        return MANDATORY_PARAMS;
    }

}
