/*
 * Asks the cleanup task held in ServerContext to stop and returns an empty JSON object either way,
 * including when no task exists.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.afc.cloud.local.CleanUpTask;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;

import org.json.JSONObject;

public class InterruptCleanUp extends JSONApi
{
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject result = new JSONObject();
		CleanUpTask cleanUpTask = ServerContext.getCleanUpTask();
		if (cleanUpTask == null)
		{
			return result;
		}

		// Only requests the stop; progress afterwards can be polled through GetCleanUpStatus.
		cleanUpTask.requestInterrupt();
		return result;
	}

	@Override
	protected String getActionName()
	{
		return "InterruptCleanUp";
	}
}
