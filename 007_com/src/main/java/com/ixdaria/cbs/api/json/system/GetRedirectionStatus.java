package com.ixdaria.cbs.api.json.system;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.monitor.live.rdr.ShowListRedirectionStatus;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Returns the redirection status list.
 */
public class GetRedirectionStatus extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetRedirectionStatus";
	}
	
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		// The params hold the key list the client received on its previous call.
		JSONObject root = params.getParamJSONObject();
		
		String key_reload = "TotalKeyListFromAjax";
		
		// Key list obtained from the current ajax call
		ArrayList al_total_key_list = new ArrayList();
		
		// getJObjRedStatus fills al_total_key_list with the current keys, so it must run before
		// isReload compares the two lists.
		JSONObject result = ShowListRedirectionStatus.getJObjRedStatus(false, al_total_key_list);
		
		// Key List obtained from the previous ajax call
		String csv_key_list_prev = root.optString(key_reload, null);
		
		// Reload if the Key list from the current ajax call differs from the previous one
		if (this.isReload(csv_key_list_prev, al_total_key_list))
		{
			// The flag is the string "true", not a boolean, and is only present when the key list
			// has changed.
			result.put("ReloadRedirectStatus", "true");
		}
		
		return result;
	}
	
	@Override
	protected void logError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.RedirectionStatusError);
	}
	
	@Override
	protected void logAuthError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.SystemAuthFailed);
	}
	
	@Override
	protected void logInfo(String msg)
	{
		CbsConfig.migrateS3Locations().logInfo(msg, SystemLog.Type.SystemAuthOK);
	}
	
	/**
	 * Override this method to return true for read only api
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}
