/*
 * Reports the state of a receiver's restore job as JSON with RestoreStatus, StatusMsg and Running.
 * doAction finds the receiver whose id equals the numeric Receiver parameter and records that id
 * for the logging overrides. It then reads the status from the receiver's restore job, if one
 * exists. An unknown receiver, or one with no job, yields empty strings and Running false.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.RestorationThread;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Gets the restore status of a receiver.
 *
 */
public class GetRestoreStatus
		extends JSONApi
{
	/**
	 * doAction sets this so that errors logged afterwards are tied to the matched receiver. It
	 * stays -1 when no receiver matched.
	 */
	private long receiverId = -1;

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams commonParams)
	{
		JSONObject paramObj = commonParams.getParamJSONObject();
		JSONObject retObj = new JSONObject();
		boolean isRunning = false;
		String status = "";
		String statusMsg = "";

		try
		{
			String receiverParam = paramObj.getString("Receiver");

			for(Iterator iter = ReplicationManager.getReceiverList().getReceivers().iterator(); iter.hasNext();)
			{
				EditReceiverBean bean = (EditReceiverBean)iter.next();
				// The parameter is parsed on every comparison. A non-numeric value throws
				// NumberFormatException at the first receiver, while an empty list never parses it
				// at all.
				if(bean.getId() == Long.parseLong(receiverParam))
				{
					receiverId = bean.getId();
					if(bean.getRestoreJob() != null)
					{
						RestorationThread rt = bean.getRestoreJob();
						// Running is the inverse of the job's finished flag. A job that has ended
						// reports false, but its last status is still returned.
						isRunning = !rt.isFinished();
						RestorationThread thread = bean.getRestoreJob();
						status = thread.getStatus();
						statusMsg = EditReceiver.getRestoreStatusMsg(bean, commonParams.getRequest());
					}
					// Ids are treated as unique, so the search stops at the first match.
					break;
				}
			}
		}
		catch(Exception ex)
		{
			throw ex;
		}

		retObj.put("RestoreStatus", status);
		retObj.put("StatusMsg", statusMsg);
		retObj.put("Running", isRunning);

		return retObj;
	}

	@Override
	protected String getActionName()
	{
		return "GetRestoreStatus";
	}

	@Override
	protected void logError(Throwable t)
	{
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
		ReplicationManager.getSystemLog().logMessage(msg, SystemLog.Type.ApiInfo, receiverId);
	}

	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
}
