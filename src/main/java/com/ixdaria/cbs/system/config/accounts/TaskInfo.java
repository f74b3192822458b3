package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.ws.IConstant.Status;

/**
 * Mutable, unsynchronized record of one build task: target name, status, request time in
 * milliseconds and the task.
 */
public class TaskInfo
{	
	private String name;
	
	private Status status;
	
	private long timestamp;
	
	private BuildJob task;
	
	/**
	 * Empty TaskInfo.
	 */
	public TaskInfo() 
	{
		// Defaults to an empty name, WAITING, the current time and no task, so getTask returns
		// null until setTask.
		this("", Status.WAITING, System.currentTimeMillis(), null);
	}

	/**
	 * TaskInfo constructor for some setting.
	 * 
	 * @param name target name
	 * @param status target status 
	 * @param timestamp request timestamp in millisecond
	 * @param task task that being performed
	 */
	public TaskInfo(String name, Status status, long timestamp, BuildJob task)
	{
		this.name = name;
		this.status = status;
		this.timestamp = timestamp;
		this.task = task;
	}
	
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Status getStatus()
	{
		return status;
	}

	public void setStatus(Status status)
	{
		this.status = status;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public BuildJob getTask()
	{
		return task;
	}

	public void setTask(BuildJob task)
	{
		this.task = task;
	}

	// The names the 007 callers (GetBuildingStatus, system.config.Index) read the entry by.
	public BuildJob getJob() { return getTask(); }

	public long getLastUpdatedTime() { return getTimestamp(); }

	public Status getState() { return getStatus(); }

	/** The build's progress message shown with the status ("" until the build sets one); a plain held value. */
	private String message = "";

	public String getMessage() { return message; }

	public void setMessage(String message) { this.message = message == null ? "" : message; }
}
