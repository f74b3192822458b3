/*
 * Changes the calling user's status to the mandatory Status value through
 * DbsManager.modifyUserStatus. The result list the manager fills is then logged as an API event
 * with the user's name, remote address and owner. Nothing is returned as data.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class ModifyUserStatus extends JSONUserApi
{
	public ModifyUserStatus()
	{
	}

	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected JSONObject doUserAction(JSONObject json, String callMethod, HttpServletRequest request)
	{
		String status = getReqStr(json, "Status");

		validateMandatoryParameter("Status", status);

		DbsManager manager = ServerContext.getDbsManager();

		ArrayList result = new ArrayList();

		// The result list is filled by the manager and logged afterwards, even when it is empty.
		manager.modifyUserStatus(getUser().getName(), status, result, getUser().getOwner());

		ServerContext.getSystemLog().logApiListEvent("ModifyUserStatus", getUser().getName(), getRemoteAddress(),
									  result, getUser().getOwner(), SystemLog.Type.APIServiceInfo);

		return null;
	}

	protected String getActionName()
	{
		return "ModifyUserStatus";
	}

}
