/*
 * Merges the host items sent in the request's HostInfo string into the current user's stored host
 * info, then saves the user record and returns null. If the stored string fails to parse, the
 * error is logged and the merge starts from an empty HostInfo, so the old content is lost when the
 * result is saved.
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
	protected JSONObject doUserAction(JSONObject jRequest, String loginName, HttpServletRequest request)
	{
		String newHostInfoStr = jRequest.getString("HostInfo");
		String originHostInfoStr = getUser().getHostInfo();
		// A user with no stored host info is treated like an empty string, so the parse step below
		// is skipped.
		if (originHostInfoStr == null)
		{
			originHostInfoStr = "";
		}

		HostInfo originHostInfo = new HostInfo();
		if (originHostInfoStr.length() > 0)
		{
			try
			{
				originHostInfo = new HostInfo(originHostInfoStr);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLog().logError("[UpdateHostInfo] Failed to parse current host info", e, "", "", SystemLog.Type.APIServiceError);
			}
		}
		// This parse is not inside a try, so a malformed request string throws before the user
		// record is touched.
		HostInfo newHostInfo = new HostInfo(newHostInfoStr);

		JSONArray jNewHostInfo = newHostInfo.getHostItems();
		for (int i = 0; i < jNewHostInfo.length(); i++)
		{
			originHostInfo.addHostItem(new HostInfo$HostItem(jNewHostInfo.getJSONObject(i).toString()));
		}
		getUser().setHostInfo(originHostInfo.serialize());
		getUser().write();
		return null;
	}

	@Override
	protected boolean isAllowObc()
	{
		return true;
	}
}
