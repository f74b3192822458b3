/*
 * Sets the status of the request's user from the mandatory "Status" field through the DBS manager,
 * then records a ModifyUserStatus event in the system log with the user's name, owner and remote
 * address.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class ModifyUserStatus extends JSONUserApi
{
	@Override
	protected JSONObject doUserAction(JSONObject req_p, String clientType_p, HttpServletRequest request_p) 
	{
		String sStatus = req_p.optString("Status", null);
		
		validateMandatoryParameter("Status", sStatus);	

		DbsManager dbsMgr = ServerContext.getDbsManager();
		
		// The same list goes to the update and then to logEvent, so whatever the update adds to it
		// is what the event records.
		ArrayList list = new ArrayList<>();
		
		dbsMgr.updateUserStatus(getUser().getName(), sStatus, list, getUser().getOwner());

    ServerContext.getSystemLog().logEvent("ModifyUserStatus", getUser().getName(), getRemoteAddress(), list, getUser().getOwner(), Type.APIServiceInfo);

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "ModifyUserStatus";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}
}
