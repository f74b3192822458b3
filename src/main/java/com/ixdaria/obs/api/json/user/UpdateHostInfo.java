/*
 * Merges host entries sent by the client into the host info stored on the user and saves the
 * result. The stored string is parsed first, falling back to an empty HostInfo, and each incoming
 * item is then set on it. The merged JSON is written back to the user before the user is
 * persisted.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.HostInfo;
import com.ixdaria.obx.cxp.HostInfo$HostItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateHostInfo extends JSONUserApi
{
	@Override
	protected JSONObject doUserAction(JSONApiCommon.CommonParams params, JSONApiCommon.UserParams userParams)
	{	
		JSONObject paramJobj = params.getParamJSONObject();
		User user = userParams.getUser();

        final String newHostInfoStr = paramJobj.getString("HostInfo");

		String curHostInfoStr = user.getHostInfo();
        if (curHostInfoStr == null)
        {
        	curHostInfoStr = "";
        }

        // If the stored host info fails to parse, the error is logged and the empty HostInfo is
        // kept, so the saved result holds only the incoming items and the old ones are dropped.
        HostInfo hinfo = new HostInfo();
        if (curHostInfoStr.length() > 0)
        {
        	try
			{
        		hinfo = new HostInfo(curHostInfoStr);
			}
			catch (Exception e) 
			{
				ServerConfig.getSystemLogger().logError("[UpdateHostInfo] Failed to parse current host info", e, "", "", SystemLog.Type.APIServiceError);
			}
        }
        
        HostInfo$HostItem hitem = null;

        // The incoming string has no catch, so a parse failure here ends the call before the user
        // is changed.
        HostInfo newHostInfo = new HostInfo(newHostInfoStr);
        JSONArray jarray = newHostInfo.getHosts(); // getHostItems -> HostInfo.getHosts
        for(int i = 0; i < jarray.length(); i++)
        {
        	hitem = new HostInfo$HostItem(jarray.getJSONObject(i).toString());
        	hinfo.setHostItem(hitem); // addHostItem -> setHostItem (adds, or replaces the item of the same host name)
        }

        user.setHostInfo(hinfo.toJSONString()); // toHostInfoString -> HostInfo.toJSONString
        user.write();
		return null;
	}

	@Override
	protected String getActionName()
	{
		return "UpdateHostInfo";
	}

	@Override
	protected boolean isAllowObc() {
		return true;
	}
}
