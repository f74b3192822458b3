/*
 * Handles the AddPolicyGroup API call: it resolves an optional owner, rejects a policy name the
 * owner already uses, checks any listed user group IDs, creates the policy and then links it to
 * each listed user group. All of these checks run before addPolicy, so a bad name or group ID
 * stops the call before anything is created. The config is saved only when at least one link
 * reports a change, and the response carries only the new policy's ID.
 */
package com.ixdaria.obs.api.json.system.groupPolicy;

import com.ixdaria.afc.util.JsonUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.DbsException2;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.util.GroupPolicyUtil;
import com.ixdaria.obs.core.ServerConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * This class implements the addPolicyGroup action
 * </p>
 */
public class AddPolicyGroup extends GroupPolicyUtil
{
    /**
     * SysUser and SysPwd are required along with Name, while Owner and UserGroupIDList are
     * optional.
     */
    private static final String MANDATORY_PARAMS[]  = { "SysUser", "SysPwd", "Name" };
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams spcp)
    {
        JSONObject paramJSONObject = spcp.getParamJSONObject();
        
        String name    = getString(paramJSONObject, "Name", false, null);
        // optString defaults to an empty string, so loginId is never null here, and a request with
        // no Owner gives an empty owner account.
        String loginId = paramJSONObject.optString("Owner", "");
        
        Admin admin = validateOwner(spcp.getRequest(), loginId, true);
            
        String adminAccount = loginId;
        
        // Only a non-empty Owner is replaced by the name of the admin returned from validateOwner;
        // otherwise the empty string is the owner account for both the name check and the new
        // policy.
        if(loginId != null && !"".equals(loginId))
        {
            adminAccount = admin.getName();
        }
        
        checkPolicyName(name, adminAccount);
        
        // Null when UserGroupIDList is absent, in which case the policy is created without any
        // links.
        JSONArray userGroupIDList = JsonUtil.optJSONArray(paramJSONObject, "UserGroupIDList");

        
        if(userGroupIDList != null)
            checkUserGroupIDList(userGroupIDList);
        
        String policyID = addPolicy(name, adminAccount);
        
        boolean isPolicyUpdated = false;
        // policy group is added to user group if UserGroupIDList has input
        if(userGroupIDList != null)
        {
            for(int i=0; i<userGroupIDList.length(); i++)
            {            
                String userGroupID = userGroupIDList.getString(i);
            
                // Each result is OR-ed in with |=, which does not short-circuit, so every group is
                // still processed; for example, results false, true, false give true and lead to a
                // single save.
                boolean isUpdated = addPolicyGroupToUserGroup(userGroupID, policyID, false);
                
                isPolicyUpdated |= isUpdated;
            }                
        }
        
        if(isPolicyUpdated)
        {
            ServerConfig.saveConfig();
        }
        
            
        JSONObject result = new JSONObject();
        
        result.put("PolicyGroupID", policyID);
        ServerConfig.getSystemLogger().logMessage(spcp.getSystemLoginName(),
                "[API:AddPolicyGroup] Added policy group '" + name + "' (" + policyID + ")");

        return (result);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected String getActionName()
    {
        return "AddPolicyGroup";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String[] getMandatoryParam()
    {
        return MANDATORY_PARAMS;
    }
    
    
    //-----------------------------------------------------------------------
    // Internal Methods
    
    /**
     * To check if policy name already exists.
     * @param policyName
     * @param ownerAdminAccount
     * @throws DbsException2
     */
    private void checkPolicyName(String policyName, String ownerAdminAccount)
    {
        try
        {
            // Names are unique per owner, so the same name under a different owner account passes
            // this check.
            if(ServerConfig.getPolicyStore().findPolicyByName(policyName, ownerAdminAccount) != null) // findPolicy(name, owner) -> the store's look-up by name and owner
            {
                throw new DbsException2("[Error] Parameter Name, " + policyName + ", already exists!");
            }
        }
        catch (Throwable t)
        {
            // The catch also receives the DbsException2 thrown just above and passes it on
            // unchanged, so callers get it without a throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Under erasure the cast to T does nothing at run time, and callers infer T as
        // RuntimeException, so the compiler asks for no throws declaration; the RuntimeException
        // return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
