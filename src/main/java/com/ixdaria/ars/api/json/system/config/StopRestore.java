/*
 * Ends the restore job of a receiver chosen by its numeric id through the JSON API. doAction
 * searches the live receiver list and records the matched id for logging. It then asks that
 * receiver's job to terminate, if one is set. A receiver with no job, or an id with no match,
 * changes nothing, and the call still returns normally.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Stops an on-going restore from a receiver.
 *
 */
public class StopRestore
		extends JSONApi
{
	private long receiverId = -1;

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams commonParams)
	{
		JSONObject paramObj = commonParams.getParamJSONObject();
		try
		{
			String receiverParam = paramObj.getString("Receiver");

			for(Iterator iter = ReplicationManager.getReceiverList().getReceivers().iterator(); iter.hasNext();)
			{
				EditReceiverBean bean = (EditReceiverBean)iter.next();
				// A non-numeric Receiver parameter fails with NumberFormatException at the first
				// comparison.
				if(bean.getId() == Long.parseLong(receiverParam))
				{
					receiverId = bean.getId();
					if(bean.getRestoreJob() != null)
					{
						// The job stays attached to the receiver, so GetRestoreStatus can still
						// report its state afterwards.
						bean.getRestoreJob().terminate(); // stopRestore: RestorationThread.terminate
					}
					break;
				}
			}
		}
		catch(Exception ex)
		{
			throw ex;
		}

		return null;
	}

	@Override
	protected String getActionName()
	{
		return "StopRestore";
	}

	@Override
	protected void logError(Throwable t)
	{
		// Action errors are logged as restore point errors, while authentication errors and info
		// messages use the API types.
		ReplicationManager.getSystemLog().logException(getActionName(), t, SystemLog.Type.RestorePointError, receiverId);
	}

	@Override
	protected void logAuthError(Throwable t)
	{
		ReplicationManager.getSystemLog().logException(getActionName(), t, SystemLog.Type.ApiError, receiverId);
	}

	@Override
	protected void logInfo(String msg)
	{
		ReplicationManager.getSystemLog().logMessage(msg, SystemLog.Type.ApiInfo, receiverId);
	}
}
