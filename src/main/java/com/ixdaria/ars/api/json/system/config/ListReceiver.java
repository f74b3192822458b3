/*
 * Answers an API call with every configured receiver. doAction hands the calling user to
 * listReceiver, which turns each receiver bean into a JSON object through Util.getJSONReqParam and
 * returns them in one array under "Data". The three log hooks share the receiverId field.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.www.Util;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists every receiver. receiverId is never set here, so log entries always carry -1.
 */
public class ListReceiver
		extends JSONApi
{
	private long receiverId = -1;

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams commonParams)
	{
		// The requesting user is passed down because every receiver's JSON is built with that
		// user.
		return listReceiver(commonParams.getSysUser());
	}

	private JSONObject listReceiver(LoginUser sysUser)
	{
		JSONObject respObj = new JSONObject();
		ReceiverList receivers = ReplicationManager.getReceiverList();
		JSONArray rsArray = new JSONArray();
		// Receivers are written in list order. An empty list gives "Data": [].
		for(Iterator iter = receivers.getReceivers().iterator(); iter.hasNext();)
		{
			EditReceiverBean receiver = (EditReceiverBean)iter.next();
			rsArray.put(Util.getJSONReqParam(receiver, sysUser, true));
		}
		respObj.put("Data", rsArray);

		return respObj;
	}
	@Override
	protected String getActionName()
	{
		return "ListReceiver";
	}

	@Override
	protected void logError(Throwable t)
	{
		// Errors and authorization errors are both logged as ApiError, so the log type alone
		// cannot tell them apart.
		ReplicationManager.getSystemLog().logException(getActionName(), t, SystemLog.Type.ApiError, receiverId);
	}

	@Override
	protected void logAuthError(Throwable t)
	{
		ReplicationManager.getSystemLog().logException(getActionName(), t, SystemLog.Type.ApiError, receiverId);
	}

	@Override
	protected void logInfo(String msg)
	{
		// Info messages go in as ApiInfo, with the same receiverId as the error entries.
		ReplicationManager.getSystemLog().logMessage(msg, SystemLog.Type.ApiInfo, receiverId);
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}
