/*
 * Merges host items from the request's HostInfo JSON into the host info stored for the user, then
 * saves the user. A stored value that is null, empty or unparsable yields an empty HostInfo, and
 * in the unparsable case an error is logged first. Each item of the new HostInfo is copied by its
 * JSON text and passed to addItem in order.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.HostInfo$HostItem;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateHostInfo extends JSONUserApi
{
	@Override
	protected String getActionName()
	{
		return "UpdateHostInfo";
	}

	@Override
	protected String getClientType()
	{
		return "OBM";
	}

	@Override
	protected boolean isAllowObc()
	{
		return true;
	}

	@Override
	protected JSONObject doUserAction(JSONObject data, String sysUser, HttpServletRequest request)
	{
		// getString throws when HostInfo is missing, before anything is read or changed.
		String hostInfo = data.getString("HostInfo");
		String hostItems = getUser().getHostInfo();
		if (hostItems == null)
		{
			hostItems = "";
		}

		HostInfo info = new HostInfo();
		if (hostItems.length() > 0)
		{
			try
			{
				info = new HostInfo(hostItems);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLogger().logError("[UpdateHostInfo] Failed to parse current host info", e, "", "", SystemLog.Type.APIServiceError);
				// ignore, the new host items are inserted into the empty host info
			}
		}
		HostInfo newInfo = new HostInfo(hostInfo);
		JSONArray items = newInfo.getItems();
		for (int i = 0; i < items.length(); i++)
		{
			JSONObject item = items.getJSONObject(i);
			info.addItem(new HostInfo$HostItem(item.toString()));
		}
		getUser().setHostInfo(info.toJson());
		getUser().write();
		return null;
	}

}
