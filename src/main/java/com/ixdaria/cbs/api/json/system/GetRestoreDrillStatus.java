package com.ixdaria.cbs.api.json.system;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.monitor.live.obs.restoredrill.ShowListRestoreDrillStatus;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * Return restore drill status.
 * 
 */
public class GetRestoreDrillStatus extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetRestoreDrillStatus";
	}
	
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject root = params.getParamJSONObject();
		
		String key_reload = "TotalKeyListFromAjax";
		
		// Get Admin
		String admin_name = params.getSystemLoginName();
		// The login name is looked up as a display name. The resulting admin is passed on
		// unchanged to decide which restore drill entries are built.
		Admin admin = AccountManager.getAdminByDisplayName(admin_name);
		
		// Key list obtained from the current ajax call
		ArrayList al_total_key_list = new ArrayList();
		
		// This call fills al_total_key_list, so it must run before the comparison below.
		JSONObject result = ShowListRestoreDrillStatus.getJObjRestoreDrillStatus(al_total_key_list, admin, params.getRequest());
		
		// Key List obtained from the previous ajax call
		String csv_key_list_prev = root.optString(key_reload, null);
		
		// Reload if the Key list from the current ajax call differs from the previous one
		if (this.isReload(csv_key_list_prev, al_total_key_list, true))
		{
			result.put("ReloadRestoreDrillStatus", "true");
		}
		
		return result;
	}
	
	@Override
	protected void logError(Throwable th)
	{
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.RestoreDrillError);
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
