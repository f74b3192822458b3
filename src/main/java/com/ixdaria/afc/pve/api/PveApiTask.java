// Written for this build, in no file: a Proxmox VE task (UPID) that a POST/DELETE starts (QemuVm start/stop,
// PveApiNewQemu create/delete, PveRestoreQemu moveDisk); its state is read from the PVE API's
// /nodes/{node}/tasks/{upid}/status (status "running"/"stopped", exitstatus "OK") and DELETE on the task stops it.
package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.pve.api.constant.PveApiTaskStatus;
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
	 * One status check for a poller (PveRestoreTask): sets its status to Running or Stopped and
	 * gives true while the task still runs.
	 */
	public boolean poll(PveApiTask2 poller)
	{
		boolean running = !"stopped".equals(fetchStatus().optString("status"));
		poller.status = running ? PveApiTaskStatus.Running : PveApiTaskStatus.Stopped;
		return running;
	}

	/** Asks the node to stop the task. */
	public void stop()
	{
		client.delete("/nodes/" + nodeName + "/tasks/" + upid, null, upid + "-stopTask");
	}

	/** PveApiNewQemu's name for {@link #waitFor(PveApiWaitMonitor)}. */
	public void await(PveApiWaitMonitor monitor)
	{
		waitFor(monitor);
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
