/*
 * Starts a DeleteDestinationThread for the configured set and destinations unless the previous one
 * is still alive. It then reports that job's name, session ID and completion, adding the
 * per-destination statuses once complete; "code" is always 0.
 */
package com.ixdaria.wui;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartDeleteJobAction extends ActionHandler
{
	protected String backupSetId;
	protected String destinationId;

	public void setJobTarget(String backupSetId, String destinationId)
	{
		this.backupSetId = backupSetId;
		this.destinationId = destinationId;
	}

	@Override
	protected JSONObject buildJson()
	{	
		int status = 0;
		JSONObject json = new JSONObject();
		DeleteDestinationThread cmd;
		// The alive check and the replacement happen under the ActionFactory class lock, so two
		// calls of this method cannot both start a job.
		synchronized (ActionFactory.class)
		{
			if (ActionFactory.deleteDestCmd != null && ActionFactory.deleteDestCmd.isAlive())
			{
				System.out.println("Job is already running");
			}
			else
			{
				System.out.println("Starting new job");
				ActionFactory.deleteDestCmd = new DeleteDestinationThread(backupSetId, destinationId);
				ActionFactory.deleteDestCmd.start();
			}
			cmd = ActionFactory.deleteDestCmd;
		}

		// Reads the job captured under the lock, so all fields come from the same job.
		json.put("msg", cmd.getName());
		json.put("session", cmd.getSessionId());

		// This can be true right after start for a set with no destinations, before runDeletion
		// has added any tasks.
		boolean complete = cmd.isComplete();
		json.put("last", complete);
		if (complete)
		{
			JSONArray dels = cmd.getDeletionsJson();
			json.put("status", dels);
		}

		json.put("code", status);

		return json;
	}
}
