package com.ixdaria.cbs.system.config.accounts;

import java.util.HashMap;

/**
 * Maps build names to task info; a later put for the same name replaces the earlier one.
 */
public class TaskRegistry
{
	private HashMap<String, TaskInfo> tasks;
	
	public TaskRegistry()
	{
		this(new HashMap<String, TaskInfo>());
	}
	
	public TaskRegistry(HashMap<String, TaskInfo> tasks)
	{
		// Keeps the given map itself, not a copy.
		this.tasks = tasks;
	}
	
	public TaskInfo getTask(String target)
	{
		return tasks.get(target);
	}
	
	public void putTask(String buildName, TaskInfo task)
	{
		tasks.put(buildName, task);
	}

	/** The build entry of the product (e.g. "OBC"), the name the 007 callers use for getTask. */
	public TaskInfo getBuildStatus(String product) { return getTask(product); }

	public void setBuildStatus(String product, TaskInfo entry) { putTask(product, entry); }
}
