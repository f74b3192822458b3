/*
 * Checks through the JSON API whether a user with the requested login name can be added, and
 * records which system login asked. doAction takes the caller's name from the session's login
 * context. addUser validates the name before calling the server context, whose exceptions pass
 * back to JSONApi.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.core.dbs.BackupSetException;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckAddUser extends JSONApi{

	@Override
	protected JSONObject doAction(JSONObject reqParams, String action, HttpServletRequest request) throws Exception {
		// Without a system login in the session, updatedBy stays empty.
		String updatedBy="";
        LoginContext loginContext = (LoginContext)request.getSession().getAttribute("system");
        if(loginContext != null){
        	updatedBy = loginContext.getUserName();
        }
		addUser(reqParams, updatedBy);
		return null;
	}
	
	private void addUser(JSONObject jsonObj, String updatedBy) throws Exception{
		String loginName = "";
		try{
			// A missing LoginName key leaves the name empty, so it fails the check below the same
			// way an empty value does.
			loginName = jsonObj.getString("LoginName");
		}catch(JSONException je){}
		if(loginName == null || "".equals(loginName)){
			throw new BackupSetException("Login name cannot be empty.");
		}
		ServerContext.getInstance().checkAddUser(loginName, updatedBy);
	}

	@Override
	protected String getActionName() {
		return "CheckAddUser";
	}

}
