package com.ixdaria.obs.core.runDirect;

import java.io.Serializable;

/**
 * What the run-direct restore process answers to a StartJob request (in no file; written from its
 * callers): the id of the job it started and the name of the task that runs it
 * ("<hostname>-<backupSetId>-<jobId>", RunVMwareRunDirectRestore). It travels inside the
 * serialized VMwareRunDirectReply; RunDirectClient.sendStartRequest hands it to the server, which
 * files the restore's progress under getId() (RunDirectManager).
 */
public class RunDirectResult implements Serializable
{
	private final String id;
	private final String taskName;

	public RunDirectResult(String id, String taskName)
	{
		this.id = id;
		this.taskName = taskName;
	}

	public String getId()
	{
		return id;
	}

	public String getTaskName()
	{
		return taskName;
	}
}
