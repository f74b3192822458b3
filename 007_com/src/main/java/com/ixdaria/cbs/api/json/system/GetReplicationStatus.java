package com.ixdaria.cbs.api.json.system;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.monitor.live.rps.receiver.ShowListReceiverStatus;
import com.ixdaria.cbs.monitor.live.rps.sender.ShowListReplicationStatus;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Returns the replication sender or receiver status list.
 */
public class GetReplicationStatus extends JSONApi
{
	@Override
	protected String getActionName()
	{
		return "GetReplicationStatus";
	}
	
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject root = params.getParamJSONObject();
		
		boolean isSender = false;
		boolean isReceiver = false;
		
		// "replicate" selects the sender list and "receive" the receiver list. A missing params
		// object or any other Type returns an empty object.
		String type = root != null ? root.optString("Type") : "";
		
		if ("replicate".equals(type))
		{
			isSender = true;
		}
		else if ("receive".equals(type))
		{
			isReceiver = true;
		}
		
		
		String key_reload = "TotalKeyListFromAjax";
		
		JSONObject result = new JSONObject();
		if (isSender)
		{
			// Key list obtained from the current ajax call
			ArrayList al_total_key_list = new ArrayList();
			
			// This call fills al_total_key_list, so it must run before isReload.
			result = ShowListReplicationStatus.getJObjRepStatus(al_total_key_list, params.getRequest());
			
			// Key List obtained from the previous ajax call
			String csv_key_list_prev = root != null ? root.optString(key_reload, null) : null;
			
			// Reload if the Key list from the current ajax call differs from the previous one
			if (this.isReload(csv_key_list_prev, al_total_key_list))
			{
				result.put("ReloadReplicateStatus", "true");
			}
			
			return result;
		}
		else if (isReceiver)
		{
			// Key list obtained from the current ajax call
			ArrayList al_total_key_list = new ArrayList();
			
			result = ShowListReceiverStatus.getJObjRecStatus(al_total_key_list, params.getRequest());
			
			// Key List obtained from the previous ajax call
			String csv_key_list_prev = root != null ? root.optString(key_reload, null) : null;
			
			// Reload if the Key list from the current ajax call differs from the previous one
			if (this.isReload(csv_key_list_prev, al_total_key_list))
			{
				// The receiver uses its own flag name so the client can tell which list to reload.
				result.put("ReloadReceiveStatus", "true");
			}
			
			return result;
		}
		
		return result;
	}
	
	/**
	 * Both branches compare with the third argument set to true. What true means is decided by the
	 * base class.
	 */
	@Override
	protected boolean isReload(String csv_key_list_prev, ArrayList<String> al_total_key_list)
	{
		return isReload(csv_key_list_prev, al_total_key_list, true);
	}
	
	@Override
	protected void logError(Throwable th)
	{
		// Receiver errors are also logged under ReplicationSenderStatusError.
		CbsConfig.migrateS3Locations().logError("", th, SystemLog.Type.ReplicationSenderStatusError);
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
