/*
 * Returns replication status for the sending side when the Type parameter is "replicate" and for
 * the receiving side when it is "receive", each taken from Index. It flags a reload when the
 * client's key list differs from the server's. Any other or missing Type, or null params, yields
 * an empty object. Unlike the redirection check, this comparison is order-sensitive.
 */
package com.ixdaria.cbs.api.json.system;

import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.monitor.live.Index;
import com.ixdaria.obs.api.json.JSONApi;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetReplicationStatus extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetReplicationStatus";
	}

	@Override
	protected JSONObject doAction(JSONObject params, String uid, HttpServletRequest req)
	{
		String type = "";
		boolean replicate = false;
		boolean receive = false;
		if (params != null)
		{
			// A missing Type leaves type empty, which falls through to the empty result.
			try { type = params.getString("Type"); } catch (Exception e) { }
		}
		if ("replicate".equals(type))
			replicate = true;
		else if ("receive".equals(type))
			receive = true;

		JSONObject returnObj = new JSONObject();

		if (replicate)
		{
			List<String> newKeyList = new ArrayList<String>(); // hold new key list

			returnObj = Index.getJObjRepStatus(newKeyList);

			// TotalKeyListFromAjax is read only on these two branches, so it is required only when
			// Type names one of them.
			if (isReload(params.getString("TotalKeyListFromAjax"), newKeyList))
			{
				returnObj.put("ReloadReplicateStatus", "true");
			}
			return returnObj;
		}
		else if (receive)
		{
			List<String> newKeyList = new ArrayList<String>(); // hold new key list

			returnObj = Index.getJObjRecStatus(newKeyList);

			if (isReload(params.getString("TotalKeyListFromAjax"), newKeyList))
			{
				returnObj.put("ReloadReceiveStatus", "true");
			}
			return returnObj;
		}

		return returnObj;
	}

	// check if the source keys do not match the target keys
	private boolean isReload(String totalKeyListFromAjax, List<String> newKeyList)
	{
		// Reloads when the lengths differ or any position holds a different key. Client [a,b]
		// against server [b,a] reloads at index 0, and [a] against [a,b] reloads on length alone.
		JSONArray keyInfoArray = new JSONArray(totalKeyListFromAjax);

		boolean reload = false;
		if (keyInfoArray.length() != newKeyList.size())
		{
			reload = true;
		}

		for (int i = 0; i < keyInfoArray.length() && i < newKeyList.size(); i++)
		{
			JSONObject obj = (JSONObject) keyInfoArray.get(i);

			// matching source keys with target keys
			if (!obj.getString("key").equals(newKeyList.get(i)))
			{
				reload = true;
				break;
			}
		}

		return reload;
	}

	@Override
	protected void logError(Throwable e)
	{
		CbsConfig.getSystemLog().logError("", e, SystemLog.Type.ReplicationSenderStatusError);
	}

	@Override
	protected void logAuthError(Throwable e)
	{
		CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemAuthFailed);
	}

	@Override
	protected void logInfo(String uid)
	{
		CbsConfig.getSystemLog().log("", SystemLog.Type.SystemAuthOK);
	}
}
