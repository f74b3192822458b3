/*
 * Removes one contact entry from the current user and logs what changed. removeContact clones the
 * user first, so compareProfile can diff the before and after states into the change list. That
 * list is logged as a RemoveContact event, and doUserAction then writes the user.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RemoveContact extends JSONUserApi
{	
	@Override
	protected JSONObject doUserAction(JSONObject reqJSONObj, String loginName, HttpServletRequest request)
	{
		removeContact(request, reqJSONObj, getUser());
		getUser().write();		
		return null;
	}	

	private void removeContact(HttpServletRequest request, JSONObject reqJSONObj, User u)
	{		
		User ou = u.clone();
		
		// The ID comes from the request parameter when no JSON body was given, and from the JSON
		// "ID" field otherwise.
		u.removeSubKeyByID((reqJSONObj == null ? request.getParameter("ID") : reqJSONObj.getString("ID")));		
		u.setUpdated(true);			
		
		List change = new ArrayList();	
		
		u.compareProfile(ou, change);
		
		ServerLogger logger = ServerContext.getServerLogger();
		ServerContext.getAccountManager();
		logger.logUserListEvent(
				"RemoveContact",
				u.getName(),
				Util.getRemoteAddr(request),				
				change,
                u.getOwner(),
                SystemLog.Type.APIServiceInfo);		
	}

	@Override
	protected String getActionName() 
	{
		return "RemoveContact";
	}

	@Override
	protected String getClientType() 
	{
		return "OBM";
	}
}
