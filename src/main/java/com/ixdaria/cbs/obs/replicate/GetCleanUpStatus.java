/*
 * Answers a JSON status poll for the cleanup task kept in ServerContext, returning a ProgressInfo
 * object with Status, Message and LastUpdated. When the task reports FINISHED it is cleared from
 * ServerContext, so later polls take the no-task branch and still see FINISHED.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.afc.cloud.local.CleanUpEntry;
import com.ixdaria.afc.cloud.local.CleanUpTask;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;

import org.json.JSONObject;

public class GetCleanUpStatus extends JSONApi
{
	@Override
	protected JSONObject doAction(JSONApiCommon.CommonParams params)
	{
		JSONObject result = new JSONObject();
		JSONObject progressInfo = new JSONObject();

		CleanUpTask cleanUpTask = ServerContext.getCleanUpTask();
		if (cleanUpTask == null)
		{
			// No task is reported as FINISHED with an empty message and no LastUpdated field.
			progressInfo.put("Status", CleanUpTask.Status.FINISHED.name());
			progressInfo.put("Message", "");
		}
		else
		{
			CleanUpEntry status = cleanUpTask.getProgress();
			progressInfo.put("Status", status.getStatus().name());
			progressInfo.put("Message", status.getMessage());
			progressInfo.put("LastUpdated", status.getLastUpdated());

			if (status.getStatus() == CleanUpTask.Status.FINISHED)
				ServerContext.setCleanUpTask((CleanUpTask)null);
		}

		result.put("ProgressInfo", progressInfo);

		return result;
	}

	@Override
	protected String getActionName()
	{
		return "GetCleanUpStatus";
	}
}
