/*
 * Verifies a user's password through the JSON user API, answering null on success and an exception
 * on failure. doUserAction works on the user already resolved by the JSONUserApi base through
 * getUser, reads the password and client type, and authenticates through DbsManager. It also sets
 * the skipError field, which the overridden logError reads to drop logging of failed logins.
 * doUserAction must therefore run before logError for the flag to match the current request.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AuthFailureException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthUser extends JSONUserApi {
    
    /**
     * Set in each doUserAction call: true when the request comes from the RDR host's address or
     * carries the literal password DUMMY_PASSWORD, false otherwise.
     */
    private boolean skipError = false;
    
    // --- constructor ----------------------------------------------------------------------
    public AuthUser() {
		
    }

    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONObject reqJSONObject, String rawJSONText,
            HttpServletRequest request)
    {
        // Determine the auth service is from RDR or user
        skipError = request.getRemoteAddr().equals(Util.getIpByHost(ServerContext.getServerConfig().getRdrHost()));

        // obtain password parameter
        String strPassword = "";
        try
        {
            // getString throws when the key is missing, leaving the empty default;
            // validateMandatoryParameter below then handles the empty value.
            strPassword = reqJSONObject.getString("Password");
        }
        catch (JSONException je)
        {
            //default ""
        }
        skipError = skipError || "DUMMY_PASSWORD".equals(strPassword);
        validateMandatoryParameter("Password", strPassword);

        // obtain Client Type
        String strClientType = "";
        try
        {
            strClientType = reqJSONObject.getString("BACKUP_CLIENT_TYPE");
        }
        catch (JSONException je)
        {
            //default ""
        }

        // obtain Hostname
        String strHostname = "";
        try
        {
            strHostname = reqJSONObject.getString("Hostname");
        }
        catch (JSONException je)
        {
            //default ""
        }

        String strUserName = getUser().getName();
        String strUserSys = getUser().getOwner();

        // Skip the password check for requests from the RDR host while RDR is in use
        if(!(request.getRemoteAddr().equals(Util.getIpByHost(ServerContext.getServerConfig().getRdrHost())) && ServerContext.getServerConfig().isUseRdr()))
        {
            //check password       
            validatePassword(strPassword);
        }

        User user = null;

        // Get DbsManager and require authentication
        DbsManager dbsm = ServerContext.getDbsManager();
        // "A" and "O" pick ACB or OBM authentication; any other value, including a missing key,
        // uses plain authenticate.
        if ("A".equals(strClientType))
        {
            user = dbsm.authenticateByClientType(strUserName, strPassword, "ACB", true, strUserSys);
        }
        else if("O".equals(strClientType))
        {
            user = dbsm.authenticateByClientType(strUserName, strPassword, "OBM", true, strUserSys);
        }
        else   
        {   
            user = dbsm.authenticate(strUserName, strPassword, true, strUserSys);           
        }

        // Check if result is null
        if (user == null)
        {
            throw new UserNotFoundException(strUserName);
        }

        return null;
    }
    
    public boolean isSkipError() {
        return skipError;
    }

    public void setSkipError(boolean blnIsSkipError) {
        this.skipError = blnIsSkipError;
    }
    	
    @Override
    protected void logError(Throwable e) {
    	// Compares exact class names, so while skipError is set only UserNotFoundException and
    	// AuthFailureException themselves go unlogged, not their subclasses; every other error is
    	// logged.
    	if (!(isSkipError() && (UserNotFoundException.class.getName().equals(e.getClass().getName()) || AuthFailureException.class.getName().equals(e.getClass().getName()))))
    	{
    		ServerContext.getSystemLogger().logApiError("[Api][" + getActionName() + "]", e, getUserId(), "", SystemLog.Type.APIServiceError);
    	}
    }
    
    // --- auth user properties -------------------------------------------------------------------	

	@Override
	protected String getActionName() {
		return "AuthUser";
	}

    @Override
    protected String getClientType()
    {
        return "OBM";
    }

	
}
