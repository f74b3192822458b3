/*
 * Deletes the receiver named by its numeric Id through the JSON API. removerReceiver drops each
 * matching entry from the live receiver list through the iterator, tells the receiver tracker to
 * forget it and logs the removal. It then saves the manager's state. removedReceiverId lets the
 * log overrides attach errors to the receiver being removed.
 */
package com.ixdaria.ars.api.json.system.config;

import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.core.dbs.receiver.ReceiverList;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The action object to remove a receiver.
 *
 */
public class RemoveReceiver
		extends JSONApi
{
	/**
	 * Id is declared mandatory through getMandatoryParam.
	 */
	private static final String[] mandatoryParams = { "Id" };
	private long removedReceiverId = -1;

	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams commonParams)
	{
		JSONObject paramObj = commonParams.getParamJSONObject();
		try
		{
			removerReceiver(paramObj);
		}
		catch(Exception ex)
		{
			throw ex;
		}

		return null;
	}

	private void removerReceiver(JSONObject reqData)
	{
		ReceiverList receivers = ReplicationManager.getReceiverList();
		// getLong throws if Id is missing or is not a number, before the list is touched.
		long id = reqData.getLong("Id");
		for(Iterator iter = receivers.getReceivers().iterator(); iter.hasNext();)
		{
			EditReceiverBean bean = (EditReceiverBean)iter.next();
			if(id == bean.getId())
			{
				removedReceiverId = id;
				// Removing through the iterator keeps the loop valid while the list shrinks. The
				// loop keeps going after a match, so every entry with the same id is removed.
				iter.remove();
				ReplicationManager.getSystemLog().getReceiverTracker().removeReceiver("" + bean.getId()); // getReceiverManager(): the receiver tracker, as UpdateReceivers drops a receiver
				ReplicationManager.getSystemLog().logMessage("Removed receiver '" + bean.getLoginName() + "'", SystemLog.Type.ApiInfo, id);
			}
		}
		// The save also runs when no receiver matched.
		ReplicationManager.getInstance().save(); // update(): saved as UpdateReceivers saves
	}

	@Override
	protected String getActionName()
	{
		return "RemoveReceiver";
	}

	@Override
	protected void logError(Throwable t)
	{
		ReplicationManager.getSystemLog().logException(getActionName(), t, SystemLog.Type.ApiError, removedReceiverId);
	}

	@Override
	protected void logAuthError(Throwable t)
	{
		ReplicationManager.getSystemLog().logException(getActionName(), t, SystemLog.Type.ApiError, removedReceiverId);
	}

	@Override
	protected void logInfo(String msg)
	{
		ReplicationManager.getSystemLog().logMessage(msg, SystemLog.Type.ApiInfo, removedReceiverId);
	}

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}
}
