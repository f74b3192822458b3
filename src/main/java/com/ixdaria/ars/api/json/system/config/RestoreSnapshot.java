/*
 * Starts restoring a snapshot from a receiver picked by login name, using the Receiver, Snapshot,
 * RestoreDir and Users parameters. restoreSnapshot copies the user names out of the JSON array and
 * interrupts any restore job already attached to the receiver. It then runs a new
 * RestorationThread on its own thread and stores it on the receiver, where GetRestoreStatus and
 * StopRestore look it up. The call returns at once, without waiting for the restore to finish.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.cbs.rps.config.receiver.RestorationThread;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Restores a snapshot from a receiver.
 *
 */
public class RestoreSnapshot
		extends JSONApi
{
	private long receiverId = -1;

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams commonParams)
	{
		JSONObject paramObj = commonParams.getParamJSONObject();
		try
		{
			restoreSnapshot(paramObj);
		}
		catch(Exception ex)
		{
			throw ex;
		}

		return null;
	}

	private void restoreSnapshot(JSONObject reqData)
	{
		// All four parameters are read with getString or getJSONArray, and these throw when a key
		// is absent.
		String receiverParam = reqData.getString("Receiver");
		String restorePointParam = reqData.getString("Snapshot");
		String restoreTargetParam = reqData.getString("RestoreDir");
		JSONArray usersJSONArray = reqData.getJSONArray("Users");

		// The names are copied, in array order, into a plain list that is handed to the
		// restoration job.
		ArrayList usersArray = new ArrayList();
		for(int i = 0; i < usersJSONArray.length(); i++)
		{
			usersArray.add(usersJSONArray.getString(i));
		}

		for(Iterator iter = ReplicationManager.getReceiverList().getReceivers().iterator(); iter.hasNext();)
		{
			EditReceiverBean bean = (EditReceiverBean)iter.next();
			// The receiver is matched here by login name rather than by id, and the loop goes on
			// after a match.
			if(bean.getLoginName().equals(receiverParam))
			{
				receiverId = bean.getId();
				if(bean.getRestoreJob() != null)
				{
					RestorationThread rt = bean.getRestoreJob();
					// The previous job is only interrupted. It is replaced below without waiting
					// for it to end.
					rt.interrupt();
				}
				RestorationThread rt = new RestorationThread(bean.getLoginName(), restoreTargetParam, restorePointParam, usersArray, bean);
				Thread t = new Thread(rt, "[RestoreSnapshot]");
				t.start();
				bean.setRestoreJob(rt);
			}
		}
	}

	@Override
	protected String getActionName()
	{
		return "RestoreSnapshot";
	}

	@Override
	protected void logError(Throwable t)
	{
		// Errors during the action are logged as restore point errors, while authentication errors
		// stay API errors.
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
		ReplicationManager.getSystemLog().logMessage(msg, SystemLog.Type.RestorePointInfo, receiverId);
	}
}
