/*
 * Base for work run on the library thread: subclasses supply execute and a name, and toString tags
 * the task with the creating and current thread ids.
 */
package com.ixdaria.cbs;

abstract class VddkTask
{
	volatile boolean completed = false;

	/**
	 * The creating thread id is recorded only when the manager's debug property is set; otherwise
	 * it shows as -1.
	 */
	private long threadId = LibHandleManager.debug ? Thread.currentThread().threadId() : -1;
	
	protected VddkTask()
	{
	}
	
	protected abstract void execute();
	
	protected abstract String getTaskName();
	
	protected void printLine(String message, boolean isError)
	{
		// By default only error lines are printed, and they go to standard output.
		if (isError)
		{
			System.out.println(message);
		}
	}
	
	@Override
	public String toString()
	{
		return "[" + threadId + "/" + Thread.currentThread().threadId() + "] " + getTaskName();
	}
}
