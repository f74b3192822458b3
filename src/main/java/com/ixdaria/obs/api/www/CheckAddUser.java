/*
 * Checks whether a login name may be added as a new user, as a JSONApi action. doAction takes the
 * LoginName from the request's JSON parameters, notes the logged-in administrator's name as addBy,
 * and passes both to ServerConfig's checkLoginName. doAction returns null after the check, and any
 * problem leaves as an exception thrown from addUser.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks whether a user with the given login name can be added by the logged-in system administrator.
 */
public class CheckAddUser extends JSONApi
{
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams pCommonParams)
    {
       JSONObject lAddUserParamJSONObject = pCommonParams.getParamJSONObject();
       String addBy = "";
       // With no administrator session, addBy stays the empty string.
       LoginUser systemSession = (LoginUser) pCommonParams.getRequest().getSession().getAttribute("system");
       if (systemSession != null) {
       	addBy = systemSession.getName();
       }

       addUser(lAddUserParamJSONObject, addBy);

       // A null result is returned whether or not an administrator name was found.
       return null;
    } // end doAction
      
    // ---------------------------------------------------------------------------------------------------------------------
    //   Private Methods
    // ---------------------------------------------------------------------------------------------------------------------

    @SneakyThrows
    private void addUser(JSONObject pJsonObj, String addBy) {
    	String loginName = "";
    	try {
            // A missing LoginName key throws JSONException, which is swallowed and leaves the
            // empty name that the check below rejects.
            loginName = pJsonObj.getString("LoginName");
        } catch (JSONException e2) {

        }
    	if (loginName == null || "".equals(loginName)) {
    		// A DbsException carries the message for a null or empty login name.
    		throw new DbsException("Login name cannot be empty.");
    	}
    	// The name and the adding administrator are both handed to checkLoginName.
    	ServerConfig.removeUnsafeUserXmlValues().checkLoginName(loginName, addBy);
    }

    @Override
    protected String getActionName() {   	
    	return "CheckAddUser";
    }
} // end CheckAddUser
