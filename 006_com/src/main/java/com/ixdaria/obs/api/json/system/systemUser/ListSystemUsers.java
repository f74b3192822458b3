package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.api.json.JSONApi;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSystemUsers extends JSONApi
{

    @Override
    protected JSONObject doAction(JSONObject data, String session, HttpServletRequest req)
    {
        // get the RoleOnly param
        boolean isRoleOnly = false;
        try
        {
            isRoleOnly = data.getBoolean("RoleOnly");
        }
        catch (JSONException e)
        {
            // If RoleOnly param is not set, set to default value, false
            isRoleOnly = false;
        }

        // result array
        JSONArray resultArr = new JSONArray();

        // list all sysusers
        for (Admin user : CbsConfig.getInstance().getAdmins())
        {
            listSysUser(user, resultArr, isRoleOnly);
        }

        // Set the result array to JSONObject
        JSONObject json = new JSONObject();
        json.put("Data", resultArr);

        return json;
    }

    private void listSysUser(LoginContext user, JSONArray resultArr, boolean isRoleOnly)
    {
        JSONObject userJs = new JSONObject();
        // Add name property
        userJs.put("Name", user.getUserName());
        // If isRoleOnly, add role only
        if (isRoleOnly)
        {
            userJs.put("Role", user.resolveLoginName());
            // Add into result array
            resultArr.put(userJs);
            return;
        }
        // if it is not roleonly, then add all properties
        // Add role properties
        userJs.put("Role", user.resolveLoginName());
        // Add password properties
        userJs.put("HashedPwd", user.getPassword());

        // Add into result array
        resultArr.put(userJs);
    }

    @Override
    protected String getActionName()
    {
        return "ListSystemUsers";
    }

}
