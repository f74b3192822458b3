// Written for this build, in no file: a Proxmox VE task (UPID) QemuVm starts with a POST and waits for;
// its state is read from the PVE API's /nodes/{node}/tasks/{upid}/status (status "stopped", exitstatus "OK").
package com.ixdaria.afc.pve.api;

import lombok.SneakyThrows;
import org.json.JSONObject;

public class PveApiTask
{
	private final PveApiClient client;

	private final String nodeName;

	private final String upid;

	public PveApiTask(PveApiClient client, String nodeName, String upid)
	{
		this.client = client;
		this.nodeName = nodeName;
		this.upid = upid;
	}

	public String getUpid()
	{
		return upid;
	}

	/** The task's status object ("status": running/stopped, "exitstatus" once stopped). */
	public JSONObject fetchStatus()
	{
		String response = client.get("/nodes/" + nodeName + "/tasks/" + upid + "/status", upid + "-getTaskStatus");
		return new JSONObject(response).getJSONObject("data");
	}

	/**
	 * Blocks until the task has stopped. A task that ends other than "OK", or that is still running
	 * when the monitor times out, throws PveApiException.
	 */
	@SneakyThrows
	public void waitFor(PveApiWaitMonitor monitor)
	{
		while (true)
		{
			JSONObject status = fetchStatus();
			if ("stopped".equals(status.optString("status")))
			{
				String exit = status.optString("exitstatus");
				if (!"OK".equals(exit))
					throw new PveApiException(-1, "Task " + upid + " " + monitor + " failed: " + exit);
				return;
			}
			if (!monitor.poll())
				throw new PveApiException(-1, "Timed out waiting for task " + upid + " " + monitor);
		}
	}
}
